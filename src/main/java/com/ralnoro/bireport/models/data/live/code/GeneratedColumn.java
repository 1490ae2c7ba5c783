package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * <p>This element defines a generated column in a code data block.</p>
 *
 * @see CodeBlock
 *
 */
public class GeneratedColumn extends ReportElement
	implements UniquelyNamedElementInterface, LabeledElementInterface {
    
    /**
     * The name is what CodeDataItem references by; renaming without updating referrers leaves
     * those references dangling.
     */
    private String name;
    private String label;
	private String xref;
    private String usage;
    private String format;
    private String dataType;
    /**
     * Boxed so an unset length, null, is kept apart from an explicit value through serialization
     * and copy.
     */
    private Integer stringLength;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param name
     *     allowed object is
     *     {@link String }
     *
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param newValue
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLabel(String newValue) {
        this.label = newValue;
    }

	/**
	 * Gets the value of the xref property.
	 *
	 * @return
	 *	 possible object is
	 *	 {@link String }
	 *
	 */
	public String getXref() {
		return xref;
	}

	/**
	 * Sets the value of the xref property.
	 *
	 * @param value
	 *	 allowed object is
	 *	 {@link String }
	 *
	 */
	public void setXref(String value) {
		this.xref = value;
	}

    /**
     * Gets the value of the usage property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUsage() {
        return usage;
    }

    /**
     * Sets the value of the usage property.
     *
     * @param newValue
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUsage(String newValue) {
        setUsage(newValue, false);
    }

    /**
     * Sets the value of the usage property.
     *
	 * @param newValue
	 *     allowed object is
	 *     {@link String }
     * @param lenient
     *     passed on when an unsupported value is reported
     */
    public void setUsage(String newValue, boolean lenient) {
		// Null clears the usage. Otherwise only an exact, case-sensitive tag such as
		// "quantitative" is accepted. Any other value leaves the old usage in place and is passed
		// to reportInvalidArgument with the allowed list.
		if (newValue == null || Usage.matchesKey(newValue)) {
	        this.usage = newValue;
		}
		else {
			reportInvalidArgument("bireport.models.data.live.code.generatedColumn.usage.fmt", newValue,
					Usage.list(), lenient);
		}
    }

    public enum Usage {
        COLUMN_USAGE_QUANTITATIVE("quantitative"),
        COLUMN_USAGE_CATEGORICAL("categorical");
    
        private String tag;

        Usage(String key) {
            this.tag = key;
        }

		public String getTag() {
			return tag;
		}
		
        /**
         * Matching is exact; "Categorical" does not match "categorical".
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Builds the allowed-values text for error messages, for example "quantitative,
         * categorical".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Usage dt : Usage.values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        public static Usage lookup(String tag) {
            for (Usage usage : Usage.values()) {
                if (usage.tag.equals(tag)) return usage;
            }
            return null;
        }
    }

    /**
     * Gets the value of the format property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     *
     * @param newValue
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFormat(String newValue) {
        this.format = newValue;
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
	 * @param newValue
	 *     allowed object is
	 *     {@link String }
     *
     */
    public void setDataType(String newValue) {
        setDataType(newValue, false);
    }
	
	/**
	 * Sets the value of the dataType property.
	 *
	 * @param newValue
	 *     allowed object is
	 *     {@link String }
	 * @param lenient
	 *     passed on when an unsupported value is reported
	 */
    public void setDataType(String newValue, boolean lenient) {
		// Null clears the type. Only "double" or "string" are stored; any other value keeps the
		// previous type and is reported with the lenient flag.
		if (newValue == null || DataType.matchesKey(newValue)) {
	        this.dataType = newValue;
		}
		else {
			reportInvalidArgument("bireport.models.data.live.code.generatedColumn.dataType.fmt", newValue,
					DataType.list(), lenient);
		}
    }

    public enum DataType {
        TYPE_DOUBLE("double"),
        TYPE_STRING("string");
    
        private String tag;
    
        DataType(String key) {
            this.tag = key;
        }
        
		public String getTag() {
			return tag;
		}
		
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Gives "double, string" for the current constants.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (DataType dt : DataType.values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        public static DataType lookup(String tag) {
            for (DataType usage : DataType.values()) {
                if (usage.tag.equals(tag)) return usage;
            }
            return null;
        }
    }

    /**
     * Gets the value of the stringLength property as an integer.
     *
     * @return
     *     possible object is
     *     {@link int }
     *
     */
    public int getStringLength() {
        // Converts a null length to a primitive through coerce; use getStringLengthAsInteger to
        // tell unset from set.
        return coerce(stringLength);
    }

    /**
     * Gets the value of the stringLength property as an Integer object.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getStringLengthAsInteger() {
        return stringLength;
    }

    /**
     * Sets the value of the stringLength property.
     *
     * @param newValue
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setStringLength(Integer newValue) {
        this.stringLength = newValue;
    }

    /**
     * Sets the value of the stringLength property.
     *
     * @param newValue
     *     allowed object is
     *     {@link int }
     *
     */
    public void setStringLength(int newValue) {
        this.stringLength = newValue;
    }

    /**
     * Reads and writes the same field as getLabel and setLabel.
     */
    @Override
    public String getLabelAttribute() {
        return label;
    }

    @Override
    public void setLabelAttribute(String newValue) {
        this.label = newValue;
    }

    /**
     * Reuses the bean already created for this key, so a column shared by several code data items
     * is written once.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomGeneratedColumn newGeneratedColumnBean = new RomGeneratedColumn();
        fillRomBean(newGeneratedColumnBean, dictionary);
        return newGeneratedColumnBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);

        RomGeneratedColumn bean = (RomGeneratedColumn) createdBean;

        bean.setName(getName());
        bean.setLabel(getLabel());
		bean.setXref(getXref());
        bean.setUsage(getUsage());
        bean.setFormat(getFormat());
        bean.setDataType(getDataType());
        // The boxed getter is used so an unset length stays null instead of becoming a default
        // number.
        bean.setStringLength(getStringLengthAsInteger());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
                                                      
        super.loadFromRomBean(romBean, beanToElementMap);

        RomGeneratedColumn bean =  (RomGeneratedColumn) romBean;

        setName(bean.getName());
        setLabel(bean.getLabel());
		setXref(bean.getXref());
        // Goes through the validating setter, so an unknown usage in the bean is reported, not
        // stored.
        setUsage(bean.getUsage());
        setFormat(bean.getFormat());
        setDataType(bean.getDataType());
        // The boxed form keeps an unset length null.
        setStringLength(bean.getStringLengthAsInteger());
        
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException {
        GeneratedColumn duplicate = new GeneratedColumn();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
    throws ReportDeepCopyException {

        GeneratedColumn duplicate =
            (GeneratedColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);

        duplicate.setName(getName());
        duplicate.setLabel(getLabel());
		duplicate.setXref(getXref());
        duplicate.setUsage(getUsage());
        duplicate.setFormat(getFormat());
        duplicate.setDataType(getDataType());
        // Copying the boxed length keeps an unset length null in the duplicate.
        duplicate.setStringLength(getStringLengthAsInteger());

        return duplicate;
    }

}
