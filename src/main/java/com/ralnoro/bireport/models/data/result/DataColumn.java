package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDataColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A column of result data, carrying an optional aggregation and data type, each checked against
 * its own enum of keys.
 */
public class DataColumn extends ReportElement {

    private String aggregation = null;
    private String dataType = null;

    /**
     * The list of supported DataColumn#aggregation attribute values.
     */
    public enum ColumnAggregation {
        /** Number of rows total. */
        nobs("totalCount"),
        /** Number of rows. */
        count("count"),
        /** The maximum of values in the group. */
        max("max"),
        /** The minimum of values in the group. */
        min("min"),
        /** The sum of values in the group. */
        sum("sum"),
        /** Coefficient of variation. */
        coefficientOfVariation("coefficientOfVariation"),
        /** Corrected sum of squares. */
        correctedSumOfSquares("correctedSumOfSquares"),
        /** Number of missing values. */
        countMissing("countMissing"),
        /** The first quartile. */
        firstQuartile("firstQuartile"),
        /** The median of values in the group. */
        median("median"),
        /** Probability value. */
        pValue("pValue"),
        /** Standard Deviation. */
        standardDeviation("standardDeviation"),
        /** Standard error or standard error statistic. */
        standardErrorStatistic("standardErrorStatistic"),
        /** The third quartile. */
        thirdQuartile("thirdQuartile"),
        /** A student's t statistic. */
        tStatistic("tStatistic"),
        /** Uncorrected sum of squares. */
        uncorrectedSumOfSquares("uncorrectedSumOfSquares"),
        /** Variance. */
        variance("variance"),
        /** Kurtosis. */
        kurtosis("kurtosis"),
        /** Mode. */
        mode("mode"),
        /** Skew. */
        skew("skew");

        private String _key;

        private ColumnAggregation(final String key) {
            _key = key;
        }

        /**
         * Lists the keys in declaration order for the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (ColumnAggregation dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * Matching is exact and case-sensitive; a null key never matches.
         */
        static boolean matchesKey(final String key) {
            for (ColumnAggregation aggregation : values()) {
                if(aggregation._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The aggregation to be computed.
     *
     * @return the aggregation type, or null if unspecified
     */
    public String getAggregation() {
        return aggregation;
    }

    /**
     * The aggregation to be computed.
     *
     * @param aggregation
     * @throws ArgumentException if the argument is not valid
     */
    public void setAggregation(final String aggregation) {
        setAggregation(aggregation, false);
    }

    /**
     * The aggregation to be computed.
     *
     * @param aggregation
     * @param lenient If true the setter will not reject a bad argument
     * @throws ArgumentException if the argument is not valid
     */
    public void setAggregation(final String aggregation, final boolean lenient) {
        // Null always passes and clears the aggregation; any other value must be one of the
        // ColumnAggregation keys.
        if ((aggregation == null) || ColumnAggregation.matchesKey(aggregation)) {
            this.aggregation = aggregation;
        } else {
            // A rejected value leaves the previous aggregation in place, whether or not lenient is
            // set.
            this.reportInvalidArgument("bireport.models.data.result.column.aggregation.fmt", aggregation, ColumnAggregation.list(), lenient);
        }
    }

    /**
     * The list of supported DataColumn#dataType attribute values.
     */
    public enum ColumnType {
        /** SAS date. */
        date("date"),
        /** SAS datetime. */
        datetime("datetime"),
        /** A float based data type. */
        doublefloat("double"),
        /** An integer. */
        integer("int"),
        /** A SAS time value. */
        time("time");

        private String _key;

        /**
         * The constant name and the key can differ: doublefloat takes "double" and integer takes
         * "int".
         */
        private ColumnType(final String key) {
            _key = key;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (ColumnType dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt._key);
            }
            return sb.toString();
        }

        static boolean matchesKey(final String key) {
            for (ColumnType type : values()) {
                if(type._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * An optional data type for the column. It is usually determined by the source column.
     *
     * @return the data type, or null if unspecified
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * An optional data type for the column. It is usually determined by the source column.
     *
     * @param dataType
     * @throws ArgumentException if the argument is not valid
     */
    public void setDataType(final String dataType) {
        setDataType(dataType, false);
    }

    /**
     * An optional data type for the column. It is usually determined by the source column.
     *
     * @param dataType
     * @param lenient If true the setter will not reject a bad argument
     * @throws ArgumentException if the argument is not valid
     */
    public void setDataType(final String dataType, final boolean lenient) {
        // Null always passes and clears the type; any other value must be one of the ColumnType
        // keys.
        if ((dataType == null) || ColumnType.matchesKey(dataType)) {
            this.dataType = dataType;
        } else {
            // A rejected value leaves the previous data type in place.
            this.reportInvalidArgument("bireport.models.data.result.column.datatype.fmt", dataType, ColumnType.list(), lenient);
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
        // An existing bean for this key is returned as is, so a column shared between elements
        // serializes once.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        } else {
            RomDataColumn newDataColumnBean = new RomDataColumn();

            this.fillRomBean(newDataColumnBean, dictionary);

            return newDataColumnBean;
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
        RomDataColumn bean = (RomDataColumn) createdBean;

        bean.setAggregation(this.getAggregation());
        bean.setDataType(this.getDataType());
    }

    /**
     * Given a Rom Bean that represents a report object it loads the ReportElement from the information in the Rom Bean.
     * 
     * @param romBean the input RomBean to be loaded into the DataColumn
     * @param beanToElementMap a temporary Bean to Element Map used when turning Rom Beans into ReportElements
     * @return the corresponding DataColumn
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDataColumn bean = (RomDataColumn) romBean;

        // Loading uses the strict setters, so an unknown aggregation or type in the bean is
        // rejected here.
        this.setAggregation(bean.getAggregation());
        this.setDataType(bean.getDataType());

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
        DataColumn duplicate = new DataColumn();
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
        // Both fields are strings, so copying the references is enough for a deep copy.
        DataColumn duplicate = (DataColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setAggregation(this.getAggregation());
        duplicate.setDataType(this.getDataType());

        return duplicate;
    }
}
