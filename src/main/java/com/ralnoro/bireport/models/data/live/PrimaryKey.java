package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * PrimaryKey
 * 
 */
public class PrimaryKey extends ReportElement {

    // Bean creation

    public PrimaryKey() {
    }
    
    /** 
     * This routine returns the RomReportElementInterface corresponding to the PrimaryKey.
     * 
     * @param dictionary of already made Bean objects. If object is already in
     *  dictionary, returns that Bean object. If not, creates new one.
     * 
     * @return RomReportElementInterface for this PrimaryKey
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // return any existing bean
        if (dictionary.containsKey( this.getKey() )) {
            // Reusing the bean already in the dictionary keeps one bean per element key.
            return dictionary.get( this.getKey() );
        }

        // create new and transfer properties from element
        RomPrimaryKey newPrimaryKeyBean = new RomPrimaryKey();
        fillRomBean( newPrimaryKeyBean, dictionary );
        return newPrimaryKeyBean;
    }

    /** 
     * This routine transfers parameters from this element into the indicated Bean.
     * Will throw cast exception if wrong type is provided.
     * 
     * @param createdBean Bean object to be filled
     * @param dictionary used to convert references
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        // Nothing else to transfer: all state lives in the superclass.
        super.fillRomBean(createdBean, dictionary);

    }

    /**
     * This routine loads data from the bean into this element.
     *  Will throw cast exception if wrong type is provided.
     *
     * @param romBean is the Bean object to load from
     * @param beanToElementMap is the dictionary of already-loaded objects
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // create new PrimaryKey object
        PrimaryKey duplicate = new PrimaryKey();
        // fill it
        return fillDeepCopy( copyArtifacts, duplicate );
     }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // fill in ancestors
        PrimaryKey dup = (PrimaryKey) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The cast matches the PrimaryKey passed in by deepElementCopy; another type would throw
        // ClassCastException.
        return dup;
    }
}
