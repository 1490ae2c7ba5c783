/*
 * Holds one numeric prompt value as either a whole number (Long) or a floating value (Double),
 * with a type tag of "int" or "double" naming which one applies, plus an optional dynamic keyword.
 * Constructors pick the type from their argument, and the tag and keyword setters check input
 * against the nested enums before storing it. The same four fields go out to a RomNumberValue
 * bean, come back from one, and are carried into a deep copy, each time through the setters.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * 
 * &lt;xs:complexType name="NumberValue"&gt;
 * &lt;xs:complexContent&gt;
 * &lt;xs:extension base="impl:PromptValue"&gt;
 * &lt;xs:attribute name="fixedValue" type="xs:long"&gt; &lt;/xs:attribute&gt;
 * &lt;xs:attribute name="doubleValue" type="xs:double"&gt; &lt;/xs:attribute&gt;
 * <xs:attribute name="type" default="int">
 *  <xs:simpleType>
 *    <xs:restriction base="xs:string">
 *      <xs:enumeration value="double"/>
 *      <xs:enumeration value="int"/>
 *    </xs:restriction>
 *  </xs:simpleType>
 * </xs:attribute>
 * &lt;/xs:extension&gt;
 * &lt;/xs:complexContent&gt;
 * &lt;/xs:complexType&gt;
 */
public class NumberValue extends ReportElement implements
		AbstractPromptValueInterface,
		DefaultValuePromptInterface,
		CollectionMemberInterface,
		DefaultValueCollectionMemberInterface
		
