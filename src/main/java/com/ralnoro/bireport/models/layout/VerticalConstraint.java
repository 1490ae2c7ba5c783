package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * This class implements a relative vertical position constraint.
 * Endorsement of containee to stay at a relative vertical position in its container.
 */
@Deprecated
public class VerticalConstraint extends AbstractRelativePositionConstraint {
    /**
     * Reports the use of this deprecated element.
     */
    public VerticalConstraint() {
        // Every construction reports deprecated use, including duplicates.
        this.reportDeprecatedElement(this);
    }

    /**
     * This method loads the relative position constraint report element from the specified bean.
     * @param romBean - relative position constraint bean to load from
     * @param beanToElementMap - A dictionary map - maps bean id to corresponding instantiated report element
     * @return - the loaded report element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // The superclass loads the shared constraint state before the offset is read from the cast
        // bean.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomVerticalConstraint bean = (RomVerticalConstraint) romBean;
        // The bean's offset is converted into a Length. A missing offset reaches the converter as
        // it is.
        this.setOffset(LengthUtils.convertFromRomLength(bean.getOffset()));
        return this;
    }

    /**
     * This factory method creates and returns a new rom bean that has been filled with the
     * data of this element, or the already created bean for this element.
     * @param dictionary beans already created
     * @return the bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is returned, so shared elements are not converted
        // twice.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomVerticalConstraint newBean = new RomVerticalConstraint();
        fillRomBean(newBean, dictionary);
        return newBean;
    }

    /**
     * This method maps this relative position constraint configuration to the given bean.
     * @param createdBean - The bean being created to populate ie: a relative vertical position constraint bean
     * @param dictionary - A dictionary map containing all of the bean/element combinations that have been created so far
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomVerticalConstraint bean = (RomVerticalConstraint) createdBean;
        // The offset is converted back into the bean's length form, mirroring loadFromRomBean.
        bean.setOffset(LengthUtils.convertFromLength(this.getOffset()));
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        VerticalConstraint duplicate = new VerticalConstraint();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        VerticalConstraint duplicate = (VerticalConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The offset is deep copied, so the duplicate never shares a Length object with this
        // element.
        duplicate.setOffset(LengthUtils.deepCopy(this.getOffset()));
        return duplicate;
    }

}
