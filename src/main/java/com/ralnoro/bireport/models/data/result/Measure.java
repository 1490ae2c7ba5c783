/*
 * Models a measure: a column with an aggregation, a usage, a format, a coordinate space and an
 * optional sort switch, on top of the shared OLAP variable state of the superclass. Usage,
 * aggregation and coordinate space are checked against fixed tag sets, and unknown values go to
 * reportInvalidArgument together with a lenient flag. Typed overloads store enum tags directly.
 * fillRomBean, loadFromRomBean and fillDeepCopy each move the same seven properties after the
 * superclass has handled its part. The measure takes part in internal referencing but declares no
 * references of its own.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomMeasure;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;

public class Measure extends AbstractOlapVariable implements
        NumericResultItemInterface, InternallyReferringInterface
{

    /**
     * Allowed usage tags; setUsage accepts only these, matched exactly.
     */
    public static enum Usage
    {
        quantitative("quantitative"), brush("brush");

        private String use;

        Usage(String use)
        {
            this.use = use;
        }

        /**
         * Joins the tags as "quantitative, brush" for the error message.
         */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (Usage dt : Usage.values())
            {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt.use);
            }
            return sb.toString();
        }

        /**
         * Exact, case-sensitive comparison; null never matches.
         */
        public static boolean matchesKey(String key)
        {
            for (Usage u : values())
            {
                if (u.use.equals(key))
                    return true;
            }
            return false;
        }
    }

    private String usage               = null;             // a usage for the
                                                           // measure (quantitative or
                                                           // brush)
    private String format              = null;
    private String definedAggregation  = null;             // the defined aggregation
    /**
     * Both are plain strings; the setters validate coordinateSpace but not column.
     */
    private String column, coordinateSpace;
    /**
     * Tri-state: null means not set and is kept as null through ROM beans and copies;
     * isSortDisabled gives the coerced primitive.
     */
    private Boolean sortDisabled;
    /**
     * Not validated, unlike coordinateSpace.
     */
    private String customCoordinateSpace;

    /**
     * Tag set holding only custom; lookup matches it exactly and gives null for anything else.
     */
    public static enum SortOnCustom
    {
        custom("custom");

        private String _tag;

        public String getTag()
        {
            return _tag;
        }

        SortOnCustom(String tag)
        {
            _tag = tag;
        }

        /**
         * With a single constant, the result is just "custom".
         */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (SortOnCustom sort : SortOnCustom.values())
            {
                sb.append(sort._tag);
            }
            return sb.toString();
        }

        public static SortOnCustom lookup(String tag)
        {
            for (SortOnCustom sort : SortOnCustom.values())
            {
                if (sort.getTag().equals(tag))
                    return sort;
            }
            return null;
        }
    }

    @Override
    public String getUsage()
    {
        return usage;
    }

    @Override
    public void setUsage(String usage)
    {
        setUsage(usage, false);
    }

    public void setUsage(String usage, boolean lenient)
    {
        // Null clears the usage. An unknown tag goes to reportInvalidArgument with the lenient
        // flag, and the old value stays.
        if (usage != null && !Usage.matchesKey(usage))
        {
            reportInvalidArgument("bireport.models.data.result.measure.usage.fmt", usage, Usage.list(), lenient);
        }
        else
        {
            this.usage = usage;
        }
    }

    public Boolean isSortDisabledAsBoolean()
    {
        return sortDisabled;
    }

    public void setSortDisabled(Boolean sortDisabled)
    {
        this.sortDisabled = sortDisabled;
    }

    public boolean isSortDisabled()
    {
        return coerce(sortDisabled);
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Returns the bean already built for this key, so a shared measure yields one bean.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());

        RomMeasure newMeasureBean = new RomMeasure();
        fillRomBean(newMeasureBean, dictionary);
        return newMeasureBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomMeasure bean = (RomMeasure) createdBean;
        bean.setDefinedAggregation(getDefinedAggregation());
        bean.setUsage(getUsage());
        bean.setFormat(getFormat());
        bean.setColumn(getColumn());
        bean.setCoordinateSpace(getCoordinateSpace());
        bean.setCustomCoordinateSpace(getCustomCoordinateSpace());
        // The Boolean form keeps an unset flag as null in the bean.
        bean.setSortDisabled(isSortDisabledAsBoolean());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap)
    {
        // The superclass loads the shared state first. The setters below are the strict forms, so
        // an invalid stored usage, aggregation or coordinate space is reported rather than stored.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMeasure bean = (RomMeasure) romBean;
        setDefinedAggregation(bean.getDefinedAggregation());
        setUsage(bean.getUsage());
        setFormat(bean.getFormat());
        setColumn(bean.getColumn());
        setCoordinateSpace(bean.getCoordinateSpace());
        setCustomCoordinateSpace(bean.getCustomCoordinateSpace());
        setSortDisabled(bean.isSortDisabledAsBoolean());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        final Measure duplicate = new Measure();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
        // The superclass fills the given duplicate and returns it, which must be a Measure for the
        // cast. Every property here is a String or a Boolean, so plain assignment copies it fully.
        final Measure duplicate = (Measure) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setDefinedAggregation(getDefinedAggregation());
        duplicate.setUsage(getUsage());
        duplicate.setFormat(getFormat());
        duplicate.setColumn(getColumn());
        duplicate.setCoordinateSpace(getCoordinateSpace());
        duplicate.setCustomCoordinateSpace(getCustomCoordinateSpace());
        duplicate.setSortDisabled(isSortDisabledAsBoolean());
        return duplicate;
    }

    @Override
    public String getFormat()
    {
        return format;
    }

    @Override
    public void setFormat(String format)
    {
        this.format = format;
    }

    public String getColumn()
    {
        return column;
    }

    public void setColumn(String column)
    {
        this.column = column;
    }

    @Override
    public String getDefinedAggregation()
    {
        return definedAggregation;
    }

    @Override
    public void setDefinedAggregation(String definedAggregation)
    {
        setDefinedAggregation(definedAggregation, false);
    }

    public void setDefinedAggregation(String definedAggregation, boolean lenient)
    {
        // Checked against the NumericVariable.Aggregation tags. Null clears the value, and an
        // unknown tag is reported with the lenient flag while the old value stays.
        if (definedAggregation != null && !NumericVariable.Aggregation.matchesKey(definedAggregation))
        {
            reportInvalidArgument("bireport.models.result.measure.aggregation.fmt", definedAggregation,
                    NumericVariable.Aggregation.list(), lenient);
        }
        else
        {
            this.definedAggregation = definedAggregation;
        }
    }

    /**
     * Typed overload that stores the tag with no check; null clears the value.
     */
    public void setDefinedAggregation(NumericVariable.Aggregation aggregation)
    {
        definedAggregation = aggregation != null ? aggregation.getTag() : null;
    }

    @Override
    public String getCoordinateSpace()
    {
        return coordinateSpace;
    }

    @Override
    public void setCoordinateSpace(String coordinateSpace)
    {
        setCoordinateSpace(coordinateSpace, false);
    }

    /**
     * Same rule as setUsage, but checked against the CoordinateSpace tags.
     */
    public void setCoordinateSpace(String coordinateSpace, boolean lenient)
    {
        if (coordinateSpace != null)
        {
            if (ReportElement.CoordinateSpace.lookup(coordinateSpace) == null)
            {
                reportInvalidArgument("bireport.models.result.measure.coordinate.fmt", coordinateSpace,
                        ReportElement.CoordinateSpace.list(), lenient);
            }
            else
            {
                this.coordinateSpace = coordinateSpace;
            }
        }
        else
        {
            this.coordinateSpace = null;
        }
    }

    /**
     * Typed overload that stores the enum's tag directly, with no lookup.
     */
    public void setCoordinateSpace(ReportElement.CoordinateSpace coordinateSpace)
    {
        if (coordinateSpace != null)
        {
            this.coordinateSpace = coordinateSpace.getTag();
        }
        else
        {
            this.coordinateSpace = null;
        }
    }

    public String getCustomCoordinateSpace()
    {
        return customCoordinateSpace;
    }

    public void setCustomCoordinateSpace(String customCoordinateSpace)
    {
        this.customCoordinateSpace = customCoordinateSpace;
    }

    //##############################
    // #region INTERNAL REFERENCING
    //##############################

    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // A measure holds no name-based references, so this never points at another element.
        return false;
    }

    @Override
    public boolean hasReferenceTo(String elementName)
    {
        return false;
    }

    /**
     * Nothing to rebind, since no references are kept.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {

    }

    /**
     * Adds nothing to the collected list.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
    }
}
