/*
 * Holds the name, label and tooltip shared by concrete actions, and carries them through three
 * conversions: writing into a RomAbstractAction bean, reading back from one, and deep copying.
 * Each override calls the superclass first and then handles these fields, so subclasses only add
 * their own fields.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public abstract class AbstractAction extends ReportElement
    implements UniquelyNamedElementInterface, LabeledElementInterface {

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The cast assumes the subclass's makeRomBean created a RomAbstractAction subtype; any
        // other bean type throws ClassCastException.
        RomAbstractAction bean = (RomAbstractAction) createdBean;
        bean.setName(getName());
        bean.setLabel(getLabel());
        bean.setTooltip(getTooltip());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractAction bean = (RomAbstractAction) romBean;
        setName(bean.getName());
        setLabel(bean.getLabel());
        setTooltip(bean.getTooltip());
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        AbstractAction duplicate = (AbstractAction) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Label and tooltip are set on whatever element the superclass fill returned.
        duplicate.setLabel(getLabel());
        duplicate.setTooltip(getTooltip());
        return duplicate;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    public String getLabel() {
        return _label;
    }



    /**
     * This pair and getLabel/setLabel read and write the same _label field, so a change through
     * either pair shows up in the other.
     */
    @Override
    public String getLabelAttribute() {
        return _label;
    }

    @Override
    public void setLabelAttribute(String label) {
        this._label = label;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public void setName(String name) {
        this._name = name;
    }

    public String getTooltip() {
        return _tooltip;
    }

    public void setTooltip(String tooltip) {
        this._tooltip = tooltip;
    }

    /**
     * All three fields start null and accept null; no setter checks its value.
     */
    private String _name;
    private String _label;
    private String _tooltip;

}
