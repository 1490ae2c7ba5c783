/*
 * A report column that points at a base data item either as a held object or by name, or carries
 * an xref string instead, along with label, usage and format attributes. The setters keep the base
 * name and base object mutually exclusive, and getBase derives the name from the object whenever
 * one is held. ROM conversion writes both forms, and loading rebinds the base by name right away
 * or through a postponed resolver when the name is not yet known. Deep copy duplicates the held
 * object. The column warns when neither or both of base and xref are set, and reports and rebinds
 * its base under the reference purpose code 23.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * A column that refers to a base {@link DataItem} by object or by name, or to an xref.
 * <dl><dt><strong>Attributes:</strong></dt><dd>
 * <ul>
 * <li><code>format</code> - column format, such as '$15.' or 'DDMMYY8.'
 * </ul>
 * </dd></dl>
 */
public class ReferencedColumn extends ReportElement implements LabeledElementInterface, InternallyReferringInterface, SemanticValidationInterface {

	private String base;
	/**
	 * When non-null this takes precedence over base: getBase returns its name, and setBaseObject
	 * nulls the stored string.
	 */
	private DataItem baseObject; // WARNING! transient reference, to be saved as bean
	private String xref;
	private String label;
	private String usage;
	private String format;

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Both checks go through getBase, so a held base object counts as a base even while the
		// base string is null.
		if (getBase()==null && getXref()==null) {
			sve.warnFromResource(this, "semantics.ReferencedColumn.eitherBaseOrXref.txt"); // warning
		}
		
