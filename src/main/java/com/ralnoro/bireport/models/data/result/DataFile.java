package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDataFile;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Result data kept in a file, named by file, with the same flags as Data.
 */
public class DataFile extends AbstractResultData {

    private Boolean indexed;
    private Boolean columnHeaders;
    /** The underlying variable whose accessor is {@link #getFile()}. */
    private String file = null;
    private Long availableRowCount;
    private String formatVariant;

    /**
     * Gets the value of indexed if it's specified, otherwise false.
     *
     * @return true if the column is indexed
     */
    public boolean isIndexed() {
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
     * The file containing the Data values.
     *
     * @return the file, or null if unspecified
     */
    public String getFile() {
        return file;
    }

    /**
     * The file containing the Data values.
     *
     * @param file
     */
    public void setFile(final String file) {
        this.file = file;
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
        this.availableRowCount = availableRowCount;
    }

    /**
     * Allows a client to specify a formatVariant, which internally is passed as a result parameter
     * for easy retrieval.
     *
     * @return the format variant type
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
        // Null is accepted and clears the variant; there is no lenient overload here, so an
        // invalid value is always reported through the non-lenient path.
        if ((formatVariant == null) || FormatVariantType.matchesKey(formatVariant)) {
            this.formatVariant = formatVariant;
        } else {
            // A rejected value leaves the previous variant in place.
            this.reportInvalidArgument("bireport.models.data.formatVariant.fmt", formatVariant, FormatVariantType.list());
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
         * Returns null for a null tag or an unknown one; matchesKey depends on that.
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
     * Returns a Rom Bean. If the specified dictionary contains a Jaxbean with the same key, returns that.
     * Creates a Jaxbean for this ReportElement, loads it, and returns it.
     *
     * @param dictionary an instance of BeanElementDictionary that is used to deal with loops in the ReportElement
     * @return an instance of the corresponding Rom Bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is returned as is, keeping shared references to one bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        } else {
            RomDataFile newDataFileBean = new RomDataFile();

            this.fillRomBean(newDataFileBean, dictionary);

            return newDataFileBean;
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
        RomDataFile bean = (RomDataFile) createdBean;

        bean.setFormatVariant(this.getFormatVariant());
        bean.setColumnHeaders(this.isColumnHeadersAsBoolean());
        bean.setFile(this.getFile());
        bean.setIndexed(this.isIndexedAsBoolean());
        // The boxed getters keep unset fields null in the bean.
        bean.setAvailableRowCount(this.getAvailableRowCountAsLong());
    }

    /**
     * Given a Rom Bean that represents a report object it loads the ReportElement from the information in the Rom Bean.
     * 
     * @param romBean the input RomBean to be loaded into the DataFile
     * @param beanToElementMap a temporary Bean to Element Map used when turning Rom Beans into ReportElements
     * @return the corresponding DataFile
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDataFile bean = (RomDataFile) romBean;

        // Uses the strict setter, so an unknown variant in the bean fails the load.
        this.setFormatVariant(bean.getFormatVariant());
        this.setColumnHeaders(bean.isColumnHeadersAsBoolean());
        this.setFile(bean.getFile());
        this.setIndexed(bean.isIndexedAsBoolean());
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
        DataFile duplicate = new DataFile();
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
        // The superclass copy registers the duplicate first; the remaining fields are immutable
        // values and are copied directly.
        DataFile duplicate = (DataFile) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setFormatVariant(this.getFormatVariant());
        duplicate.setColumnHeaders(this.isColumnHeadersAsBoolean());
        duplicate.setFile(this.getFile());
        duplicate.setIndexed(this.isIndexedAsBoolean());
        duplicate.setAvailableRowCount(this.getAvailableRowCountAsLong());

        return duplicate;
    }
}
