/*
 * Represents a result column with an optional data type held as a tag string, and carries it
 * through bean conversion and deep copy. Every assignment goes through setDataType, which accepts
 * null or a tag known to DataType. An unknown tag is passed to reportInvalidArgument together with
 * the accepted tags, and the stored value stays as it was.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomNumericColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class NumericColumn extends AbstractResultColumn {

    /**
     * Holds a tag such as "int", not the enum constant's name; null means no type is set.
     */
    private String dataType = null;

    /**
     * A tag can differ from the constant's name: doublefloat has the tag "double" and integer has
     * "int".
     */
    public enum DataType {
        date("date"), 
        datetime("datetime"),
        doublefloat("double"), 
        integer("int"), 
        time("time");

        private String _tag;

        DataType(String key) {
            _tag = key;
        }

        public String getTag() {
            return _tag;
        }

        /**
         * Joins the tags in declaration order with ", ", giving "date, datetime, double, int,
         * time" for the error message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (DataType dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Matches tags exactly and case-sensitively: "double" finds doublefloat, while
         * "doublefloat" or "Double" give null. A null key also gives null.
         */
        public static DataType lookup(String key) {
            for (DataType type : values()) {
                if (type._tag.equals(key))
                    return type;
            }
            return null;
        }
    }

    public NumericColumn() {
        super();
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        // The one-argument form is the strict one, so lenient is false.
        setDataType(dataType, false);
    }
    public void setDataType(String dataType, boolean lenient) {
        // A non-null unknown tag goes to reportInvalidArgument with the lenient flag and is not
        // stored. Null clears the type.
        if (dataType != null && !DataType.matchesKey(dataType))
            reportInvalidArgument("bireport.models.data.result.numeric.column.datatype.fmt", dataType, DataType.list(), lenient);
        else
            this.dataType = dataType;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is reused instead of building another one.
        if(dictionary.containsKey(getKey()))
            return (RomReportElementInterface) dictionary.get(getKey());
        RomNumericColumn newNumericColumnBean = new RomNumericColumn();
        fillRomBean(newNumericColumnBean, dictionary);
        return newNumericColumnBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean,dictionary);
        RomNumericColumn bean = (RomNumericColumn) createdBean;

        bean.setDataType(this.getDataType());        
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomNumericColumn bean = (RomNumericColumn) romBean;

        // Loading uses the strict setter, so an unknown tag in the bean is reported rather than
        // stored.
        this.setDataType(bean.getDataType());        
        return this ;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        NumericColumn duplicate = new NumericColumn();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        NumericColumn duplicate = (NumericColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The field is only assigned through setDataType, so the value copied here has already
        // passed its check.
        duplicate.setDataType(this.getDataType());
        return duplicate;
    }

}
