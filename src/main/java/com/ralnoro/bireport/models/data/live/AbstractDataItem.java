/*
 * Abstract business item that carries a data item's display and analysis attributes: external
 * reference, label, usage, format, aggregation, hidden flag and sort key. The name also serves as
 * the reference. setName pushes it into the superclass reference, getReference returns the name,
 * and setReference passes on only null. The usage, aggregation and sortOn setters check the value
 * against a fixed tag list and hand unknown tags to reportInvalidArgument instead of storing them.
 * fillRomBean, loadFromRomBean and fillDeepCopy each call the superclass first and then copy the
 * same seven fields, so a new field must be added to all three.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

abstract public class AbstractDataItem extends BusinessItem implements LabeledElementInterface, BusinessItemReferentInterface {

    /**
     * Only a {@code null} reference is passed on; otherwise the reference follows the name
     * and the given value is ignored.
     *
     * @param reference The reference to clear, or any other value to ignore.
     */
    @Override
    public void setReference(String reference) {
        // A null value clears the superclass reference. Any other value is dropped, because
        // getReference always answers with the name.
        if (reference == null) {
            super.setReference((String) null);
        }
    }

    /**
     * Derived from the name, not from the superclass's stored reference, so callers see the same
     * value as getName.
     */
    @Override public String getReference() {
        return getName();
    }

    private String externalReference = null;
    private String label = null;
    private String usage = null;
    private String format = null;
    private String aggregation = null;
    private String name = null;
    protected String sortOn = null;

    /**
     * Kept as a Boolean so that "never set" (null) stays distinct from false through ROM beans and
     * deep copies; isHidden gives the primitive form.
     */
    private Boolean hidden;

    /**
     * Usage values are stored as plain strings, and this enum only defines the allowed tags,
     * "categorical" and "quantitative".
     */
    public enum Usage {
        CATEGORICAL("categorical"),
        QUANTITATIVE("quantitative");

        private String _tag;
        Usage(String key) {
            _tag = key;
        }

        public String getTag() { return _tag; }

        /**
         * Package-private convenience over lookup; true only for an exact tag match.
         */
        static boolean matchesKey (String key) {
            return (lookup(key) != null);
        }

        /**
         * Joins the tags with ", " in declaration order, e.g. "categorical, quantitative", for use
         * in invalid-argument messages.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Usage dt : Usage.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Linear, case-sensitive match against each tag. A null or unknown key returns null, since
         * equals(null) is false.
         */
        static Usage lookup(String key) {
            for (Usage use : Usage.values()) {
                if (use._tag.equals(key))
                    return use;
            }
            return null;
        }
    }

    //! Enumerated values for Aggregation.
    public enum Aggregation {
        average ("average"),
        count ("count"),
        max ("max"),
        min ("min"),
        sum ("sum"),
        countDistinct ("countDistinct"),
        coefficientOfVariation ("coefficientOfVariation"),
        correctedSumOfSquares ("correctedSumOfSquares"),
        countMissing ("countMissing"),
        firstQuartile ("firstQuartile"),
        median ("median"),
        pValue ("pValue"),
        standardDeviation ("standardDeviation"),
        standardErrorStatistic ("standardErrorStatistic"),
        thirdQuartile ("thirdQuartile"),
        tStatistic ("tStatistic"),
        uncorrectedSumOfSquares ("uncorrectedSumOfSquares"),
        variance ("variance"),
        kurtosis ("kurtosis"),
        mode ("mode"),
        skew ("skew");

        private String _tag;

        /**
         * The parameter is not used; the method returns this constant's own tag.
         */
        public String getTag(String tag) { return _tag; }

        private Aggregation (String tag) {
            _tag = tag;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Aggregation dt : Aggregation.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Exact, case-sensitive tag match. For example, "Sum" returns null while "sum" returns
         * sum.
         */
        public static Aggregation lookup(String tag) {
            for (Aggregation agg : Aggregation.values()) {
                if (agg._tag.equals(tag))
                    return agg;
            }
            return null;
        }

        public static boolean matchesKey (String key) {
            return (lookup(key) != null);
        }

    }
    
    public String getExternalReference() {
        return externalReference;
    }

    /**
     * The ignoreMapping flag has no effect here; the result is the same as the no-argument getter.
     */
    public String getExternalReference(boolean ignoreMapping) {
        return getExternalReference();
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Backed by the same field as getLabel and setLabel, so both pairs of accessors see one value.
     */
    @Override public String getLabelAttribute() {
        return label;
    }

    @Override 
    public void setLabelAttribute(String label) {
       this.label = label;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        setUsage(usage, false);
    }
    
    /**
     * Null is always accepted and clears the usage. A non-null value that is not an exact tag is
     * not stored, so the previous usage stays, and lenient is forwarded to reportInvalidArgument.
     * For example, "Categorical" fails because matching is case-sensitive.
     */
    public void setUsage(String usage, boolean lenient) {
        if ((null != usage)
                && (null == Usage.lookup(usage))) {
            reportInvalidArgument("bireport.models.data.live.bad.usage.fmt", usage, Usage.list(), lenient);
        }
        else {
            this.usage = usage;
        }
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getAggregation() {
        return aggregation;
    }

    public void setAggregation(String aggregation) {
        setAggregation(aggregation, false);
    }
    
    /**
     * Same rule as setUsage, checked against the Aggregation tags: null clears, and an unknown tag
     * leaves the field unchanged.
     */
    public void setAggregation(String aggregation, boolean lenient) {
        if ((null != aggregation)
            && (null == Aggregation.lookup(aggregation))) {
            reportInvalidArgument("bireport.models.data.live.source.item.aggregation.fmt", 
                aggregation, Aggregation.list(), lenient);
        }
        else {
            this.aggregation = aggregation;
        }
    }

    @Override public String getName() {
        return name;
    }

    /**
     * Keeps the name and the superclass reference equal. Changing this order or dropping the super
     * call would leave the stored reference stale.
     */
    @Override public void setName(String name) {
        this.name = name;
        // ...and this happens to be the reference as well
        super.setReference(name);
    }

    /**
     * Primitive view of the tri-state flag, obtained through coerce.
     */
    public boolean isHidden() {
        return coerce(hidden);
    }

    public Boolean isHiddenAsBoolean() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getSortOn() { return sortOn; }

    public void setSortOn(String sortOn) {
        setSortOn(sortOn, false);
    }
    
    /**
     * Checked against AbstractSortItem.SortOn tags; null clears, and an unrecognised value is
     * reported and not stored.
     */
    public void setSortOn(String sortOn, boolean lenient) {
        if ((null != sortOn)
                && (null == AbstractSortItem.SortOn.lookup(sortOn))) {
                reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", 
                    sortOn, AbstractSortItem.SortOn.list(), lenient);
            }
            else {
                this.sortOn = sortOn; 
            }
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The superclass writes the common fields first. createdBean must be a
        // RomAbstractDataItem, or the cast below throws ClassCastException.
        super.fillRomBean(createdBean, dictionary);
        RomAbstractDataItem bean = (RomAbstractDataItem) createdBean;
        // Passes true for ignoreMapping, which this class's getter disregards.
        bean.setExternalReference(getExternalReference(true));
        bean.setLabel(getLabel());
        bean.setUsage(getUsage());
        bean.setFormat(getFormat());
        bean.setAggregation(getAggregation());
        // Copies the Boolean, not the coerced primitive, so an unset flag stays null in the bean.
        bean.setHidden(isHiddenAsBoolean());
        bean.setSortOn(getSortOn());
    }
    
    /**
     * Loads this item's fields from the given ROM bean.
     * @param romBean The bean to read from.
     * @param beanToElementMap The dictionary of already loaded elements.
     * @return ReportElementInterface
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // Values are read back through the strict setters (lenient false). An invalid usage,
        // aggregation or sortOn tag in the bean is therefore reported rather than silently stored.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractDataItem bean = (RomAbstractDataItem) romBean;
        setExternalReference(bean.getExternalReference());
        setLabel(bean.getLabel());
        setUsage(bean.getUsage());
        setFormat(bean.getFormat());
        setAggregation(bean.getAggregation());
        setHidden(bean.isHiddenAsBoolean());
        setSortOn(bean.getSortOn());
        return this;
    }

    /**
     * Copies this item's fields into the given shell duplicate.
     * @param duplicateElement The shell duplicate object.
     * @return The duplicate object
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {

        // The superclass fills the inherited parts of the shell and returns it. The cast assumes
        // the shell is an AbstractDataItem.
        AbstractDataItem dup = (AbstractDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement);

        dup.setExternalReference(getExternalReference(true));
        dup.setLabel(getLabel());
        dup.setUsage(getUsage());
        dup.setFormat(getFormat());
        dup.setAggregation(getAggregation());
        dup.setHidden(isHiddenAsBoolean());
        dup.setSortOn(getSortOn());

        return dup;
    }
    
}
