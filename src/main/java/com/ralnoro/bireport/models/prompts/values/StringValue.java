/*
 * Holds one text prompt value plus an optional dynamic keyword, of which only "first" is accepted.
 * The value is stored as given, while the keyword passes through the checking setter; both are
 * carried out to a RomStringValue bean, back in from one, and into a deep copy.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * &lt;xs:complexType name="StringValue"&gt;
 * &lt;xs:complexContent&gt;
 * &lt;xs:extension base="impl:PromptValue"&gt;
 * &lt;xs:attribute name="value" type="xs:string" use="required"&gt; &lt;/xs:attribute&gt;
 * &lt;/xs:extension&gt;
 * &lt;/xs:complexContent&gt;
 * &lt;/xs:complexType&gt;
 */
public class StringValue extends ReportElement implements
AbstractPromptValueInterface,
DefaultValuePromptInterface,
CollectionMemberInterface,
DefaultValueCollectionMemberInterface
{
	/**
	 * Free text with no checks; null and empty strings are kept as given.
	 */
	private String value;
	
	/**
	 * Leaves value and keyword null; deepElementCopy starts from this and fills the fields
	 * afterwards.
	 */
	public StringValue() {};

	public StringValue(String s) {
		value = s;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Independent of value; only null or "first" is ever stored here, because the two-argument
	 * setter is the only writer.
	 */
	private String dynamicValue;

	public String getDynamicValue() {
		return dynamicValue;
	}
	
	public void setDynamicValue(String dynamicValue) {
		setDynamicValue(dynamicValue,false);
	}

	/**
	 * Null clears the keyword; other text must equal "first" exactly, else the field keeps its
	 * previous value and reportInvalidArgument gets the resource key, the text, the allowed list
	 * and the lenient flag.
	 */
	public void setDynamicValue(String dynamicValue, boolean lenient) {
		if (dynamicValue!=null && 
				!DynamicValue.matchesKey(dynamicValue)) {
			reportInvalidArgument("bireport.models.prompts.values.stringValue.dynamicValue.fmt", //NOI18N
					dynamicValue,
					DynamicValue.list(),lenient);
		} else {
			this.dynamicValue = dynamicValue;
		}
	}

	/**
	 * Separate from NumberValue.DynamicValue: only "first" is listed, so "min" and "max" are
	 * rejected for text values.
	 */
	public enum DynamicValue {
		FIRST("first");//NOI18N
		
		private String tag;
		
		DynamicValue(String key) { tag = key;}			
		public String getTag() { return tag;}
		static public boolean matchesKey(String key) {
			return lookup(key)!=null;
		}
		static public String list() {
			StringBuilder sb = new StringBuilder();
			DynamicValue [] rep = DynamicValue.values();
			for (DynamicValue dt : rep) {
				if (sb.length() > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Exact, case-sensitive scan; "First" or null returns null.
		 */
		static public DynamicValue lookup(String tag) {
			for (DynamicValue dynamicValue : DynamicValue.values()) {				
				if (dynamicValue.tag.equals(tag)) return dynamicValue;
			}
			return null;
		}
	}
	
	/**
	 * Returns the existing bean for this element's key so each element maps to one bean; otherwise
	 * builds and fills a RomStringValue.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else {
			RomStringValue newStringValueBean = new RomStringValue();
			fillRomBean(newStringValueBean, dictionary);
			return newStringValueBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStringValue bean = (RomStringValue)createdBean;
		bean.setValue(getValue());
		bean.setDynamicValue(getDynamicValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		// Loads through the strict setter, so an unknown keyword in the bean is reported and the
		// current one kept.
		RomStringValue bean = (RomStringValue)romBean;
		setValue(bean.getValue());
		setDynamicValue(bean.getDynamicValue());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		StringValue duplicate = new StringValue();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The keyword revalidates without failure, since stored keywords are always null or
		// "first".
		StringValue duplicate = (StringValue)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setValue(getValue());
		duplicate.setDynamicValue(getDynamicValue());
		return duplicate;
	}
}
