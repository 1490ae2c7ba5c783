package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Defines a Header, a repeating band with a label, location and width.
 *
 */
public class Header extends RepeatingBand implements LabeledElementInterface
{
    private String label;

    /**
     * Gets the label for the header.
     *
     * @return the label.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the label for the header.
     *
     * @param label the label.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Reads the same field as getLabel.
     */
    public String getLabelAttribute()
    {
        return label;
    }

    /**
     * Writes the same field as setLabel.
     */
    public void setLabelAttribute(String label)
    {
        this.label = label;
    }

    /**
     * The location of the header on a viewport.
     * 'top' indicates it displays above the first line of the viewport.
     * 'bottom' indicates it displays below the last line of the viewport.
     * 'left' indicates it displays to the left of the viewport.
     * 'right' indicates it displays to the right of the viewport.
     */
    private String location;

    /**
     * The width of the header.
     */
    private Length width;


    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        setLocation(location, false);
    }

    /**
     * An unknown value is reported with the list of valid tags and the field is left unchanged;
     * null is accepted and clears it.
     */
    public void setLocation(String location, boolean lenient)
    {
        if ((location != null) && (! Location.matchesKey(location)))
        {
            // Whether this throws or only reports depends on lenient.
            reportInvalidArgument("bireport.models.header.location.fmt",
                    location, Location.list(), lenient);
        }
        else
        {
            this.location = location;
        }
    }

    /**
     * Defines valid values for location.
     */
    public static enum Location
    {
        /**
         * These tags are what the field stores and what list shows in error messages.
         */
        TOP("top"),
        BOTTOM("bottom"),
        LEFT("left"),
        RIGHT("right");

        private String tag;

        Location(String key)
        {
            tag = key;
        }

        /**
         * Returns the unique String identifier for this Location.
         *
         * @return the String identifier.
         */
        public String getTag()
        {
            return tag;
        }

        /**
         * Checks whether a key matches a Location identifier.
         *
         * @return true if the key matches.
         */
        public static boolean matchesKey(String key)
        {
            return lookup(key) != null;
        }

        /**
         * List the Location values as a String.
         *
         * @return a list
         */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (Location dt : Location.values())
            {
                // Joins the tags with ", ", giving "top, bottom, left, right".
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Gets the Location for a particular identifier
         *
         * @param tag the unique identifier.
         * @return the Location, or null if none matches.
         */
        public static Location lookup(String tag)
        {
            for (Location location : Location.values())
            {
                // Matching is exact and case-sensitive; null never matches.
                if (location.tag.equals(tag))
                {
                    return location;
                }
            }
            return null;
        }
    }

    public Length getWidth()
    {
        return width;
    }

    public void setWidth(Length width)
    {
        this.width = width;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already made for this key is reused instead of built again.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        RomHeader newRomHeaderBean = new RomHeader();
        fillRomBean(newRomHeaderBean, dictionary);
        return newRomHeaderBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomHeader bean = (RomHeader) createdBean;
        bean.setLabel(getLabel());
        bean.setLocation(getLocation());
        bean.setWidth(LengthUtils.convertFromLength(getWidth()));
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        Header duplicateHeader = new Header();
        return fillDeepCopy(copyArtifacts, duplicateHeader);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            final ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomHeader bean = (RomHeader) romBean;
        setLabel(bean.getLabel());
        // Loading uses the strict setter, so a bad stored location goes through the non-lenient
        // report path.
        setLocation(bean.getLocation());
        setWidth(LengthUtils.convertFromRomLength(bean.getWidth()));
        return this;
    }


    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {
        Header duplicate = (Header) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setLabel(getLabel());
        duplicate.setLocation(getLocation());
        // The width is copied, not shared, so changing the copy's width leaves this header's width
        // as it was.
        duplicate.setWidth(LengthUtils.deepCopy(getWidth()));
        return duplicate;
    }
}
