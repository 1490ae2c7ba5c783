package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomTiledLayout;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Tiled layout.
 */
@Deprecated
public class TiledLayout extends AbstractLayoutElement {
    /**
     * Reports the use of this deprecated element.
     */
    public TiledLayout() {
        // Every construction reports deprecated use, including deep-copy duplicates.
        this.reportDeprecatedElement(this);
    }

    /** orientation enumeration. */
    public enum OrientationType {
        /** horizontal. */ horizontal("horizontal"),
        /** vertical. */ vertical("vertical");

        /**
         * Here the constant names equal their tags, "horizontal" and "vertical".
         */
        private OrientationType(final String key) {
            this._key = key;
        }

        /**
         * utility method for list of keys.
         * @return a list to view to users on errors.
         */
        public static String list() {
            final StringBuilder sb = new StringBuilder();
            for (final OrientationType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * utility method for non-class validation.
         * @param key key to check
         * @return true if an orientation has the given key
         */
        static boolean matchesKey(final String key) {
            // The check is package private and case sensitive. A null key returns false, because
            // equals on a stored tag rejects null.
            OrientationType[] orientList = OrientationType.values();
            for (OrientationType s : orientList) {
                if (s._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }

        private String _key;
    }
    /**
     * The field is null until it is set, which means no orientation was specified.
     */
    private String orientation = null;

    /**
     * This factory method returns a RomTiledLayout bean.
     * @param dictionary the bean / element dictionary.
     * @return the bean that was created
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is reused, so one element yields one bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        // Was not found, create a new RomTiledLayout bean
        RomTiledLayout newTiledLayoutBean = new RomTiledLayout();
        fillRomBean(newTiledLayoutBean, dictionary);
        return newTiledLayoutBean;

    }

    /**
     * This method maps this report element to the specified bean.
     * @param createdBean the bean being created
     * @param dictionary dictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomTiledLayout bean = (RomTiledLayout) createdBean;
        // The orientation string is passed to the bean unchanged.
        bean.setOrientation(getOrientation());
    }

    /**
     * This method loads the report element from the specified bean.
     * @param romBean the bean to load from.
     * @param beanToElementMap the bean/element dictionary.
     * @return the report element that was loaded
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        // The value read from the bean goes through the strict setter, so an unknown value is
        // reported, not kept.
        this.setOrientation(((RomTiledLayout)romBean).getOrientation());
        return this;
    }

    /*----------------------------------------------------------------------------------------
     * Deep copy Methods
     *---------------------------------------------------------------------------------------*/
    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        TiledLayout duplicate = new TiledLayout();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        TiledLayout duplicate = (TiledLayout) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The value already passed validation here, so setting it on the duplicate succeeds.
        duplicate.setOrientation(this.getOrientation());
        return duplicate;
    }

    /**
     * @return the orientation
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(String orientation) {
        setOrientation(orientation, false);
    }

    /**
     * @param orientation the orientation to set
     * @param lenient boolean
     */
    public void setOrientation(String orientation, boolean lenient) {
        // Null clears the orientation. Any other value must exactly match one of the tags.
        if (orientation == null || OrientationType.matchesKey(orientation)) {
            this.orientation = orientation;
        } else {
            // A rejected value leaves the previous orientation in place. Whether the failure
            // surfaces depends on lenient.
            this.reportInvalidArgument("bireport.models.layout.tiled.orientation.fmt",
                                            orientation, OrientationType.list(), lenient);
        }
    }
}
