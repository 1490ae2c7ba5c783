/*
 * Maps a layout's by-name reference to a visual to and from its RomVisual bean and makes deep
 * copies of it. makeRomBean reuses the bean already held in the dictionary under this element's
 * key, or creates one and passes it to fillRomBean. loadFromRomBean reads the reference and an
 * optional relative constraint from the bean. Height and width are inherited and go only into the
 * bean.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.rom.layout.RomVisual;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * class Visual.  This is a light-weight class that references a visual by name
 * for a layout.  It is used to place that visual in a layout container.
 */
public class Visual extends ContainedElement {
    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A blank instance is built here so that fillDeepCopy does all the copying, for this class
        // and for any caller that supplies its own duplicate.
        Visual duplicate = new Visual();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        // The superclass copies all inherited state. The cast fails with ClassCastException unless
        // duplicateElement is a Visual.
        Visual duplicate = (Visual) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // No other attributes to copy yet
        return duplicate;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Shared fields are filled first. Height and width are then converted from Length to the
        // bean's length type.
        super.fillRomBean(createdBean, dictionary);
        RomVisual bean = (RomVisual) createdBean;
        bean.setHeight(LengthUtils.convertFromLength(this.getHeight()));
        bean.setWidth(LengthUtils.convertFromLength(this.getWidth()));
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        // The caller must pass a RomVisual, or this cast throws.
        RomVisual bean = (RomVisual) romBean;
        // Name is either specified in reference or visualElement/@name
        this.setReference(bean.getReference());

        // Construct any relative constraint
        RomRelativeConstraint beanRelativeConstraint = bean.getRelativeConstraint();
        // The constraint is optional. When the bean has none, the element's current constraint is
        // left as it is.
        if (beanRelativeConstraint != null) {
            this.setRelativeConstraint((RelativeConstraint)
                    ReportElementFactory.makeReportElement(beanRelativeConstraint, beanToElementMap));
        }

        // Does the optional RomVisualElement exist under the reference element?
        RomVisualElement visualElement = bean.getVisualElement();
        if (visualElement != null) {
            // This must run after the earlier setReference. For example, reference "A" with a
            // visual element named "B" leaves "B".
            this.setReference(visualElement.getName());  // overrides the reference name
        }
        return this;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the bean already stored under this key keeps a second bean from being built
        // for the same element.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomVisual bean = new RomVisual();
        this.fillRomBean(bean, dictionary);
        return bean;
    }

}
