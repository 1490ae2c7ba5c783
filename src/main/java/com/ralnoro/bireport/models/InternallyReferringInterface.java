package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;

import java.util.List;

/**
 * Implemented by elements that refer to other report elements by name, so renames and replacements
 * can be pushed through them.
 */
public interface InternallyReferringInterface extends ReportElementInterface {

    /** 
     * Tells if the implementor has a reference to the given element (by its name).
     */
    public boolean hasReferenceTo(NamedElementInterface element);
    
    /**
     * Tells if the implementor has a reference (by name) to the given element.
     * @param elementName
     * @return true iff the implementor has a reference
     */
    public boolean hasReferenceTo(String elementName);

    /**
     * changes implementor's internal references that refer to <code>fromElement</code> (by name) 
     * so that these internal references refer to <code>toElement</code> instead.
     * The purpose identifies a given facet. 0 means all. Otherwise,
     * the purpose is a flag as used by ReferenceByName.
     * @param fromElement
     * @param toElement
     * @param purpose the purpose
     */
    void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose);
    
    
    /**
     * Adds names and corresponding references from this element to the list provided
     * @param collected
     */
    void collectReferences(List<ReferenceByName> collected);
    
}
