/*
 * Represents a section kept out of normal view, with width and height kept as plain strings and a
 * purpose limited to the tags of PurposeType. setPurpose checks values against those tags and
 * reports invalid ones through reportInvalidArgument instead of storing them. Conversion to and
 * from the ROM bean and deep copying run the superclass steps first, then transfer width, height
 * and purpose.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomHiddenSection;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Defines a hidden section within the content.
 *
 */
public class HiddenSection extends Section
{

    /**
     * The width of the hidden section.
     */
    private String _width;

    /**
     * The height of the hidden section.
     */
    private String _height;

    /**
     * Width and height are stored as given, with no validation or unit conversion.
     */
    public String getWidth()
    {
        return _width;
    }

    public void setWidth(String width)
    {
        _width = width;
    }

    public String getHeight()
    {
        return _height;
    }

    public void setHeight(String height)
    {
        _height = height;
    }

    /**
     * The purpose of the hidden section.
     */
    private String purpose;

   /**
     * Gets the purpose of the hidden section.
     */
    public String getPurpose()
    {
        return purpose;
    }

    public void setPurpose(String purpose)
    {
        // The one-argument form always validates strictly, with lenient set to false.
        setPurpose(purpose, false);
    }

    public void setPurpose(String purpose, boolean lenient)
    {
        // Null is accepted and clears the purpose; any other value must equal one of the enum tags
        // exactly.
        if ((purpose != null) && (! PurposeType.matchesKey(purpose)))
        {
            // The message key, rejected value, allowed list and lenient flag are passed on, and
            // the stored purpose is left unchanged.
            reportInvalidArgument("bireport.models.hiddenSection.purpose.fmt", purpose, PurposeType.list(), lenient);
        }
        else
        {
            this.purpose = purpose;
        }
    }

    /**
     * Defines valid values for purpose.
     */
    public static enum PurposeType
    {
        /**
         * These tags are the only strings setPurpose accepts.
         */
        INFORMATION("information"),
        EXPLORATION("exploration"),
        SYSTEM_GENERATED_INFORMATION("systemGeneratedInformation");

        private String tag;

        PurposeType(String key)
        {
            tag = key;
        }

        public String getTag()
        {
            return tag;
        }

        public static boolean matchesKey(String key)
        {
            // A null or unknown key yields false, because lookup then returns null.
            return lookup(key) != null;
        }

        /**
         * Lists the Purpose values as a String.
         *
         * @return a list
         */
        public static String list()
        {
            // Joins the tags with comma separators, giving "information, exploration,
            // systemGeneratedInformation" for the three values.
            StringBuilder sb = new StringBuilder();
            for (PurposeType dt : PurposeType.values())
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Gets the PurposeType for a particular identifier
         *
         * @param tag the unique identifier.
         * @return the PurposeType, or null if none matches.
         */
        public static PurposeType lookup(String tag)
        {
            for (PurposeType purpose : PurposeType.values())
            {
                // The comparison is case-sensitive, so "Information" matches nothing; a null tag
                // also matches nothing, since equals is called on the enum's tag.
                if (purpose.tag.equals(tag))
                {
                    return purpose;
                }
            }
            return null;
        }
    }
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // A result other than next is returned at once; otherwise next is returned, so the result
        // is always the superclass's own continuation.
        if (ReportElementVisitorInterface.Continuation.next != c)
        {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted under this key returns its existing bean.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        RomHiddenSection newHiddenSectionBean = new RomHiddenSection();
        fillRomBean(newHiddenSectionBean, dictionary);
        return newHiddenSectionBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomHiddenSection bean = (RomHiddenSection) createdBean;
        // The strings are written after the superclass fields.
        bean.setWidth(getWidth());
        bean.setHeight(getHeight());
        bean.setPurpose(getPurpose());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            final ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomHiddenSection bean = (RomHiddenSection) romBean;
        setWidth(bean.getWidth());
        setHeight(bean.getHeight());
        // The loaded purpose goes through strict validation, so an unknown value is reported
        // rather than stored.
        setPurpose(bean.getPurpose());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        // A fresh section is filled by fillDeepCopy so the superclass content is copied first.
        HiddenSection duplicate = new HiddenSection();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {
        HiddenSection dup = (HiddenSection) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setWidth(getWidth());
        dup.setHeight(getHeight());
        // The copied purpose already passed validation, so setting it on the duplicate is
        // accepted.
        dup.setPurpose(getPurpose());
        return dup;
    }
}
