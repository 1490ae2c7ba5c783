/*
 * Shared base for the saved state of a visual element: it names the element it belongs to and
 * carries its selections. The RomSelections wrapper is never written directly; Jackson sees only
 * its inner list under "selections", which setSelectionList wraps on read. The element is kept as
 * a name that is serialized and as a resolved RomVisualElement that is not, and subclasses read
 * the protected object field to return a narrower type.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;

import java.util.List;

public abstract class RomVisualElementState extends RomReportElement implements RomVisualElementStateInterface, RomInternallyReferringInterface {

    //<editor-fold desc="Variables">
    
    @JsonIgnore
    private RomSelections selections;
        
    @TypescriptReference(by = "byName", relation = "element", purpose = "Element")
    @JsonProperty(value = "element")
    protected String element;
        
    /**
     * Protected so subclasses such as RomWebContentState can cast it to their own element type.
     */
    @TypescriptReference(by = "byObject", relation = "element", purpose = "Element")
    @JsonIgnore
    protected RomVisualElement elementObject;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">
    
    @JsonIgnore
    @Override
    public RomSelections getSelections() {
        return this.selections;
    }

    @JsonIgnore
    @Override
    public void setSelections(RomSelections argSelections) {
        this.selections = argSelections;
    }
    
    /**
     * Returns null, not an empty list, when no wrapper exists, so readers must check for null.
     */
    @JsonProperty(value = "selections")
    public List<RomSelection> getSelectionList() {
        if (this.selections != null) {
            return this.selections.getSelectionList();
        }
        return null;
    }

    /**
     * Creates the wrapper on first use, so a list read from JSON lands in a RomSelections even if
     * none was set before; a null list still creates a wrapper that holds null.
     */
    @JsonProperty(value = "selections")
    public void setSelectionList(List<RomSelection> selectionList) {
        if (this.selections == null) {
            this.selections = new RomSelections();
        }
        this.selections.setSelectionList(selectionList);
    }
    
    @TypescriptReference(by = "byName", relation = "element", purpose = "Element")
    @JsonProperty(value = "element")
    @Override
    public String getElement() {
        return this.element;
    }

    @TypescriptReference(by = "byName", relation = "element", purpose = "Element")
    @JsonProperty(value = "element")
    @Override
    public void setElement(String element) {
        this.element = element;
    }

    @TypescriptReference(by = "byObject", relation = "element", purpose = "Element")
    @JsonIgnore
    @Override
    public RomVisualElement getElementObject() {
        return this.elementObject;
    }

    @TypescriptReference(by = "byObject", relation = "element", purpose = "Element")
    @JsonIgnore
    public void setElementObject(RomVisualElement elementObject) {
        this.elementObject = elementObject;
    }
    
//</editor-fold>

}
