package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultData;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Abstract base class for the different types of execution results returned to clients.
 * 
 */
public abstract class AbstractResultData extends AbstractObjectLevelElement {

	/**
	 * New instances start as CSV; setFormat accepts null as well as any Format tag.
	 */
	private String format = Format.CSV.getTag();

	/**
	 * Format enum: the supported result formats.
	 * <ul>
	 * <li>CSV:
	 * Comma Separated Values.
	 * <li>TSV:
	 * Tab Separated Values.
	 * <li>XLSX:
	 * MS Excel XLSX format.
	 * <li>JSONX:
	 * JSON.
	 * <li>B64DS
	 * <li>DSDAT
	 * </ul>
	 */
	public enum Format {
		CSV("CSV"), TSV("TSV"), XLSX("XLSX"), JSONX("JSONX"), B64DS("B64DS"), DSDAT("DSDAT");

		private String	tag;

		private Format(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		/**
		 * Checks that a given string matches the pattern, case-sensitive.
		 *
		 * @param key
		 *        A string to check.
		 * @return If the given string matches the pattern.
		 */
		public static boolean matchesKey(String key) {
			// Matching is exact and case-sensitive, so "csv" is rejected while "CSV" is accepted.
			return lookup(key) != null;
		}

		/**
		 * Generate the list of valid formats.
		 *
		 * @return list of valid formats
		 */
		public static String list() {
			// Builds a comma-separated list in declaration order, e.g. "CSV, TSV, XLSX, JSONX,
			// B64DS, DSDAT", used in invalid-value messages.
			StringBuilder sb = new StringBuilder();
			for (Format dt : Format.values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Finds the Format whose tag equals the given string.
		 * 
		 * @param tag
		 *        a format tag name
		 * @return the <code>Format</code> that matches tag, or null if none
		 */
		public static Format lookup(String tag) {
			// A null tag never matches because equals is called on the constant's tag, so
			// lookup(null) returns null.
			for (Format format : Format.values()) {
				if (format.tag.equals(tag)) {
					return format;
				}
			}
			return null;
		}
	}

	private Boolean	grandTotal;

	/**
	 * Indicates whether or not the grand total for the executed object is provided.
	 *
	 * @return true if grandTotal is non-null and true
	 */
	public boolean isGrandTotal() {
		// A null grandTotal reads as false here; use isGrandTotalAsBoolean to tell unset from
		// false.
		return coerce(grandTotal);
	}

	public Boolean isGrandTotalAsBoolean() {
		return grandTotal;
	}

	/**
	 * Set the grandTotal property to a given value.
	 *
	 * @param grandTotal
	 *        new value for the grandTotal property
	 */
	public void setGrandTotal(Boolean grandTotal) {
		this.grandTotal = grandTotal;
	}

	/**
	 * Kept as a Long so that "unset" (null) survives the ROM round trip and deep copy; getRowCount
	 * reports null as zero.
	 */
	private Long rowCount;

	/**
	 * Indicates the maximum number of rows used to build the data results objects.
	 *
	 * @return the rowCount as a long, or zero if null
	 */
	public long getRowCount() {
		return coerce(rowCount);
	}

	public Long getRowCountAsLong() {
		return rowCount;
	}

	/**
	 * Set the rowCount property to a given value.
	 *
	 * @param rowCount
	 *        new value for the rowCount property
	 */
	public void setRowCount(long rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * Set the rowCount property to a given value.
	 *
	 * @param rowCount
	 *        new value for the rowCount property
	 */
	public void setRowCount(Long rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * Stores the key string, not the enum name: the constant partial is stored as
	 * "partiallyAggregated".
	 */
	private String	dataLayout	= DataLayout.minimal.toString();

	/**
	 * DataLayout enum:
	 * <ul>
	 * <li>minimal
	 * <li>detail
	 * <li>partiallyAggregated
	 * <li>rollup
	 * </ul>
	 */
	public enum DataLayout {
		/**
		 * The enum name and key differ for partial, so validation must compare against _key, never
		 * against name().
		 */
		minimal("minimal"), detail("detail"), partial("partiallyAggregated"), rollup("rollup");

		private String	_key;

		private DataLayout(String key) {
			_key = key;
		}

		/**
		 * Generate the list of valid dataLayouts.
		 *
		 * @return list of valid data layouts
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataLayout dt : DataLayout.values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._key);
			}
			return sb.toString();
		}

		/**
		 * Checks that a given string matches the pattern, case-sensitive.
		 *
		 * @param key
		 *        A string to check.
		 * @return If the given string matches the pattern.
		 */
		static boolean matchesKey(String key) {
			for (DataLayout dataLayout : values()) {
				if (dataLayout._key.equals(key)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Returns the data layout: one of minimal, detail, partiallyAggregated or rollup.
	 *
	 * @return the dataLayout; "minimal" by default
	 */
	public String getDataLayout() {
		return dataLayout;
	}

	/**
	 * Sets the data layout.
	 * <p>
	 * Default value is minimal.
	 * </p>
	 *
	 * @param dataLayout
	 *        the dataLayout to set
	 */
	public void setDataLayout(String dataLayout) {
		setDataLayout(dataLayout, false);
	}

	/**
	 * Sets the dataLayout property to a given value, performing validation.
	 *
	 * @param dataLayout
	 *        new value for the dataLayout property. If the value is not valid a warning or exception may be reported.
	 * @param lenient
	 *        whether an invalid value is reported leniently
	 */
	public void setDataLayout(String dataLayout, boolean lenient) {
		// Null is accepted and clears the layout; any other string must equal a key exactly. An
		// invalid value leaves the current layout unchanged and is only reported.
		if (dataLayout == null || DataLayout.matchesKey(dataLayout)) {
			this.dataLayout = dataLayout;
		} else {
			// Whether this warns or throws depends on lenient; reportInvalidArgument decides.
			reportInvalidArgument("bireport.models.data.result.data.layout.fmt", dataLayout, DataLayout.list(), lenient);
		}
	}

	/**
	 * Default constructor.
	 */
	public AbstractResultData() {
		super();
	}

	/**
	 * Fills a given ROM bean from this element's properties.
	 * 
	 * @param dictionary
	 *        keeps track of all identity-sensitive elements
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractResultData bean = (RomAbstractResultData) createdBean;
		bean.setFormat(getFormat());
		// Uses the boxed getters so null row count and grand total stay null in the bean instead
		// of becoming 0 and false.
		bean.setRowCount(getRowCountAsLong());
		bean.setGrandTotal(isGrandTotalAsBoolean());
		bean.setDataLayout(getDataLayout());
	}

	/**
	 * Fills this model element's properties from a given ROM bean.
	 * 
	 * @param romBean
	 *        from which properties are read
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractResultData bean = (RomAbstractResultData) romBean;
		setFormat(bean.getFormat());
		setRowCount(bean.getRowCountAsLong());
		setGrandTotal(bean.isGrandTotalAsBoolean());
		// Loading goes through the validating setters, so an unknown format or layout in the bean
		// is reported non-leniently.
		setDataLayout(bean.getDataLayout());
		return this;
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		AbstractResultData duplicate = (AbstractResultData) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setFormat(getFormat());
		duplicate.setRowCount(getRowCountAsLong());
		duplicate.setGrandTotal(isGrandTotalAsBoolean());
		duplicate.setDataLayout(getDataLayout());

		return duplicate;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		setFormat(format, false);
	}

	/**
	 * Sets the format property to a given value, performing validation.
	 *
	 * @param format
	 *        new value for the format property. If the value is not valid a warning or exception may be reported.
	 * @param lenient
	 *        whether an invalid value is reported leniently
	 */
	public void setFormat(String format, boolean lenient) {
		// Same rule as setDataLayout: null clears the value, an unknown tag keeps the old one and
		// is reported.
		if (format == null || Format.matchesKey(format)) {
			this.format = format;
		} else {
			reportInvalidArgument("bireport.models.com.sas.bireport.models.data.result.abstractResultData.format.fmt", format, Format.list(), lenient);
		}
	}
}
