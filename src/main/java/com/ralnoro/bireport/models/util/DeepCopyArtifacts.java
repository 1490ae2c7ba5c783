package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Internal class used by the ReportElementDeepCopyInterface functions. Its
 * designed to keep track of the set of conversions occuring during a single
 * copy operation.
 */
public class DeepCopyArtifacts {

    /**
     * If !_renameAll - any new element which has the same name as a preexisting
     * element will be renamed. If _renameAll, *all* elements will be renamed.
     *
     */
    private UniqueNameFactory _uniqueNameFactory = null;
    /**
     * Defaults to renaming every copied element, so a caller wanting only colliding names changed
     * must switch this off explicitly.
     */
    private boolean _renameAll = true;

    /**
     * ReportElement -> New ReportElement (corresponding.)
     *
     */
    private HashMap<ReportElement, ReportElement> _oldToNewMap = new HashMap<ReportElement, ReportElement>();

    /**
     * New ReportElement -> Old ReportElement
     *
     */
    private HashMap<ReportElement, ReportElement> _newToOldMap = new HashMap<ReportElement, ReportElement>();

    /**
     * old name -> ReportElement (original element with this name.)
     *
     */
    private HashMap<String, ReportElement> _oldNameToOldElemMap = new HashMap<String, ReportElement>();

    /**
     * Elements which are pointed to which were not copied.
     *
     */
    private Set<ReportElement> _externalReferents = new HashSet<ReportElement>();

    /**
     * List of all identifier references which need to have identifiers
     * reassigned.
     *
     */
    private Set<NameFixup> _nameFixups = new HashSet<NameFixup>();

    /**
     * Data models (Map : oldPointer -> newPointer) to force references to new
     * models to point to existing data models.
     *
     */
    private HashMap _reuseDataModels = new HashMap();

    /**
     * The report which contains the copied element. This can be null if we are
     * just copying a set of elements not in a SASReport.
     *
     */
    private SASReport _containingReport = null;

    /**
     * An object which stores the necesasry information to fix name references
     * after a copy operation
     *
     */
    public static abstract class NameFixup {

        /**
         * The element whose name reference is to be fixed once the copy has assigned new names.
         */
        private ReportElement _element;
        private String _originalName;
        private String _newName;

        /**
         * Only elements implementing UniquelyNamedElementInterface get an original name; for any
         * other element getOriginalName returns null.
         */
        public NameFixup(ReportElement element) {
            _element = element;
            if (element instanceof UniquelyNamedElementInterface) {
                // set the original name to be the component name of the input
                // element
                _originalName
                        = ((UniquelyNamedElementInterface) _element).getName();
            }
            // The new name stays null until setNewName is called, so fixName implementations must
            // not assume it has been set.
            _newName = null;
        }

        /**
         * Override to fix the name of the actual element in question.
         *
         * @param deepCopyAction
         * @throws
         * com.ralnoro.bireport.models.util.ReportDeepCopyException
         *
         */
        abstract public void fixName(DeepCopyArtifacts deepCopyAction) throws ReportDeepCopyException;

        public String getNewName() {
            return _newName;
        }

        public void setNewName(String newName) {
            _newName = newName;
        }

        public ReportElement getElement() {
            return _element;
        }

        public String getOriginalName() {
            return _originalName;
        }
    }

    /**
     * The container may be null when the copied elements are not part of a SASReport; callers of
     * getContainingReport must allow for that.
     */
    public DeepCopyArtifacts(SASReport container) {
        _containingReport = container;
    }

    /**
     * Returns the live map rather than a copy, so copy routines record old to new pairs directly
     * into it during one copy operation.
     */
    public HashMap<ReportElement, ReportElement> getOldToNewMap() {
        return _oldToNewMap;
    }

    /**
     * Kept alongside the old to new map so a copied element can be traced back to its source; both
     * maps must be filled together.
     */
    public HashMap<ReportElement, ReportElement> getNewToOldMap() {
        return _newToOldMap;
    }

    public HashMap<String, ReportElement> getOldNameToOldElemMap() {
        return _oldNameToOldElemMap;
    }

    public Set<ReportElement> getExternalReferents() {
        return _externalReferents;
    }

    public Set<NameFixup> getNameFixups() {
        return _nameFixups;
    }

    /**
     * @return the _containingReport
     */
    public SASReport getContainingReport() {
        return _containingReport;
    }

    /**
     * @return the _reuseDataModels
     */
    public HashMap getReuseDataModels() {
        // Raw map from old data model to the existing model that references should point to
        // instead; it starts empty and is never null unless a caller sets null.
        return _reuseDataModels;
    }

    /**
     * @param reuseDataModels the reuseDataModels to set
     */
    public void setReuseDataModels(HashMap reuseDataModels) {
        // Replaces the whole map; entries gathered earlier in this copy are not merged in.
        this._reuseDataModels = reuseDataModels;
    }

    /**
     * @return the _uniqueNameFactory
     */
    public UniqueNameFactory getUniqueNameFactory() {
        // Starts null, so code reading it must handle a missing factory.
        return _uniqueNameFactory;
    }

    /**
     * @param aUniqueNameFactory the UniqueNameFactory to set, 
     * which determines if name collisions in the copied components are resolved 
     * or not
     * 
     */
    public void setUniqueNameFactory(UniqueNameFactory aUniqueNameFactory) {
        this._uniqueNameFactory = aUniqueNameFactory;
    }

    /**
     * @return the _renameAll - return if all elements names should become unique,
     * even if they were previously unique prior to the deep copy
     */
    public boolean isRenameAll() {
        return _renameAll;
    }

    /**
     * @param renameAll set if all elements names should become unique, even if
     * they were previously unique prior to the deep copy
     */
    public void setRenameAll(boolean renameAll) {
        this._renameAll = renameAll;
    }
}
