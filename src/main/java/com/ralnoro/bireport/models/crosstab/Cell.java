package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;
import com.ralnoro.bireport.models.rom.crosstab.RomCellVisuals;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.text.RichText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * Represents a SAS Crosstab Cell.
 */
public class Cell extends RichText {

    /** cell visuals element for this cell */
    private CellVisuals cellVisuals;
    
    /** this cell is not a container so do nothing */
    @Override
    public void flatten() { }
    
    /**
     * A convenience method implemented in all reportbeans in order to call
     * the correct bean constructor.
     * 
     * @return RomReportElement new Rom bean containing data from this reportElement.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary rbeDictionary) {
        // A bean already made for this key is returned as is, so an element reached twice maps to
        // one bean and the build does not recurse forever on shared elements.
        if (rbeDictionary.containsKey(getKey())) {
            return rbeDictionary.get(getKey());
        }
        
        RomCell newCellBean = new RomCell();
        fillRomBean(newCellBean, rbeDictionary);
        return newCellBean;
    }

    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // Text content is visited first; a skip or stop from the superclass also keeps the visitor
        // away from the cell visuals.
        Continuation cont = super.welcome(visitor);
        if (cont != Continuation.next) {
            return cont;
        }
        
        // Only a stop from the child ends the walk; any other result lets the cell report next to
        // its parent.
        if (this.cellVisuals != null && Continuation.stop == visitor.down(this.cellVisuals)) {
            return Continuation.stop;
        }
        
        return Continuation.next;
    }
    
    /**
     * Method used by the makeRomBean() method in order to fill data into the
     * passed in RomCell bean.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary rbeDictionary) {
        RomCell bean = (RomCell) createdBean;

        // Inherited rich text data is filled before the cell visuals are attached to the bean.
        super.fillRomBean(createdBean, rbeDictionary);

        if (this.cellVisuals != null) {
            // The visuals bean is built through the same dictionary, so a visuals element already
            // converted elsewhere is reused rather than duplicated.
            bean.setCellVisuals((RomCellVisuals)this.cellVisuals.makeRomBean(rbeDictionary));
        }
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Cell duplicate = new Cell();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fill the duplication element's properties with the source element (this) and return the result.
     * @param copyArtifacts artifacts required for deep copy process
     * @param duplicateElement the duplicate element to be filled. The caller is responsible
     * for creating the object as a duplicate of this object.
     * @return the duplicateElement
     * @throws ReportDeepCopyException
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
            throws ReportDeepCopyException {
        // The superclass fills the inherited state and returns the element passed in, so the cast
        // holds only when the caller passed a Cell.
        Cell duplicate = (Cell)super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (this.cellVisuals != null) {
            // Going through setCellVisuals makes the duplicate the parent of the copied visuals.
            duplicate.setCellVisuals((CellVisuals)this.cellVisuals.deepCopy(copyArtifacts));
        }
        
        return duplicate;
    }

    /**
     * Method used to load the Report Elements contained in the reportBean being consumed.
     * @param romBean The Rom bean containing this Report element data.
     */
    @Override
    public ReportElementInterface loadFromRomBean(
            RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap
            ) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCell bean = (RomCell)romBean;
        
        RomCellVisuals beanCellVisuals = bean.getCellVisuals();
        if (beanCellVisuals != null) {
            // The factory is given the shared map, so one bean referenced from several places
            // yields one element.
            this.setCellVisuals((CellVisuals)ReportElementFactory.makeReportElement(beanCellVisuals, beanToElementMap));            
        }
                
        return this;
    }

    /**
     * Get the CellVisuals object for this cell.
     * Null is returned if there is no CellVisuals object.
     * @return the cell visuals element, or null
     */
    public CellVisuals getCellVisuals() {
        return cellVisuals;
    }

    /**
     * Set the cellVisuals object for this cell
     * To remove the cellVisuals object, set it to null
     * @param cellVisuals
     */
    public void setCellVisuals(CellVisuals cellVisuals) {
        // The old visuals are detached first so they no longer point at this cell as their parent.
        if (this.cellVisuals != null) {
            this.cellVisuals.setParent(null);
        }
        this.cellVisuals = cellVisuals;
        if (this.cellVisuals != null) {
            // Parent links stay two-way: a cell's visuals always name that cell as parent, and
            // null clears the link.
            this.cellVisuals.setParent(this);
        }
    }
    
}
