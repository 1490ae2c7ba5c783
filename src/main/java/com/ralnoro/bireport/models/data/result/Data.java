package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomData;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Result data held inline as a values string, with flags for indexing, column headers, format
 * variant and available row count; each flag may be left unset.
 */
public class Data extends AbstractResultData {

    /**
     * Held as an opaque string; it is not parsed or checked in this class.
     */
    private String values = null;
    private String formatVariant;
    private Boolean indexed;
    /** The underlying variable whose accessor is {@link #isColumnHeaders()}. */
    private Boolean columnHeaders;
    /** The underlying variable whose accessor is {@link #getAvailableRowCount()}. */
    private Long availableRowCount;

    /**
     * Allows a client to specify a formatVariant, which internally is passed as a result parameter
     * for easy retrieval.
     *
     * @return the format variant tag
     */
    public String getFormatVariant() {
        return formatVariant;
    }

    /**
     * Allows a client to specify a formatVariant, which internally is passed as a result parameter
     * for easy retrieval.
     *
     * @param formatVariant
     * @throws ArgumentException if the argument is not valid
     */
    public void setFormatVariant(final String formatVariant) {
        setFormatVariant(formatVariant, false);
    }

    /**
     * Allows a client to specify a formatVariant, which internally is passed as a result parameter
     * for easy retrieval.
     *
     * @param formatVariant
     * @param lenient If true the setter will not reject a bad argument
     * @throws ArgumentException if the argument is not valid, and lenient is false
     */
    public void setFormatVariant(final String formatVariant, final boolean lenient) {
        // Null is accepted and clears the variant; any other value must equal one of the
        // FormatVariantType tags exactly, case included.
        if ((formatVariant == null) || FormatVariantType.matchesKey(formatVariant)) {
            this.formatVariant = formatVariant;
        } else {
            // On a rejected value the previous variant is kept; lenient decides whether the report
            // throws.
            this.reportInvalidArgument("bireport.models.data.formatVariant.fmt", formatVariant, FormatVariantType.list(), lenient);
        }
    }

    /**
     * Data: Format Variant Types.
     */
    public enum FormatVariantType {
        /** Report that the output table will be using a more internal raw format. */
        INTERNAL_RAW("internalRaw"),
        /** Report that the output table will be using a more external raw format. */
        EXTERNAL_RAW("externalRaw"),
        /** Report that the output table will use the external formatted format. */
        EXTERNAL_FORMATTED("externalFormatted");

        private String tag;

        /**
         * The tag is the external spelling that is validated and serialized, for example
         * "internalRaw" for INTERNAL_RAW.
         */
        private FormatVariantType(final String key) {
            tag = key;
        }

        public String getTag() {
            return tag;
        }

