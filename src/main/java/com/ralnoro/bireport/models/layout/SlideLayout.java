package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomSlideLayout;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Slide layout.
 */
@Deprecated
public class SlideLayout extends AbstractLayoutElement {
    /**
     * orientation attribute.
     */
    private String _orientation;

    /**
     * Reports the use of this deprecated element.
     */
    public SlideLayout() {
        // Every construction reports deprecated use, including duplicates made by deepElementCopy.
        this.reportDeprecatedElement(this);
    }

    /**
     * Orientation.
     */
    public enum OrientationType {
        /**
         * Horizontal
         */
        col("horizontal"),
        /**
         * Vertical
         */
        row("vertical");
        /**
         * Each constant carries the tag that is stored in the orientation attribute. col holds
         * "horizontal" and row holds "vertical", so the tags differ from the constant names.
         */
        private OrientationType(final String key) {
            this._tag = key;
        }

        /**
         * get the tag associated with this object.
         * @return the tag
         */
        public String getTag() {
            return this._tag;
        }

        /**
         * utility method for non-class validation.
         * @param key tag to check
         * @return true if an orientation has the given tag
         */
        public static boolean matchesKey(final String key) {
            // The match is exact and case sensitive against the tag, never against the constant
            // name.
            return lookup(key) != null;
        }

        /**
         * utility method for list of keys.
         * @return a list to view to users on errors.
         */
        public static String list() {
            // Joins the tags in declaration order, giving "horizontal, vertical" for error
            // messages.
            final StringBuilder sb = new StringBuilder();
            for (final OrientationType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Lookup enum from its tag.
         * @param tag tag
         * @return enum with the given tag, null if none
         */
        public static OrientationType lookup(final String tag) {
            for (final OrientationType orientation : values()) {
                // A null tag matches nothing, because equals on a non-null string returns false
                // for null, so lookup returns null.
                if (orientation._tag.equals(tag)) {
                    return orientation;
                }
            }
            return null;
        }

        private String _tag;
    }

    /**
     * @return orientation
     */
    public String getOrientation() {
        return this._orientation;
    }

    /**
     * set orientation, "horizontal" or "vertical".
     * @param orientation orientation, may be null
     */
    public void setOrientation(final String orientation) {
        // This setter is strict by default: an invalid value is reported with lenient set to
        // false.
        this.setOrientation(orientation, false);
    }

    /**
     * set orientation, "horizontal" or "vertical".
     * @param orientation orientation, may be null
     * @param lenient boolean
     */
    public void setOrientation(final String orientation, boolean lenient) {
        // orientation is not a required attribute, so we allow null
        if (null == orientation || OrientationType.matchesKey(orientation)) {
            // Null is accepted and clears the attribute, because orientation is optional.
            this._orientation = orientation;
        } else {
            // An invalid value leaves the current orientation unchanged. How the failure surfaces
            // depends on lenient.
            this.reportInvalidArgument("bireport.models.layout.slide.orientation.fmt",
                                            orientation, OrientationType.list(), lenient);
        }
    }

    /**
     * This factory method returns a RomSlideLayout bean.
     * @param dictionary beans already created
     * @return the existing or newly created bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is reused, so each element converts to at most one bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        // Was not found, create a new RomSlideLayout bean
        RomSlideLayout newSlideLayoutBean = new RomSlideLayout();
        fillRomBean(newSlideLayoutBean, dictionary);
        return newSlideLayoutBean;
    }

    /**
     * This method maps this report element to the specified bean.
     * @param createdBean the bean being created
     * @param dictionary of beans already being created
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomSlideLayout bean = (RomSlideLayout) createdBean;
        bean.setOrientation(this.getOrientation());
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
        RomSlideLayout bean = (RomSlideLayout) romBean;
        // Loading goes through the strict setter, so an unknown tag in the bean is reported rather
        // than stored.
        this.setOrientation(bean.getOrientation());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SlideLayout duplicate = new SlideLayout();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        SlideLayout duplicate = (SlideLayout) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The string is copied as is. It already passed validation on this element, so the
        // duplicate's setter accepts it.
        duplicate.setOrientation(this.getOrientation());
        return duplicate;
    }

}
