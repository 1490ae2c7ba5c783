package com.ralnoro.bireport.models.export;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.export.RomExport;
import com.ralnoro.bireport.models.rom.export.RomExportProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Element that holds the list of Export elements, each a set of export
 * properties for one destination.
 */
public class ExportProperties extends ReportElement implements ReportElementListInterface<Export> {

	/**
	 * internal buffer of Export elements
	 */
	List<Export> exportList = new ChildElementList<Export>(this, ExportProperties.class, new ChildElementListAccessor() {
		// This lets the ChildElementList reach the same list on another ExportProperties.
		public List getChildList(ReportElement ReportElement) {
			return ((ExportProperties) ReportElement).getExportList();
		}
	});

	// ========================Visitor pattern support================================
	/**
	 * Visitor pattern support.
	 * 
	 * @param visitor
	 *          the ReportElementVisitorInterface to welcome
	 * @return the direction to continue the walk if any, otherwise
	 *         continue
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c;
		if ((c = super.welcome(visitor)) != Continuation.next) {
			return c;
		}
		for (Export export : exportList) {
			// Only stop from a child Export ends the walk. Any other answer goes on to the next
			// Export.
			if ((c = visitor.down(export)) == Continuation.stop)
				return c;
		}
		return Continuation.next;
	}

	// ------------------ rom and unrom

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element that was already converted returns its existing bean from the dictionary.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomExportProperties newExportPropertiesBean = new RomExportProperties();
		fillRomBean(newExportPropertiesBean, dictionary);
		return newExportPropertiesBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomExportProperties bean = (RomExportProperties) createdBean;

		// Each Export converts its own properties, so this list holds whole RomExport beans in
		// list order.
		List<RomExport> listRomExport = new ArrayList<RomExport>();
		for (Export element : getExportList()) {
			listRomExport.add((RomExport) element.makeRomBean(dictionary));
		}
		bean.setExportList(listRomExport);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomExportProperties bean = (RomExportProperties) romBean;
		List<RomExport> listRomParms = bean.getExportList();
		// A bean with no list loads as no Export elements instead of failing.
		if (listRomParms != null) {
			for (RomExport childRomParm : listRomParms) {
				// Loaded Export elements are appended after any already present.
				exportList.add((Export) ReportElementFactory.makeReportElement(childRomParm, beanToElementMap));
			}
		}
		return this;
	}

	/*
	 * deep copying
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ExportProperties duplicate = new ExportProperties();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The duplicate comes back from the base copy, and the copied children are added to it.
		ExportProperties duplicate = (ExportProperties) super.fillDeepCopy(copyArtifacts, duplicateElement); // parent copying
		// arc down
		for (Object subEl : getExportList()) {
			Export nextExport = (Export) subEl;
			// Each Export is deep-copied, including its properties, so nothing is shared with the
			// source.
			duplicate.getExportList().add((Export) nextExport.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	// ====================================== export list and helping elements
	/**
	 * Direct access to the underlying modifiable List<Export> is provided. This
	 * allows various fiddly operations to be carried out that are not necessarily
	 * available through the other calls provided. However, use this call with
	 * care.
	 * 
	 * @return the live modifiable List
	 */
	public List<Export> getExportList() {
		return exportList;
	}

	/**
	 * Sets the underlying list, transferring all entries into the ReportElement's
	 * underlying List.
	 * 
	 * @param exportList
	 */
	public void setExportList(List<Export> exportList) {
		// Without this check, setting the live list onto itself would clear it before the copy.
		if (this.exportList == exportList)
			return;
		// This replaces the contents. A null argument leaves the list empty.
		this.exportList.clear();
		if (exportList != null)
			this.exportList.addAll(exportList);
	}

	/**
	 * Add this Export to the underlying List.
	 */
	@Override
	public void add(Export export) {
		exportList.add(export);
	}

	/**
	 * Get the Export specified by index from the underlying list, but
	 * return null if the index is not below the list size.
	 * 
	 * @return the Export
	 */
	@Override
	public Export get(int index) {
		// An index at or past the size gives null. A negative index reaches the list's get.
		if (index < exportList.size())
			return exportList.get(index);
		return null;
	}

	/**
	 * Get the size of the underlying list.
	 */
	@Override
	public int size() {
		return getExportList().size();
	}

	/**
	 * Does the underlying list buffer contain this Export.
	 */
	@Override
	public boolean contains(Export parameter) {
		return exportList.contains(parameter);
	}
}
