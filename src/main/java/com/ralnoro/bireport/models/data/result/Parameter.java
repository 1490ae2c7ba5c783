package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomParameter;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * A single parameter with a label, prompt, format, data type and
 * contained value.
 */
public class Parameter extends ReportElement
implements LabeledElementInterface {
    /**
     * Every field starts null, and each one stays optional.
     */
    private String _label, _prompt, _format, _dataType, _containedValue;
   
    public String getLabel() {
        return _label;
    }
    
    public void setLabel(String label) {
        _label = label;
    }

    public String getPrompt() {
        return _prompt;
    }
    
    public void setPrompt(String prompt) {
        _prompt = prompt;
    }
    
    public String getFormat() {
        return _format;
    }
    
    public void setFormat(String format) {
        _format = format;
    }
    
    public String getDataType() {
        return _dataType;
    }
    
    /**
     * Values for the data type attribute
     */
    public enum DataTypeType {
        /** Number */
        type_double("double"),
        /** String */
        type_string("string")
        ;
        private String _tag;
        /**
         * The tag is the exact string accepted in the data type attribute, compared
         * case-sensitively.
         */
        DataTypeType(String key) { _tag = key; }
        public String getTag() { return _tag; }
        /**
         * Checks for a match of the given string with one of the legal
         * enumerated items.
         * @param key the incoming key to look for in the enumeration.
         * @return true if the key was defined in the enumeration 
         * @see #lookup(String)
         */
        public static boolean matchesKey(String key) {
            // Null never matches, because lookup compares each tag with equals(null).
            return lookup(key) != null;
        }
        /**
         * Lists the title of every enumerated item, for error reporting 
         * and the like 
         * @return a comma-separated list of enumeration titles
         */
        public static String list() {
            // Tags are listed in declaration order, for example "double, string".
            StringBuilder sb = new StringBuilder();
            for (DataTypeType dt : DataTypeType.values()) {
                if (sb.length() > 0) { sb.append(", "); }
                sb.append(dt._tag); 
            }
            return sb.toString();
        }
        /**
         * Locates the enumeration matching the incoming tag.
         * @param tag an incoming tag to look up in the enumeration
         * @return the found enumerated value or null if not found. 
         */
        public static DataTypeType lookup(String tag) {
            // Linear search with exact, case-sensitive matching: "Double" gives null.
            for (DataTypeType dataType : DataTypeType.values()) {
                if (dataType._tag.equals(tag)) {
                    return dataType;
                }
            }
            return null;
        }
    };
    
    /**
     * Calls {@link #setDataType(String, boolean)} with lenient = false
     * @param dataType the incoming data type
     */
    public void setDataType(String dataType) {
        // Strict by default; lenient mode is only available through the two-argument overload.
        setDataType(dataType, false);
    }
    
    /**
     * Sets the data type for the parameter. Valid values are those specified 
     * in {@link DataTypeType}.
     * @param dataType the incoming data type
     * @param lenient lenient argument
     */
    public void setDataType(String dataType, boolean lenient) {
        // Null is always accepted and clears the type; an unknown tag is reported and leaves the
        // earlier value in place.
        if ((dataType != null) && (! DataTypeType.matchesKey(dataType))) {
            // The message key, the bad value and the list of legal tags go to
            // reportInvalidArgument together with the lenient flag.
            reportInvalidArgument("bireport.models.result.parameter.dataType.fmt", 
                    dataType, DataTypeType.list(), lenient);
        } else {
            _dataType = dataType;
        }
    }

    /**
     * Retrieves the parameters label attribute. (Same as {@link #getLabel()}.
     * @return a label attribute
     */
    public String getLabelAttribute() {
        // This alias reads the same field as getLabel, so the two can never differ.
        return _label; 
    }
    
    /**
     * Sets the parameters label attribute. (Same as {@link #setLabel(String)}.
     * @param label the label
     */
    public void setLabelAttribute(String label) {
        _label = label; 
    }
    
    public String getContainedValue() {
        return _containedValue;
    }
    
    public void setContainedValue(String _containedValue) {
        this._containedValue = _containedValue;
    }

    /** for double-dispatch */
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // A leaf element has no children, so the result is either the parent's answer or next.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        return Continuation.next;
    }

    /**
     * Converting to a ROM DCF Parameter bean 
     * @param dictionary  name/ID checking dictionary to ensure object 
     * has only one binding extant per individual element binding.
     * @return a constructed DCF ROM parameter bean
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomParameter newParameterBean;
        // An existing bean for this key is reused, so one element never yields two beans.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        newParameterBean = new RomParameter();
        fillRomBean(newParameterBean, dictionary);
        return newParameterBean;
    }

    /*
     * fill ROM bean
     * 
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomParameter bean = (RomParameter)createdBean;
        
        bean.setLabel(getLabel());
        bean.setPrompt(getPrompt());
        // The data type is copied unchecked, since it was already validated when it was set.
        bean.setDataType(getDataType());
        bean.setContainedValue(getContainedValue());
        bean.setFormat(getFormat());
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomParameter bean = (RomParameter)romBean;
        setLabel(bean.getLabel());
        setPrompt(bean.getPrompt());
        // This goes through the strict setter, so an unknown type from the bean is reported and
        // the field keeps its prior value.
        setDataType(bean.getDataType());
        setContainedValue(bean.getContainedValue());
        setFormat(bean.getFormat());
        return this;
    }
    
    /* Deep copy */
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Parameter duplicate = new Parameter();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
     
    /**
     * Called by {@link #deepElementCopy(DeepCopyArtifacts)} above. 
     * @param duplicateElement duplicate element
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // Strings are shared rather than cloned; that is enough for a deep copy because strings
        // are immutable.
        Parameter dup = (Parameter) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setLabel(getLabel());
        dup.setPrompt(getPrompt());
        // A copied type passes validation again, but it is always either null or a legal tag.
        dup.setDataType(getDataType());
        dup.setContainedValue(getContainedValue());
        dup.setFormat(getFormat());
        return dup;
    }
    
}
