package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** This is the description of the available values for a prompt. In this case a
 * single date value, which may be given dynamically.
 */
public class DefaultValueDateValue extends DateValueAndRange
    implements
DefaultValuePromptInterface,
DefaultValueCollectionMemberInterface {


    /** <p>Schema-defined name.</p>
    **<pre>
    * In case of date prompt defaults that are dynamic, ersatz values of "min", "max" and "first" are put
    * in place to indicate that the value of the prompt's default is not literally that and that the actual
    * default value has to be deduced contextually.
    **</pre>
    */
    private String dynamicValue;
    
    /** <p>Schema-defined name.</p>
    **<pre>
    * This is the default value for the prompt.
    **</pre>
    */
    private Double value;


    /** Getter for dynamicValue.
     * @return the dynamicValue
     */
    public String getDynamicValue() {
        return dynamicValue;
    }

    /** Setter for dynamicValue. This is a string which must match one of the {@link DynamicValue} tags.
     * @param dynamicValue the dynamicValue to set
     */
    public void setDynamicValue(String dynamicValue) {
        // Strict form: lenient is false, so a word outside the DynamicValue tags is reported
        // without leniency.
        setDynamicValue(dynamicValue, false);
    }

    /** Setter for dynamicValue. This is a string which must match one of the {@link DynamicValue} tags.
     * @param lenient if true, invalid argument will not cause an exception
     * @param dynamicValue the dynamicValue to set
     */
    public void setDynamicValue(String dynamicValue, boolean lenient) {
        // Null clears the dynamic value; otherwise the string must exactly match "min", "max" or
        // "first", and a rejected string leaves the old value.
        if (dynamicValue == null || DynamicValue.matchesKey(dynamicValue)) {
            this.dynamicValue = dynamicValue;
        } else {
            // The message receives the rejected word and the allowed tags, for example "min, max,
            // first".
            reportInvalidArgument("bireport.models.dateValue.dynamicValue.fmt", dynamicValue, DynamicValue.list(), lenient);
        }
    }


    /** <p>Schema-defined name.</p>
     **<pre>
     * List of possible dynamic values
     **</pre>
     */
    public enum DynamicValue {
        /** The enum value represents this string in the XML.<br/><pre>This should always be "min".</pre> */
        DYNAMIC_MIN("min"),
        /** The enum value represents this string in the XML.<br/><pre>This should always be "max".</pre> */
        DYNAMIC_MAX("max"),
        /** The enum value represents this string in the XML.<br/><pre>This should always be "first".</pre> */
        DYNAMIC_FIRST("first");

        private String tag;

        DynamicValue(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        public static boolean matchesKey(String key){
            return lookup(key) != null;
        }

        public static String list(){
            StringBuilder sb = new StringBuilder();
            for (DynamicValue option : DynamicValue.values()){
                if(sb.length() > 0){
                    sb.append(", ");
                }
                sb.append(option.tag);
            }

            return sb.toString();
        }

        /**
         * Exact, case-sensitive match; null or an unknown tag returns null, which matchesKey
         * treats as no match.
         */
        public static DynamicValue lookup(String tag){
            for (DynamicValue dynamicValue : values()){
                if(dynamicValue.tag.equals(tag)){
                    return dynamicValue;
                }
            }
            return null;
        }
    }

    /** <pre>
    * This is the default value for the prompt.
    **</pre>
     * @return the value
     */
    public Double getValueAsDouble() {
        return value;
    }

    /** <pre>
    * This is the default value for the prompt.
    **</pre>
     * @param value the value to set
     */
    public void setValue(Double value) {
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // look for an existing definition
        if (dictionary.containsKey(getKey())) {return dictionary.get(getKey());}
        RomDefaultValueDateValue newPromptDateValueBean = new RomDefaultValueDateValue();
        fillRomBean(newPromptDateValueBean, dictionary);
        return newPromptDateValueBean;
    }

    /** {@inheritDoc} */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDefaultValueDateValue bean = (RomDefaultValueDateValue) createdBean;
        bean.setValue(getValueAsDouble());
        bean.setDataType(getDataType());
        bean.setDynamicValue(getDynamicValue());
    }

    /** {@inheritDoc} */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomDefaultValueDateValue bean = (RomDefaultValueDateValue)romBean;

        setValue(bean.getValueAsDouble());
        setDataType(bean.getDataType());
        // The dynamic value is restored through the checking setter, so a bean with an unknown
        // word is reported with lenient false.
        setDynamicValue(bean.getDynamicValue());
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DefaultValueDateValue duplicate = new DefaultValueDateValue();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/** {@inheritDoc} */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        DefaultValueDateValue duplicate = (DefaultValueDateValue)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setValue(getValueAsDouble());
        duplicate.setDataType(getDataType());
        // Value and dynamic value are both copied; either may be null, and both may be set at
        // once.
        duplicate.setDynamicValue(getDynamicValue());
        return duplicate;
	}
    
}