{

	/**
	 * Only null or one of the DynamicValue tags is ever stored here, because the two-argument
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
	 * Null clears the keyword. Any other text must equal a tag exactly, case included, such as
	 * "max"; otherwise the field keeps its previous value and reportInvalidArgument gets the
	 * resource key, the rejected text, the allowed list and the lenient flag.
	 */
	public void setDynamicValue(String dynamicValue, boolean lenient) {
		if (dynamicValue!=null && 
				!DynamicValue.matchesKey(dynamicValue)) {
			reportInvalidArgument("bireport.models.numberValue.dynamicValue.fmt", // NOI18N
					dynamicValue,
					DynamicValue.list(),lenient);
		} else {
			this.dynamicValue = dynamicValue;
		}
	}
	public enum DynamicValue {
		DYNAMIC_MIN("min"),//NOI18N
		DYNAMIC_MAX("max"),//NOI18N
		DYNAMIC_FIRST("first");//NOI18N
		
		private String tag;
		
		DynamicValue(String key) { tag = key;}			
		public String getTag() { return tag;}
		static public boolean matchesKey(String key) {
			return lookup(key)!=null;
		}
		/**
		 * Joins the tags in declaration order with a comma and space, giving "min, max, first" for
		 * the invalid-argument message.
		 */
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
		 * Linear scan with equals, so a null or differently cased tag finds nothing and returns
		 * null, which is how matchesKey rejects it.
		 */
		static public DynamicValue lookup(String tag) {
			for (DynamicValue dynamicValue : DynamicValue.values()) {				
				if (dynamicValue.tag.equals(tag)) return dynamicValue;
			}
			return null;
		}
	}

	/**
	 * Maps the schema's type strings to constants: "double" is floating and "int" is fixed.
	 */
	public enum NumberValueType {
		floating("double"),//NOI18N
		fixed("int");//NOI18N
		
		private String _tag;
		public String getTag() { return _tag;}
		NumberValueType(String tag) { _tag = tag;}
		
		public static String list() {
			StringBuilder sb = new StringBuilder();
			NumberValueType [] rep = values();
			for (NumberValueType dt : rep) {
				if (sb.length() > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}
		public static NumberValueType lookup(String tag) {
			for (NumberValueType type : NumberValueType.values()) {
				if (type.getTag().equals(tag)) {
					return type;
				}
			}
			return null;
		}
	}
	/**
	 * Starts as "int", matching the schema default, so an instance from the no-argument
	 * constructor reads as a whole-number value.
	 */
	private String type = "int";//NOI18N
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		setType(type,false);
	}

	/**
	 * Same pattern as setDynamicValue: null is stored as is, a known tag such as "double" is
	 * stored, and anything else leaves the old type and is reported.
	 */
	public void setType(String type, boolean lenient) {
		if (type!=null &&
				NumberValueType.lookup(type)==null) {
			reportInvalidArgument("bireport.models.prompts.values.number.type.fmt", // NOI18N
					type,
					NumberValueType.list(),lenient);
		} else {
			this.type = type;
		}
	}

	private Long fixedValue = null;

	private Double doubleValue = null;

	public NumberValue() {
	}

	/**
	 * Sets the type before the value so the two agree; NumberValue(2.5) yields type "double" with
	 * doubleValue 2.5 and fixedValue null.
	 */
	public NumberValue(Double d) {
		setType("double");//NOI18N
		setDoubleValue(d);
	}

	public NumberValue(Long longValue) {
		setType("int");//NOI18N
		setFixedValue(longValue);
	}

	/**
	 * Widens the int to a Long, so NumberValue(7) stores fixedValue 7L under type "int".
	 */
	public NumberValue(int intValue) {
		setType("int");//NOI18N
		setFixedValue(Long.valueOf(intValue));
	}

	public void setFixedValue(int intValue) {
		this.fixedValue = (long)intValue;
	}
	
	/**
	 * Type still holds its initial "int" here, so s is parsed as a long first. Text that is not a
	 * whole number, such as "1.5", is stored as a double and sets type to "double"; text that is no
	 * number at all throws NumberFormatException.
	 */
	public NumberValue(String s) {
		try {
			if ("int".equals(type)) { //NOI18N
				setFixedValue(Long.valueOf(s));
			} else if ("double".equals(type)) { //NOI18N
				setDoubleValue(Double.valueOf(s));
			}
		} catch (NumberFormatException e) {
			Double d = Double.valueOf(s);
			setType("double");//NOI18N
			setDoubleValue(d);
		}
	}

	/**
	 * Returns the bean already recorded under this element's key, if any, so an element reached
	 * twice maps to one bean; otherwise builds a RomNumberValue and fills it.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else {
			RomNumberValue newNumberValueBean = new RomNumberValue();
			fillRomBean(newNumberValueBean, dictionary);
			return newNumberValueBean;
		}
	}

	/**
	 * Copies both numeric fields whatever the type, since nothing clears one when the other is
	 * set, so a bean may carry a Long and a Double together.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomNumberValue bean = (RomNumberValue)createdBean;
		bean.setFixedValue(getFixedValue());
		bean.setDoubleValue(getDoubleValue());
		bean.setType(getType());
		bean.setDynamicValue(getDynamicValue());
	}

	/**
	 * Goes through the checking setters with lenient false, so an unknown type or keyword in the
	 * bean is reported and the field keeps its current value.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomNumberValue bean = (RomNumberValue)romBean;
		setFixedValue(bean.getFixedValue());
		setDoubleValue(bean.getDoubleValue());
		setType(bean.getType());
		setDynamicValue(bean.getDynamicValue());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		NumberValue duplicate = new NumberValue();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// Long and Double are immutable, so the copy can share them; the keyword revalidates
		// without error because only null or valid tags are ever stored.
		NumberValue d = (NumberValue)super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setFixedValue(getFixedValue());
		d.setDoubleValue(getDoubleValue());
		d.setType(getType());
		d.setDynamicValue(getDynamicValue());
		return d;
	}

	public Long getFixedValue() {
		return fixedValue;
	}

	public void setFixedValue(Long fixedValue) {
		this.fixedValue = fixedValue;
	}

	public Double getDoubleValue() {
		return doubleValue;
	}

	public void setDoubleValue(Double doubleValue) {
		this.doubleValue = doubleValue;
	}

	

}
