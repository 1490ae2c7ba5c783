/*
 * Models an image shown in a table cell, which is given by a file path or a URL, along with a
 * name, an optional scale type and alternate text. All of its state is plain strings. makeRomBean
 * and fillRomBean write that state into a RomImage bean, and loadFromRomBean reads it back through
 * the same setters. deepElementCopy creates a blank Image and passes it to fillDeepCopy, which
 * copies the base state first and then the fields. Semantic validation only warns when neither a
 * file nor a URL is present.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.VisualImageInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/*
 * Cell image: the image is given either by a file name or by a URL.
 */
public class Image extends ReportElement implements VisualImageInterface, CellVisualsContentInterface, UniquelyNamedElementInterface,
        SemanticValidationInterface {

    // Implements SemanticValidationInterface
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Only the case where both are null triggers the warning, so an empty string in either
        // field counts as present and passes.
        if ((file == null) && (url == null)) {
            sve.warnFromResource(this, "semantics.cellVisual.Image.fileOrUrl.txt"); //$NON-NLS-1$
        }
    }

    /**
     * The alt text describes the picture.
     */
    String _alternateText;

    public String getAlternateText() {
        return _alternateText;
    }

    public void setAlternateText(String arg) {
        _alternateText = arg;
    }

    /**
     * Enumeration of possible values for the 'scale' attribute.
     *
     */
    public enum ImageScale {
        /**
         * "scale" is the only key, so setScaleType accepts nothing but null or "scale".
         */
        scale("scale"); //$NON-NLS-1$

        private String _key;

        ImageScale(String key) {
            _key = key;
        }

        /**
         * Joins every key with ", " for the invalid-argument message. The length check skips the
         * separator before the first key, so the single constant gives just "scale".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (ImageScale dt : ImageScale.values()) {
                if (sb.length() > 0) {
                    sb.append(", "); //$NON-NLS-1$
                }

                sb.append(dt._key);
            }

            return sb.toString();
        }

        /**
         * Uses equals on each key, so the match is case-sensitive: "Scale" returns false. A null
         * key also returns false, because "scale".equals(null) is false.
         */
        static boolean matchesKey(String key) {
            for (ImageScale scaleType : values()) {
                if (scaleType._key.equals(key))
                    return true;
            }
            return false;
        }
    }

    private String name;

    private String file;

    /**
     * Holds either null or a key accepted by ImageScale.matchesKey; setScaleType(String, boolean)
     * enforces this.
     */
    private String scaleType;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Image has no child elements to visit. Any continuation from the superclass other than next
     * is passed straight back, and next is returned otherwise.
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        return ReportElementVisitorInterface.Continuation.next;
    }

    // ///////////////////////ROM bean conversion
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // If the dictionary already holds a bean under this element's key, that bean is returned,
        // so an element reached twice maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomImage newImageBean = new RomImage();
        fillRomBean(newImageBean, dictionary);
        return newImageBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The cast requires a RomImage; any other bean type throws ClassCastException.
        RomImage bean = (RomImage) createdBean;

        // -- String fields
        bean.setFile(getFile());
        bean.setName(getName());
        bean.setScaleType(getScaleType());
        bean.setUrl(getUrl());

        bean.setAlternateText(getAlternateText());
    }

    /**
     * Reads the same five strings that fillRomBean writes. The scale type goes through the
     * non-lenient setter, so an unknown value in the bean reaches reportInvalidArgument with
     * lenient false.
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomImage bean = (RomImage) romBean;

        // -- String fields
        setFile(bean.getFile());
        setName(bean.getName());
        setScaleType(bean.getScaleType());
        setUrl(bean.getUrl());
        setAlternateText(bean.getAlternateText());

        return this;
    }

    // ////////////////////deep copy
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Image duplicate = new Image();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills the base state into the given duplicate first, then the string
        // fields are assigned onto it. Strings are immutable, so sharing the references ties the
        // copy to nothing in this element.
        Image duplicate = (Image) (super.fillDeepCopy(copyArtifacts, duplicateElement));
        // -- String fields
        duplicate.setFile(getFile());
        duplicate.setScaleType(getScaleType());
        duplicate.setUrl(getUrl());
        duplicate.setAlternateText(getAlternateText());

        return duplicate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The path name of the image file, e.g.,
     * <code> c:\reports\Logo.png</code>
     * 
     *
     * @return The value of file.
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * The scale type; the allowed values are listed in the ImageScale
     * enumerated type.
     * 
     *
     * @return The value of scaleType.
     */
    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        // Delegates with lenient false.
        setScaleType(scaleType, false);
    }

    /**
     * Null clears the value with no check. Any other value must equal an ImageScale key, otherwise
     * reportInvalidArgument receives the message key, the rejected value, the allowed keys and the
     * flag, and the field is not assigned.
     */
    public void setScaleType(String scaleType, boolean lenient) {
        if (null == scaleType || ImageScale.matchesKey(scaleType))
            this.scaleType = scaleType;
        else
            reportInvalidArgument("bireport.models.table.cellvisuals.image.scale.fmt", //$NON-NLS-1$
                    scaleType, ImageScale.list(), lenient);
    }

}
