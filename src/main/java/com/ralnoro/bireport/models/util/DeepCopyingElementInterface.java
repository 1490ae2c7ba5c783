package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Extend the basic ReportElement to define an interface for deep copying
 * ReportElements.
 */
public interface DeepCopyingElementInterface {

    /**
     * Returns a deep copy of this ReportElement. As a side effect this will
     * make suitable alterations to the DeepCopyArtifacts which may be 
     * subsequently used to form localized deep copies.
     * 
     * Intended to be public for normal use.
     * 
     * @param deepCopyAction
     * @return
     * @throws com.ralnoro.bireport.models.util.ReportDeepCopyException 
     */
    public ReportElement deepCopy(DeepCopyArtifacts deepCopyAction) throws ReportDeepCopyException;

    /**
     * Create a new, empty object of the type which implements the interface
     *
     * There will be a cached value for this case. For if there are references
     * in the subtrees to this element, then we will simply reuse the new object
     * when fixing up the pointer.
     *
     * The expectation is that if we are creating a new object, we will also
     * call fillDeepCopy.
     *
     * As a side effect, this will make suitable alterations to the
     * DeepCopyArtifacts which may be subsequently used to form localized deep
     * copies.
     *
     * Intended to be public for normal use.
     *
     * @param deepCopyAction
     * @return a new, empty element of the appropriate type.
     * @throws com.ralnoro.bireport.models.util.ReportDeepCopyException
     *
     */
    public ReportElement deepElementCopy(DeepCopyArtifacts deepCopyAction) throws ReportDeepCopyException;

    /**
     * Fill the fields in the given target ReportElement in such a way that it
     * resembles an object of the same type which is a deep copy of this one.
     *
     * Should only be called on objects created by deepElementCopy, or the
     * behavior is undefined.
     *
     * Intended to be public for normal use.
     *
     * @param deepCopyAction
     * @param copyElement
     * @return A deep copy of the current object in the fields of copyElement.
     * Guaranteed to be of the same object type of the current ReportElement.
     * @throws com.ralnoro.bireport.models.util.ReportDeepCopyException
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts deepCopyAction, ReportElement copyElement) throws ReportDeepCopyException;
}
