/*
 * Models a boolean literal used as an argument's value. makeRomBean and fillRomBean write the flag
 * to a RomBooleanValue bean, and loadFromRomBean reads it back. deepElementCopy with fillDeepCopy
 * copies it after the base class has filled its own part of the duplicate.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class BooleanValue extends ReportElement implements ArgumentValueInterface {
    /**
     * A primitive field, so a value that was never set reads as false and can never be null.
     */
    private boolean value;
    public boolean getValue() {return value;}
    public void setValue(final boolean value) {this.value = value;}

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
        // A key already in the dictionary returns its existing bean, so one element yields one
        // bean per conversion.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomBooleanValue newBooleanValueBean = new RomBooleanValue();
        fillRomBean(newBooleanValueBean, dictionary);
        return newBooleanValueBean;
    }

    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomBooleanValue bean = (RomBooleanValue)createdBean;
        bean.setValue(getValue());
    }

    @Override
    public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomBooleanValue bean = (RomBooleanValue)romBean;
        // There are no children or parent links to restore, so only the flag is read back.
        setValue(bean.getValue());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new BooleanValue starts as false and is then given the original's flag by
        // fillDeepCopy.
        BooleanValue duplicate = new BooleanValue();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        BooleanValue dup = (BooleanValue) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setValue(getValue());
        return dup;
    }
}
