/*
 * Restricts a Hierarchy so that its level list refuses DrillLevel and CompoundCategory entries,
 * and gives it its own ROM bean type and deep-copy duplicate. setLevelList and add both pass each
 * entry through levelIsOkay. That check reports an override error for a forbidden type, and the
 * entry is then skipped.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;

/**
 * A hierarchy that may contain neither drill levels nor other compound categories.
 */
public class CompoundCategory extends Hierarchy implements LevelListChildInterface {

	public CompoundCategory() {
	}

	/**
	 * Set the list of objects contained by this category.
	 * 
	 * @param levelList
	 *        the levels to add; levels that are not allowed are reported and skipped
	 */
	@Override
	public void setLevelList(List<LevelListChildInterface> levelList) {
		// The inherited setter is called with null before the entries are added one by one through
		// this class's add. A forbidden entry in the input is reported and dropped, while the
		// others are added in order.
		super.setLevelList(null);
		if (levelList != null) {
			for (LevelListChildInterface level : levelList) {
				add(level);
			}
		}
	}

	@Override
	public void add(LevelListChildInterface level) {
		if (levelIsOkay(level)) {
			super.add(level);
		}
	}

	/**
	 * Returns false after reporting either forbidden type; every other entry, null included,
	 * returns true.
	 */
	private boolean levelIsOkay(LevelListChildInterface level) {
		if (level instanceof DrillLevel) {
			reportOverrideError("CompoundCategory", "DrillLevel");
		} else if (level instanceof CompoundCategory) {
			reportOverrideError("CompoundCategory", "CompoundCategory");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomCompoundCategory newCompoundCategoryBean = new RomCompoundCategory();
		fillRomBean(newCompoundCategoryBean, dictionary);
		return newCompoundCategoryBean;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		CompoundCategory duplicate = new CompoundCategory();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

}
