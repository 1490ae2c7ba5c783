package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateRange;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * This is the description of the available values for a prompt. In this case a
 * minimum and a maximum that define a range of date choices.
 */
public class DefaultValueDateRange extends DateValueAndRange
implements DefaultValuePromptInterface, SemanticValidationInterface {
    /** <p>Schema-defined name.</p>
    **<pre>
    * In case of date prompt defaults that are dynamic, ersatz values of "min" and "max" are put in place
    * to indicate that the min and/or the max of the prompt are not the actual min and/or the actual max
    * and the correct min and/or max have to be deduced contextually.
    **</pre>
    */
    private String dynamicMin;
    
    /** <p>Schema-defined name.</p>
    **<pre>
    * In case of date prompt defaults that are dynamic, ersatz values of "min" and "max" are put in place
    * to indicate that the min and/or the max of the prompt are not the actual min and/or the actual max
    * and the correct min and/or max have to be deduced contextually.
    **</pre>
    */
    private String dynamicMax;
    
    /** <p>Schema-defined name.</p>
    **<pre>
    * This is lower bound  of the date ranges with inclusive endpoints.
    **</pre>
    */
    private Double min;
    
    /** <p>Schema-defined name.</p>
    **<pre>
    * This is upper bound  of the date ranges with inclusive endpoints.
    **</pre>
    */
    private Double max;


    /** {@inheritDoc} */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // The check only applies when both bounds are set; dynamic bounds are not compared.
        Double min = getMinAsDouble();
        Double max = getMaxAsDouble();
        if ((min != null) && (max != null)) {
            double minValue = min.doubleValue();
            double maxValue = max.doubleValue();
            // Equal bounds pass, since both endpoints are inclusive; only min strictly above max
            // is reported, and only as a warning.
            if (minValue > maxValue) {
                sve.warnFromResource(this, "semantics.DefaultValueDateRange.minExceedsMax.txt");
            }
        }
    }

	/** <pre>
    * Allowable values are limited to the dynamic min words.
    **</pre>
	 * @return the dynamicMin
	 */
	public String getDynamicMin() {
		return dynamicMin;
	}

	/** <pre>
    * Allowable values are limited to the dynamic min words.
    **</pre>
	 * @param dynamicMin the dynamicMin to set
	 */
	public void setDynamicMin(String dynamicMin) {
		// The one-argument form is strict: lenient is false, so an unknown word is reported
		// without leniency.
		setDynamicMin(dynamicMin, false);
	}
	
	/** <pre>
    * Allowable values are limited to the dynamic min words.
    **</pre>
	* @param dynamicMin the dynamicMin to set
	* @param lenient if true, invalid argument will not cause an exception
	*/
	public void setDynamicMin(String dynamicMin, boolean lenient) {
		// Null clears the dynamic minimum and is always accepted; any other string must equal a
		// DynamicMin tag exactly, case included.
		if (dynamicMin == null || DynamicMin.matchesKey(dynamicMin)) {
			this.dynamicMin = dynamicMin;
		} else {
			// The message gets the rejected word and the comma-separated list of allowed tags; the
			// field keeps its old value.
			reportInvalidArgument("bireport.models.dateRange.dynamicMin.fmt", dynamicMin, DynamicMin.list(), lenient);
		}
	}

    /** <p>Schema-defined name.</p>
    **<pre>
    * List of possible values for Min
    **</pre>
    */
    public enum DynamicMin {
        /** The enum value represents this string in the XML.<br/><pre>This should always be "min".</pre> */
        DYNAMIC_MIN("min");

        private String tag;

        DynamicMin(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        public static boolean matchesKey(String key){
            return lookup(key) != null;
        }

        public static String list(){
            // Builds the tags joined by ", "; with the single tag this is just "min".
            StringBuilder sb = new StringBuilder();
            for (DynamicMin option : DynamicMin.values()){
                if(sb.length() > 0){
                    sb.append(", ");
                }
                sb.append(option.tag);
            }

            return sb.toString();
        }

        /**
         * Matching is exact String.equals; a null tag never matches and gives null.
         */
        public static DynamicMin lookup(String tag){
            for (DynamicMin dynamicMin : values()){
                if(dynamicMin.tag.equals(tag)){
                    return dynamicMin;
                }
            }
            return null;
        }
    }

	/** <pre>
    * Allowable values are limited to the dynamic max words.
    **</pre>
	 * @return the dynamicMax
	 */
	public String getDynamicMax() {
		return dynamicMax;
	}

	/** <pre>
    * Allowable values are limited to the dynamic max words.
    **</pre>
	 * @param dynamicMax the dynamicMax to set
	 */
	public void setDynamicMax(String dynamicMax) {
		setDynamicMax(dynamicMax, false);
	}
	
	/** <pre>
    * Allowable values are limited to the dynamic max words.
    **</pre>
	* @param dynamicMax the dynamicMax to set
	* @param lenient if true, invalid argument will not cause an exception
	*/
	public void setDynamicMax(String dynamicMax, boolean lenient) {
		// Null clears the dynamic maximum; other strings must equal a DynamicMax tag exactly, else
		// the old value stays.
		if (dynamicMax == null || DynamicMax.matchesKey(dynamicMax)) {
			this.dynamicMax = dynamicMax;
		} else {
			reportInvalidArgument("bireport.models.dateRange.dynamicMax.fmt", dynamicMax, DynamicMax.list(), lenient);
		}
	}

    /** <p>Schema-defined name.</p>
    **<pre>
    * List of possible values for Max
    **</pre>
    */
    public enum DynamicMax {
        /** The enum value represents this string in the XML.<br/><pre>This should always be "max".</pre> */
        DYNAMIC_MAX("max");

        private String tag;

        DynamicMax(String key) {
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
            for (DynamicMax option : DynamicMax.values()){
                if(sb.length() > 0){
                    sb.append(", ");
                }
                sb.append(option.tag);
            }

            return sb.toString();
        }

        public static DynamicMax lookup(String tag){
            for (DynamicMax dynamicMax : values()){
                if(dynamicMax.tag.equals(tag)){
                    return dynamicMax;
                }
            }
            return null;
        }
    }

	/** <pre>
    * This is lower bound  of the date ranges with inclusive endpoints.
    **</pre>
	 * @return the min
	 */
	public Double getMinAsDouble() {
		return min;
	}

	/** <pre>
    * This is lower bound  of the date ranges with inclusive endpoints.
    **</pre>
	 * @param min the min to set
	 */
	public void setMin(Double min) {
		this.min = min;
	}

	/** <pre>
    * This is upper bound  of the date ranges with inclusive endpoints.
    **</pre>
	 * @return the max
	 */
	public Double getMaxAsDouble() {
		return max;
	}

	/** <pre>
    * This is upper bound  of the date ranges with inclusive endpoints.
    **</pre>
	 * @param max the max to set
	 */
	public void setMax(Double max) {
		this.max = max;
	}

    /** {@inheritDoc} */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // look for an existing definition
        if (dictionary.containsKey(getKey())) {return dictionary.get(getKey());}
        RomDefaultValueDateRange newDefaultValueDateRangeBean = new RomDefaultValueDateRange();
        fillRomBean(newDefaultValueDateRangeBean, dictionary);
        return newDefaultValueDateRangeBean;
    }

    /** {@inheritDoc} */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDefaultValueDateRange bean = (RomDefaultValueDateRange) createdBean;
        bean.setMin(getMinAsDouble());
        bean.setMax(getMaxAsDouble());
        bean.setDataType(getDataType());
        bean.setDynamicMin(getDynamicMin());
        bean.setDynamicMax(getDynamicMax());
        
    }

    /** {@inheritDoc} */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomDefaultValueDateRange bean = (RomDefaultValueDateRange)romBean;

        // Fields are restored through the checking setters, so an unknown dynamic word in the bean
        // is reported here with lenient false.
        setMin(bean.getMinAsDouble());
        setMax(bean.getMaxAsDouble());
        setDataType(bean.getDataType());
        setDynamicMin(bean.getDynamicMin());
        setDynamicMax(bean.getDynamicMax());

        return this;
    }

    /** {@inheritDoc} */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DefaultValueDateRange duplicate = new DefaultValueDateRange();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/** {@inheritDoc} */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass fills its part first and hands back the duplicate, which is then cast and
		// given this range's own fields.
		DefaultValueDateRange duplicate = (DefaultValueDateRange)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setMin(getMinAsDouble());
        duplicate.setMax(getMaxAsDouble());
        duplicate.setDataType(getDataType());
        // Copying through the setters re-checks the dynamic words, which already passed that check
        // when first set.
        duplicate.setDynamicMin(getDynamicMin());
        duplicate.setDynamicMax(getDynamicMax());
		return duplicate;
	}
}
