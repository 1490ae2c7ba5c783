package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomWidthConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * This class implements a relative width constraint.
 * Endorsement of the containee to have a relative width in its container.
 */
@Deprecated
public class WidthConstraint extends AbstractRelativeSizeConstraint {
    /**
     * The width of containees.
     */
    private Length _width;

    /**
     * The width a containees should default to when no width is specified.
     */
    private Length _defaultWidth;

    /**
     * Every construction reports deprecated use, including the duplicate made by deepElementCopy.
     */
    public WidthConstraint() {
        this.reportDeprecatedElement(this);
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        WidthConstraint duplicate = new WidthConstraint();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        WidthConstraint duplicate = (WidthConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Both lengths are deep copied, so the duplicate shares no Length objects with this
        // element.
        duplicate.setWidth(LengthUtils.deepCopy(this.getWidth()));
        duplicate.setDefaultWidth(LengthUtils.deepCopy(this.getDefaultWidth()));
        return duplicate;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The inherited size-constraint attributes are mapped before the cast to
        // RomWidthConstraint.
        super.fillRomBean(createdBean, dictionary);
        RomWidthConstraint bean = (RomWidthConstraint) createdBean;
        // The width and defaultWidth are converted independently, and either one may be unset.
        bean.setWidth(LengthUtils.convertFromLength(this.getWidth()));
        bean.setDefaultWidth(LengthUtils.convertFromLength(this.getDefaultWidth()));
    }

    /**
     * This method loads the report element from the specified bean.
     * @param romBean the bean to load from
     * @param beanToElementMap the bean/element dictionary
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomWidthConstraint bean = (RomWidthConstraint) romBean;
        // Mirrors fillRomBean: each bean length is converted back into a Length.
        this.setWidth(LengthUtils.convertFromRomLength(bean.getWidth()));
        this.setDefaultWidth(LengthUtils.convertFromRomLength(bean.getDefaultWidth()));
        return this;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is returned, so repeated visits map to one bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomWidthConstraint newBean = new RomWidthConstraint();
        this.fillRomBean(newBean, dictionary);
        return newBean;
    }

    /**
     * @return the width
     */
    public Length getWidth() {
        return this._width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Length width) {
        this._width = width;
    }

    /**
     * @return the default width
     */
    public Length getDefaultWidth() {
        return this._defaultWidth;
    }

    /**
     * @param defaultWidth the default width to set
     */
    public void setDefaultWidth(Length defaultWidth) {
        this._defaultWidth = defaultWidth;
    }

    /**
     * Dump this item's information for debugging.
     * @return the super class's string form.
     */
    @Override
    public String toString() {
        // ... get whatever the super class wants to put to toString
        return super.toString();
    }
}
