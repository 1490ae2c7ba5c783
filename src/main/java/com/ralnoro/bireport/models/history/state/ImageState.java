package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomImageState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Variant state object for <code>Image</code> report elements. The image state
 * holds the horizontal and vertical offsets of the image.
 *
 */
public class ImageState extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface {

    @Override
    public Image getElementObject() {
        // The cast assumes the element object is an Image. Any other type causes a
        // ClassCastException.
        return (Image) elementObject;
    }

    private Length horizontalOffset;

    /**
     * Get the horizontal offset.
     *
     * @return the horizontal offset.
     */
    public Length getHorizontalOffset() {
        return horizontalOffset;
    }

    /**
     * Set the horizontal offset.
     *
     * @param horizontalOffset the horizontal offset.
     */
    public void setHorizontalOffset(Length horizontalOffset) {
        // Offsets are plain values, not child elements. No parent is set, and the visitor walk
        // does not reach them.
        this.horizontalOffset = horizontalOffset;
    }

    private Length verticalOffset;

    /**
     * Get the vertical offset.
     *
     * @return the vertical offset.
     */
    public Length getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * Set the vertical offset.
     *
     * @param verticalOffset the vertical offset.
     */
    public void setVerticalOffset(Length verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomImageState newImageStateBean = new RomImageState();
        fillRomBean(newImageStateBean, dictionary);
        return newImageStateBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // import base class data
        super.fillRomBean(createdBean, dictionary);

        // import this level's model to bean attributes
        RomImageState bean = (RomImageState) createdBean;
        // Offsets are converted to the bean's length form in both directions. Null handling is
        // whatever LengthUtils applies.
        bean.setHorizontalOffset(LengthUtils.convertFromLength(getHorizontalOffset()));
        bean.setVerticalOffset(LengthUtils.convertFromLength(getVerticalOffset()));
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        // import base class data
        super.loadFromRomBean(romBean, beanToElementMap);

        // import this level's bean attributes to model
        RomImageState bean = (RomImageState) romBean;
        // Both offsets are always overwritten from the bean, unlike the optional child elements of
        // other states, which are kept when the bean lacks them.
        setHorizontalOffset(LengthUtils.convertFromRomLength(bean.getHorizontalOffset()));
        setVerticalOffset(LengthUtils.convertFromRomLength(bean.getVerticalOffset()));
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ImageState duplicate = new ImageState();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ImageState dup = (ImageState) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The Length values are copied rather than shared, so changing an offset on the duplicate
        // does not affect this state.
        dup.setHorizontalOffset(LengthUtils.deepCopy(getHorizontalOffset()));
        dup.setVerticalOffset(LengthUtils.deepCopy(getVerticalOffset()));
        return dup;
    }
}
