/*
 * Describes one drillable level of a result by its unique level name, label, format code, sort
 * type and an optional custom sort. The custom sort is held either as a name or as a resolved
 * CustomSort object, and getCustomSort reports the object's name when one is set. Conversion to a
 * RomDrillLevel writes the name and, when resolved, an embedded custom sort bean. Loading restores
 * the custom sort from an embedded bean, from an element already registered under its name, or
 * through a resolver that runs later. A deep copy duplicates the plain fields and deep-copies a
 * resolved custom sort.
 */
package com.ralnoro.bireport.models.data.result;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomDrillLevel;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.Map;

/**
 * Jackson writes these properties first, in the order listed.
 */
@JsonPropertyOrder (value = {"uniqueLevelName","label","sortOn", "customSort","format"} )
public class DrillLevel extends ReportElement implements LevelListChildInterface, LabeledElementInterface {
	private String label;
	private String uniqueLevelName;
	
	/**
	 * This is a format code to be used for rendering values in the content output of a report.
	 * <br>
	 * Valid content: String
	 * <br>
	 */
	String format;
	
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}

	
	/**
	 * This is the type of sorting to apply before displaying the data.
	 * <br>
	 * Valid content: a value known to AbstractSortItem.SortOnExtended
	 */	
	String sortOn;
	
	public String getSortOn() {
		return sortOn;
	}
	
	public void setSortOn(String sortOn)  {
		setSortOn(sortOn, false);
	}

	public void setSortOn(String sortOn, boolean lenient) {
		// Null clears the sort type and a known SortOnExtended value is stored; any other value is
		// not stored but reported with the list of known values, honouring the lenient flag.
		if (sortOn == null || AbstractSortItem.SortOnExtended.lookup(sortOn) != null) {
			this.sortOn = sortOn;
		} else {
			reportInvalidArgument("bireport.models.data.result.drillLevel.sorton.bad.fmt", sortOn,
					AbstractSortItem.SortOnExtended.list(), lenient);		
		}
	}	

	/**
	 * This is a reference to a {@link CustomSort} defining the sort behavior for this
	 * drillable level, held either by name or as an object.
	 */	
	private String customSort = null;
	// Once this is non-null the name string is cleared, and getCustomSort reports this object's
	// name instead.
	private CustomSort customSortObject = null;
	
	public String getCustomSort () {
		if (customSortObject != null) {
			return customSortObject.getName();
		} 
		return customSort;
	}

	public void setCustomSort (String customSort) {
		// Only a non-empty name that differs from the current one drops the resolved object; null,
		// empty or the same name keeps it, although the stored string is still updated.
		if (Utils.isNotEmpty(customSort) && !customSort.equals(getCustomSort())) {
			customSortObject = null;
		}
		this.customSort = customSort;
	}
	
	public CustomSort getCustomSortObject() {
		return customSortObject;
	}

	public void setCustomSortObject(CustomSort customSortObject) {
		// Passing null leaves the stored name in place, so the level falls back to the name
		// reference.
		this.customSortObject = customSortObject;
		if (this.customSortObject != null) {
			this.customSort = null;
		}
	}
	
	/*
	 * Reporting Element Methods
	 */

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// A drill level has no child elements, so only the base visit runs.
		if (c != ReportElementVisitorInterface.Continuation.next) return c;
		return ReportElementVisitorInterface.Continuation.next;
	}

	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element's key is reused.
		if (dictionary.containsKey(getKey()))  return dictionary.get(getKey());
		RomDrillLevel newDrillLevelBean = new RomDrillLevel();
		fillRomBean(newDrillLevelBean, dictionary);
		return newDrillLevelBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDrillLevel bean = (RomDrillLevel) createdBean;
		bean.setLabel(getLabel());
		// The field is read directly, with the same result as getUniqueLevelName.
		bean.setUniqueLevelName(uniqueLevelName);
		bean.setFormat(getFormat());
		bean.setSortOn(getSortOn());
		// The name is always written; the object bean is also embedded when resolved, built
		// through the dictionary so a shared custom sort maps to one bean.
		bean.setCustomSort(getCustomSort());
		if (this.customSortObject != null) {
			bean.setCustomSortObject((RomCustomSort) this.customSortObject.makeRomBean(dictionary));
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean( romBean,  beanToElementMap);
		
		RomDrillLevel bean = (RomDrillLevel) romBean;
		this.setLabel(bean.getLabel());
		this.setUniqueLevelName(bean.getUniqueLevelName());
		this.setFormat(bean.getFormat());
		// The strict setter is used, so an unknown stored sort type is reported as invalid rather
		// than accepted.
		this.setSortOn(bean.getSortOn());
		// The name is set before resolution, and a later setCustomSortObject with a non-null
		// object clears it again.
		this.setCustomSort(bean.getCustomSort());
		
		RomCustomSort customSortObject = bean.getCustomSortObject();
		// An embedded bean takes priority; otherwise the name is looked up among elements already
		// loaded.
		if (customSortObject != null) 
			this.setCustomSortObject( (CustomSort) ReportElementFactory.makeReportElement(customSortObject, beanToElementMap));
		else {
			String customSortName = getCustomSort();
			if (Utils.isNotEmpty(customSortName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(customSortName);
				if (unique != null)	{
					this.setCustomSortObject((CustomSort) unique);
				} else {
					// resolve the custom sort by name once all elements are loaded
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, customSortName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							CustomSort customSort = (CustomSort)names.get(getReference());
							if (customSort != null) {
								((DrillLevel)this.getReferringElement()).setCustomSortObject(customSort);
							}
						}
					});
				}
			}
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		DrillLevel duplicate = new DrillLevel();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		DrillLevel duplicate = (DrillLevel)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setLabel(this.getLabel());
		duplicate.setUniqueLevelName(getUniqueLevelName());
		duplicate.setFormat(getFormat());
		duplicate.setSortOn(getSortOn());
		// The name is copied first so it survives when the source has no resolved object.
		duplicate.setCustomSort(getCustomSort());
		if (this.customSortObject != null) {
			// A resolved custom sort is deep-copied through the shared copy artifacts, and setting
			// it clears the copied name.
			duplicate.setCustomSortObject((CustomSort) this.customSortObject.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	/*
	 * Java Getters / setters
	 */

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getLabelAttribute() {
		// The label attribute and the label share one field, so setting either changes both
		// getters.
		return this.label;
	}
	@Override
	public void setLabelAttribute(String label) {
		this.label = label;
	}

	public String getUniqueLevelName() {
		return uniqueLevelName;
	}

	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}
}
