package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.KeywordValue;
import com.ralnoro.bireport.models.expression.NumericExpression;
import com.ralnoro.bireport.models.expression.StringExpression;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomPartition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

/**
 * Partition
 */
public class Partition extends ReportElement {

    /**
     * property for purpose
     * 
     */
    private String purpose;

    public String getPurpose() {
        return this.purpose;
    }

    public void setPurpose(String purpose) {
        setPurpose(purpose, false);
    }

    public void setPurpose(String purpose, boolean lenient) {
        // A null purpose is always accepted and clears the property; any other value must equal
        // one of the PurposeType tags exactly, case included.
        if (null == purpose || PurposeType.matchesKey(purpose)) {
            this.purpose = purpose;
        } else {
            // In lenient mode the report is left to reportInvalidArgument; the purpose is not
            // changed here in either mode.
            reportInvalidArgument(
                    "bireport.models.partition.purpose.fmt", purpose,
                    PurposeType.list(), lenient);
        }
    }

    /**
     * Tags, not enum names, are the stored values: a Partition holds "test", "train" or
     * "validate", never "PARTITION_PURPOSE_TEST".
     */
    public enum PurposeType {
        PARTITION_PURPOSE_TEST( "test" ),
        PARTITION_PURPOSE_TRAINING( "train" ),
        PARTITION_PURPOSE_VALIDATE( "validate" );

        private String tag;

        private PurposeType(String key) {
            this.tag = key;
        }

        public String getTag() {
            return this.tag;
        }

        public static boolean matchesKey(String key) {
            PurposeType dt = lookup(key);
            return dt != null;
        }

        /**
         * Builds the tag list for the error message in declaration order, e.g. "test, train,
         * validate".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (PurposeType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Returns null for an unknown or null tag, which matchesKey turns into false.
         */
        public static PurposeType lookup(String tag) {
            for(PurposeType purpose : values()) {
                if (purpose.tag.equals(tag)) {
                    return purpose;
                }
            }
            return null;
        }
    }
    /**
     * property for value
     * 
     */
    private String value;

    public String getValue() {
        return this.value;
    }

    /**
     * Accepted values are constant string or numeric expressions or the keyword MISSING. A null
     * value skips parsing and clears the property.
     */
    public void setValue(String value) {
        if (null != value) {
            UnicodeParser p = new UnicodeParser(value);
            try {
                p.parseExpression();
            } catch (ExpressionParseException epe) {
                ReportLogger.getLogger().debug(epe.getMessage());
                // reportBadExpression always throws, so a parse failure ends the call here and the
                // value is not stored.
                reportBadExpression(value);
            }
            ValueExpression exp = p.getValueExpression();
            if (isLegalValue(exp)) {
                this.value = value;
            } else {
                reportBadExpression(value);
            }
        }
        // Only reached when the value is null or passed the check, since both failure paths throw
        // first.
        this.value = value; // set it anyway
    }
    
    private boolean isLegalValue(ValueExpression exp) {
        // legal values are:
        // 1. a constant string expression
        // 2. a constant numeric expression
        // 3. the keyword MISSING
        // any other expression is not OK
        if (exp instanceof NumericExpression) {
            NumericExpression ne = (NumericExpression)exp;
            return ne.isConstant();
        } else if (exp instanceof StringExpression) {
            StringExpression se = (StringExpression)exp;
            return se.isConstant();
        } else if (exp instanceof KeywordValue) {
            KeywordValue kv = (KeywordValue)exp;
            // The keyword tag is compared case-sensitively against "MISSING".
            String val = kv.getKeyword().getTag();
            return "MISSING".equals(val);
        }
        return false;
    }
    
    private void reportBadExpression(String value) {
        String message = Utils.processFormat("bireport.models.partition.value.fmt", value);
        throw new IllegalArgumentException(message);
    }

    // Bean creation

    public Partition() {
    }

    /** 
     * This routine returns the RomReportElementInterface corresponding to the Partition.
     * 
     * @param dictionary of already made Bean objects. If object is already in
     *  dictionary, returns that Bean object. If not, creates new one.
     * 
     * @return RomReportElementInterface for this Partition
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // return any existing bean
        if (dictionary.containsKey( this.getKey() )) {
            // Reusing the bean already in the dictionary keeps one bean per element key, so shared
            // references map to one bean.
            return dictionary.get( this.getKey() );
        }

        // create new and transfer properties from element
        RomPartition newPartitionBean = new RomPartition();
        fillRomBean( newPartitionBean, dictionary );
        return newPartitionBean;
    }

    /** 
     * This routine transfers parameters from this element into the indicated Bean.
     * Will throw cast exception if wrong type is provided.
     * 
     * @param createdBean Bean object to be filled
     * @param dictionary used to convert references
     */    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);

        RomPartition bean = (RomPartition)createdBean;
        bean.setPurpose( this.getPurpose() );
        bean.setValue( this.getValue() );
    }

    /**
     * This routine loads data from the bean into this element.
     *  Will throw cast exception if wrong type is provided.
     *
     * @param romBean is the Bean object to load from
     * @param beanToElementMap is the dictionary of already-loaded objects
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomPartition bean = (RomPartition)romBean;

        // Loading goes through the validating setters, so a bean with an unknown purpose or a
        // non-constant value makes the load throw.
        setPurpose( bean.getPurpose() );

        setValue( bean.getValue() );

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // create new Partition object
        Partition duplicate = new Partition();
        // fill it
        return fillDeepCopy( copyArtifacts, duplicate );
     }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // fill in ancestors
        Partition duplicate = (Partition) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Copying through the setters re-validates; values that came through the setters pass
        // again.
        duplicate.setPurpose( getPurpose() );
        
        duplicate.setValue( getValue() );

        return duplicate;
    }
}