        public static boolean matchesKey(final String key) {
            return lookup(key) != null;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (FormatVariantType dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Returns null both for a null tag and for an unknown one, so matchesKey treats the two
         * alike.
         */
        public static FormatVariantType lookup(final String tag) {
            for (FormatVariantType formatVariant : values()) {
                if (formatVariant.tag.equals(tag)) {
                    return formatVariant;
                }
            }
            return null;
        }
    }

    /**
     * Gets the value of indexed if it's specified, otherwise false.
     *
     * @return true if the column is indexed
     */
    public boolean isIndexed() {
        // Unset reads as false here; the AsBoolean getter is the one to use when null must be
        // kept.
        return coerce(indexed);
    }

    /**
     * Only use this method if you need to know if the indexed was explicitly specified.
     *
     * @return null if it wasn't specified
     */
    public Boolean isIndexedAsBoolean() {
        return indexed;
    }

    /**
     * When TRUE, the Data rows are elements in an array (e.g. JSON array) and the column series is an array of names, positionally
     * associated with each data row.
     *
     * @param indexed
     */
    public void setIndexed(final Boolean indexed) {
        this.indexed = indexed;
    }

    /**
     * Gets the value of columnHeaders if it's specified, otherwise false.
     *
     * @return true if a column headers file should be produced
     */
    public boolean isColumnHeaders() {
        return coerce(columnHeaders);
    }

    /**
     * Only use this method if you need to know if the columnHeaders was explicitly specified.
     *
     * @return null if it wasn't specified
     */
    public Boolean isColumnHeadersAsBoolean() {
        return columnHeaders;
    }

    /**
     * If true, a separate column header file is produced.
     *
     * | Value   | Description
     * |---------|-------------------
     * | true    | A column headers file should be produced
     * | false   | (default) A column header file should not be produced
     *
     * @param columnHeaders
     */
    public void setColumnHeaders(final Boolean columnHeaders) {
        this.columnHeaders = columnHeaders;
    }

    /**
     * A positive number telling the number of rows of data that are available. The default value is 0, which means all rows are
     * available.
     *
     * @return the row count, or 0 if unspecified
     */
    public long getAvailableRowCount() {
        // Unset reads as 0, which the class treats as meaning all rows are available.
        return coerce(availableRowCount);
    }

    /**
     * A positive number or null telling the number of rows of data that are available. The default value is null, which means all
     * rows are available.
     *
     * @return the row count, or null if unspecified
     */
    public Long getAvailableRowCountAsLong() {
        return availableRowCount;
    }

    /**
     * A positive number telling the number of rows of data that are available.
     *
     * @param availableRowCount
     */
    public void setAvailableRowCount(final long availableRowCount) {
        // The primitive overload cannot clear the value; use the Long overload with null for that.
        this.availableRowCount = availableRowCount;
    }

    /**
     * A positive number or null telling the number of rows of data that are available.
     *
     * @param availableRowCount
     */
    public void setAvailableRowCount(final Long availableRowCount) {
        // No range check is made, so zero or negative counts are stored as given.
        this.availableRowCount = availableRowCount;
    }

    /**
     * Returns a Rom Bean. If the specified dictionary contains a Jaxbean with the same key, returns that.
     * Creates a Jaxbean for this ReportElement, loads it, and returns it.
     *
     * @param dictionary an instance of BeanElementDictionary that is used to deal with loops in the ReportElement
     * @return an instance of the corresponding Rom Bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reusing a bean that is already in the dictionary keeps shared references pointing at one
        // bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        } else {
            RomData newDataBean = new RomData();

            this.fillRomBean(newDataBean, dictionary);

            return newDataBean;
        }
    }

    /**
     * Given a Rom Bean and a dictionary, fills the Rom Bean with the information from the corresponding ReportElement.
     * The dictionary is used to make the mapping between ReportElements and Jaxbeans and should contain any already created Jaxbeans.
     * 
     * @param createdBean
     * @param dictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomData bean = (RomData) createdBean;
        bean.setValues(this.getValues());
        bean.setIndexed(this.isIndexedAsBoolean());
        bean.setFormatVariant(this.getFormatVariant());
        bean.setColumnHeaders(this.isColumnHeadersAsBoolean());
        // The boxed getters are used so that unset fields stay null in the bean rather than
        // turning into false or 0.
        bean.setAvailableRowCount(this.getAvailableRowCountAsLong());
    }

    /**
     * Given a Rom Bean that represents a report object it loads the ReportElement from the information in the Rom Bean.
     * 
     * @param romBean the input RomBean to be loaded into the Data
     * @param beanToElementMap a temporary Bean to Element Map used when turning Rom Beans into ReportElements
     * @return the corresponding Data
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomData bean = (RomData) romBean;
        this.setValues(bean.getValues());
        this.setIndexed(bean.isIndexedAsBoolean());
        // Uses the strict setter, so an unknown variant in the bean is rejected during load.
        this.setFormatVariant(bean.getFormatVariant());
        this.setColumnHeaders(bean.isColumnHeadersAsBoolean());
        this.setAvailableRowCount(bean.getAvailableRowCountAsLong());
        return this;
    }

    /**
     * Returns a deep copy of this class.
     *
     * @return a {@link com.ralnoro.bireport.models.ReportElement} reference to a deep copy of this object instance
     * @throws ReportDeepCopyException if an exception occurs while invoking {@link #fillDeepCopy(DeepCopyArtifacts, ReportElement)}
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Data duplicate = new Data();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills the output instance with some information copied from this instance. Updates the given instance of
     * {@link DeepCopyArtifacts} to be able to support the copying of circular references.
     *
     * @param copyArtifacts an instance of a {@link DeepCopyArtifacts}
     * @param duplicateElement an instance of a {@link com.ralnoro.bireport.models.ReportElement}
     * @return a reference to a copy of this object instance
     * @throws ReportDeepCopyException if an exception occurs while invoking {@link ReportElement#fillDeepCopy(DeepCopyArtifacts, ReportElement)}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass copy runs first and registers the duplicate for circular references; the
        // fields below are all immutable values and are copied directly.
        Data duplicate = (Data) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setValues(this.getValues());
        duplicate.setIndexed(this.isIndexedAsBoolean());
        duplicate.setFormatVariant(this.getFormatVariant());
        duplicate.setColumnHeaders(this.isColumnHeadersAsBoolean());
        duplicate.setAvailableRowCount(this.getAvailableRowCountAsLong());
        return duplicate;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // A stop or skip from the superclass visit is passed straight back; this class adds
        // nothing of its own to the visit.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) { 
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }
}