		if (getBase() != null && getXref() != null) {
			sve.warnFromResource(this, "semantics.ReferencedColumn.notBothBaseAndXref.txt"); // warning
		}
	}

	/**
	 * Example: after setBaseObject with an item named "Sales", base is null but this returns
	 * "Sales"; with no object it returns the stored string.
	 */
	public String getBase() {
		if (baseObject != null) {
			return baseObject.getName();
		}
		return base;
	}

	public void setBase(String base) {
		// Only a non-empty name that differs from the current effective name drops the object. For
		// example, with an object named "Sales", setBase("Sales") keeps the object and
		// setBase("Cost") clears it. Passing null or an empty string keeps the object.
		if (Utils.isNotEmpty(base) && (!base.equals(getBase()))) {
			baseObject = null;
		}
		this.base = base;
	}

	public DataItem getBaseObject() {
		return baseObject;
	}

	public void setBaseObject(DataItem baseObject) {
		this.baseObject = baseObject;
		// Passing null keeps the stored base string, so getBase falls back to it.
		if (baseObject != null) {
			base = null;
		}
	}

	public String getXref() {
		return xref;
	}

	public void setXref(String xref) {
		this.xref = xref;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUsage() {
		return usage;
	}

	/**
	 * Uses strict checking.
	 */
	public void setUsage(String usage) {
		setUsage(usage, false);
	}

	/**
	 * Setter that is either lenient or strict on the name check
	 *
	 * @param usage to set.
	 * @param lenient whether an invalid value is reported leniently.
	 */
	public void setUsage(String usage, boolean lenient) {
		// A null value clears usage. An unknown key is handed to reportInvalidArgument together
		// with the allowed list, and the current usage stays unchanged.
		if ((usage != null) && !Usage.matchesKey(usage)) {
			reportInvalidArgument("bireport.models.data.live.code.referencedColumn.usage.fmt", usage, Usage.list(), lenient);
		} else {
			this.usage = usage;
		}
	}

	/**
	 * Keys are matched exactly and case-sensitively, so "Categorical" is rejected.
	 */
	public enum Usage {
		CATEGORICAL("categorical"),
		QUANTITATIVE("quantitative");

		private String xmlKey;

		Usage(String xmlKey) {
			this.xmlKey = xmlKey;
		}

		public String getTag() {
			return xmlKey;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Joins the keys in declaration order, giving "categorical, quantitative".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (Usage value : Usage.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(value.xmlKey);
			}
			return sb.toString();
		}

		/**
		 * A null or unmatched key returns null, because xmlKey.equals(null) is false.
		 */
		public static Usage lookup(String key) {
			for (Usage value : Usage.values()) {
				if (value.xmlKey.equals(key)) {
					return value;
				}
			}
			return null;
		}
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}


    /**
     * The label attribute and getLabel share the same field.
     */
    @Override
    public String getLabelAttribute() {
        return this.label;
    }

    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }

    // ****** Rom bean * Live model conversions ******
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returns the bean already made for this element's key, so repeated references share one
		// ROM node.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomReferencedColumn newReferencedColumnBean = new RomReferencedColumn();
		fillRomBean(newReferencedColumnBean, dictionary);
		return newReferencedColumnBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomReferencedColumn bean = (RomReferencedColumn) createdBean;

		// The effective name is always written, even when an object is held, so the ROM carries
		// the name as well as the object bean.
		bean.setBase(getBase());
		if (baseObject != null) {
			// Converts through the same dictionary, so a data item referenced by several columns
			// maps to a single bean.
			bean.setBaseObject((RomDataItem) baseObject.makeRomBean(dictionary));
		}
		bean.setXref(getXref());
		bean.setLabel(getLabel());
		bean.setUsage(getUsage());
		bean.setFormat(getFormat());
	}

	/**
	 * Fill the corresponding part of the LIVE object from an ROM tree.
	 * @param romBean a ROM object
	 * @param beanToElementMap a dictionary of already created objects for the purpose of resolving cycles
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomReferencedColumn bean = (RomReferencedColumn) romBean;

		// Sets the name before the object is resolved, because setBaseObject below nulls the
		// string once an object is bound.
		setBase(bean.getBase());
		setXref(bean.getXref());
		setLabel(bean.getLabel());
		// Strict here, so an unknown usage in the bean is reported rather than stored.
		setUsage(bean.getUsage());
		setFormat(bean.getFormat());

		// Resolve reference to base object
		RomDataItem baseObject = bean.getBaseObject();
		if (baseObject != null) {
			// The factory builds the live item, or returns the one the dictionary already holds.
			setBaseObject((DataItem) ReportElementFactory.makeReportElement(baseObject, beanToElementMap));
		} else {
			// resolve by name, now or once all names are known
			String baseName = getBase();
			// Name resolution runs only when the bean holds no object and the name is non-empty.
			if (Utils.isNotEmpty(baseName)) {
				// A name that is already known binds at once. Otherwise resolution is deferred
				// until all names are collected.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(baseName);
				if (unique != null) {
					setBaseObject((DataItem) unique);
				} else {
					// If the name is still missing at resolution time, the column keeps only the
					// plain base string.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, baseName) {

						@Override
						public void resolve(Map<String, ReportElement> names) {
							DataItem base = (DataItem) names.get(this.getReference());
							if (base != null) {
								((ReferencedColumn) this.getReferringElement()).setBaseObject(base);
							}
						}
					});
				}
			}
		}
		return this;
	}
    // ****** end Rom bean * Live model conversions ******


	// ************************* deep copy section begin ***************************

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ReferencedColumn duplicate = new ReferencedColumn();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    	// The base class fills the shared part of the duplicate before this class's fields are
    	// copied.
    	ReferencedColumn duplicate = (ReferencedColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // copy value properties
        duplicate.setBase(getBase());

        // Resolve reference to base object
        if (baseObject != null) {
            // Copying the object through copyArtifacts replaces the name copied just above,
            // because setBaseObject nulls the string.
            duplicate.setBaseObject((DataItem) baseObject.deepCopy(copyArtifacts));
        }
        // The remaining values are plain strings and are copied as they are.
        duplicate.setXref(getXref());
        duplicate.setLabel(getLabel());
        duplicate.setUsage(getUsage());
        duplicate.setFormat(getFormat());
        // LEAF - no children

        return duplicate;
    }
    // ************************* deep copy section end ***************************

    @Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only data items can match, and they are compared by name alone.
		if ( (element instanceof DataItem) && (hasReferenceTo(element.getName()))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// elementName must be non-null, since equals is called on it.
		if ( (elementName.equals(getBase()))) {
			return true;
		}
		return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// Rebinds only when fromElement is a data item whose name equals the current base and the
		// purpose matches 23. toElement must then be a DataItem, or the cast fails.
		if ( (fromElement instanceof DataItem) && (((DataItem) fromElement).getName().equals(getBase())) && (ReferenceByName.isMatchingPurpose(purpose, 23))) {
			setBaseObject((DataItem) toElement);
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// Records the held object, which may be null, together with the effective name, so a
		// column known only by name is still reported.
		if (getBase()!=null) {
			collected.add(new ReferenceByName(this, getBaseObject(), getBase(), 23));
		}
	}
}
