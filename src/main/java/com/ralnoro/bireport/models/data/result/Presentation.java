/*
 * Holds a presentation's mode and label as plain strings and moves them between this model
 * element, a RomPresentation bean and deep copies. Conversion to a bean first looks up this
 * element's key in the dictionary and reuses any bean found there; otherwise it builds a new bean
 * and fills it. Filling a bean, loading from a bean and deep copying all follow the same order:
 * the base class handles its own state first, then mode and label are copied. The label alias
 * methods read and write the same field as getLabel and setLabel.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomPresentation;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A presentation with a mode and a label.
 */
public class Presentation extends ReportElement 
implements LabeledElementInterface {
    private String mode;
    /**
     * Both label accessor pairs use this field, so a change made through either pair is seen by
     * the other.
     */
    private String label;
    
    public String getMode() {
        return mode;
    }
    
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    /**
     * Retrieves the presentation's label alias. (Same as {@link #getLabel()}.
     * @return the label
     */
    public String getLabelAttribute() {
        return label; 
    }
    
    /**
     * Sets the presentation's label alias. (Same as {@link #setLabel(String)}.
     * @param label the label
     */
    public void setLabelAttribute(String label) {
        this.label = label; 
    }

    /* Converting to a ROM Presentation bean */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomPresentation newPresentationBean;
        // On a hit, the stored bean is returned without being filled again, so an element reached
        // twice gives one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        newPresentationBean = new RomPresentation();
        fillRomBean(newPresentationBean, dictionary);
        return newPresentationBean;
    }

    /*
     * fill ROM bean
     * 
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base class runs first so its state is in the bean before mode and label are set.
        super.fillRomBean(createdBean, dictionary);
        RomPresentation bean = (RomPresentation)createdBean;
        bean.setMode(getMode());
        bean.setLabel(getLabel());
    }

    /*
     * (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomPresentation bean = (RomPresentation)romBean;
        // Both values are copied as given, null included, with no check.
        setMode(bean.getMode());
        setLabel(bean.getLabel());
        return this;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Presentation duplicate = new Presentation();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
     
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // deepElementCopy passes in a new Presentation as the duplicate, and this cast expects the
        // base class to return a Presentation.
        Presentation dup = (Presentation) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setMode(getMode());
        dup.setLabel(getLabel());
        return dup;
    }
    
}
