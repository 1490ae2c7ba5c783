package com.ralnoro.bireport.models.export;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.export.RomExportProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * The property/value pair class. The object implements a generic set of known
 * "name=value" pairs.<br>
 * The list of valid key values comes from the ExportPropertyKey values
 * below.
 */
public class ExportProperty extends ReportElement {
	/**
	 * Key, value and content all start null. The key is only set through the checking setter.
	 */
	private String propertyKey = null;
	private String value = null;
	private String content = null;

	/**
	 * Return the String content of this ExportProperty.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Set the String content of this ExportProperty.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Each tag equals its constant's name. Matching against tags is exact and case-sensitive.
	 */
	public enum ExportPropertyKey {
		paperType("paperType"), paperHeight("paperHeight"), paperWidth("paperWidth"), orientation("orientation"), marginLeft(
				"marginLeft"), marginRight("marginRight"), marginTop("marginTop"), marginBottom("marginBottom"), fitOption(
				"fitOption"), scalable("scalable"), showPageNumbers("showPageNumbers"), showAppendix("showAppendix"), tableOfContents(
				"tableOfContents"), showCoverPage("showCoverPage"), coverPageText("coverPageText"), appendixDisplay(
				"appendixDisplay"), showEmptyRowsAndColumns("showEmptyRowsAndColumns"), showPrintedTableOfContents(
				"showPrintedTableOfContents");

		private String _tag;

		ExportPropertyKey(String propertyKey) {
			_tag = propertyKey;
		}

		public String getTag() {
			return _tag;
		}

		/**
		 * Tags are joined with ", " in declaration order for use in messages. For example, the
		 * list starts "paperType, paperHeight, ...".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (ExportPropertyKey dt : ExportPropertyKey.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		public static boolean matchesKey(String propertyKey) {
			return lookup(propertyKey) != null;
		}

		/**
		 * This is a linear scan over the values. A null or unknown string returns null, because
		 * equals on a tag never matches null.
		 */
		public static ExportPropertyKey lookup(String propertyKey) {
			for (ExportPropertyKey type : ExportPropertyKey.values()) {
				if (type._tag.equals(propertyKey)) {
					return type;
				}
			}
			return null;
		}
	}

	/**
	 * get identifying key of this ExportProperty element.
	 * 
	 * @return propertyKey
	 */
	public String getPropertyKey() {
		return propertyKey;
	}

	/**
	 * set identifying key of this ExportProperty element; keys not in
	 * ExportPropertyKey are reported as invalid.
	 * 
	 * @param propertyKey
	 */
	public void setPropertyKey(String propertyKey) {
		// This is the non-lenient form, so an unknown key is reported with lenient set to false.
		setPropertyKey(propertyKey, false);
	}

	/**
	 * set identifying key of this ExportProperty element.
	 * 
	 * @param propertyKey
	 * @param lenient
	 *          true means that errors should not be thrown
	 */
	public void setPropertyKey(String propertyKey, boolean lenient) {
		// Null is always accepted and clears the key. An unknown key is reported and leaves the
		// previous key unchanged, whatever lenient is.
		if (propertyKey != null && !ExportPropertyKey.matchesKey(propertyKey)) {
			// The message gets the rejected key and the full list of valid tags.
			reportInvalidArgument("bireport.models.exportProperty.key.fmt", propertyKey, ExportPropertyKey.list(),
					lenient);
		} else {
			this.propertyKey = propertyKey;
		}
	}

	/**
	 * get String value of this ExportProperty element.
	 * 
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * set String value of this ExportProperty element.
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	// ------------------ rom and unrom

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomExportProperty newExportPropertyBean = new RomExportProperty();
		fillRomBean(newExportPropertyBean, dictionary);
		return newExportPropertyBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomExportProperty bean = (RomExportProperty) createdBean;
		// Content is copied to the bean along with the key and value.
		bean.setPropertyKey(getPropertyKey());
		bean.setValue(getValue());
		bean.setContent(getContent());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomExportProperty bean = (RomExportProperty) romBean;
		// This uses the strict setter, so an unknown key in the bean is reported and not stored.
		setPropertyKey(bean.getPropertyKey());
		setValue(bean.getValue());
		setContent(bean.getContent());
		return this;
	}

	/*
	 * deep copying
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ExportProperty duplicate = new ExportProperty();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		ExportProperty dup = (ExportProperty) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The key goes through the strict check again. A key held here already passed it, or is
		// null.
		dup.setPropertyKey(getPropertyKey());
		dup.setValue(getValue());
		// Content is copied as well as value, so the duplicate carries all three strings.
		dup.setContent(getContent());
		return dup;
	}
}
