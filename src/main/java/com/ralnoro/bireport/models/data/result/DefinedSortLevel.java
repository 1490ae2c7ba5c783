package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A sort item that names one level of a defined tree by its unique level name, carried through
 * bean conversion and deep copy.
 */
public class DefinedSortLevel extends AbstractSortItem {
	/**
	 * Description: The internal id of the level item referenced on the defined tree
	 * <br>
	 * Valid content: string, required
	 * <br>
	 */
	private String uniqueLevelName;

	/**
	 * Sets the sort type; an unknown value is reported as an invalid argument.
	 */
	@Override
	public void setSortOn(String sortOn) {
		setSortOn(sortOn, false);
	}
	
	/**
	 * Sets the sort type if it is null or a known SortOnExtended value. An unknown value is
	 * not stored but reported as an invalid argument, honoring the lenient flag.
	 */
	@Override
	public void setSortOn(String sortOn, boolean lenient) {
		if (sortOn == null || SortOnExtended.lookup(sortOn) != null) {
			this.sortOn = sortOn;
		} else {
			reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", sortOn,
					SortOnExtended.list(), lenient);		
		}
	}

	public String getUniqueLevelName() {
		return uniqueLevelName;
	}

	public void setUniqueLevelName(String reference) {
		this.uniqueLevelName = reference;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already in the dictionary returns its existing bean, so each element maps to
		// one bean even when reached twice.
		if (dictionary.containsKey(getKey()))  return dictionary.get(getKey());
		RomDefinedSortLevel newSortItemBean = new RomDefinedSortLevel();
		fillRomBean(newSortItemBean, dictionary);
		return newSortItemBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The base class fills the shared sort fields first; only the level name is added here.
		super.fillRomBean(createdBean, dictionary);
		RomDefinedSortLevel bean = (RomDefinedSortLevel) createdBean;
		bean.setUniqueLevelName(getUniqueLevelName());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean( romBean,  beanToElementMap);
		RomDefinedSortLevel bean = (RomDefinedSortLevel) romBean;
		this.setUniqueLevelName(bean.getUniqueLevelName());
		return this;
	}
	
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		DefinedSortLevel duplicate = new DefinedSortLevel();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass fills the duplicate passed in, so the cast holds as long as
		// deepElementCopy supplies a DefinedSortLevel.
		DefinedSortLevel duplicate = (DefinedSortLevel)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setUniqueLevelName(getUniqueLevelName());
		return duplicate;
	}
}
