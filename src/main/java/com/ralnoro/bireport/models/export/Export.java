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
import com.ralnoro.bireport.models.rom.export.RomExportProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * The export property list for a specific destination.
 */
public class Export extends ReportElement implements ReportElementListInterface<ExportProperty>, SemanticValidationInterface {
	/**
	 * Warns about property keys that occur more than once.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Keys seen so far, in list order. A null key counts too, so repeated null keys also warn.
		List<String> keys = new ArrayList<>();
		for (ExportProperty sp : exportPropertyList) {
			String k = sp.getPropertyKey();
			// One warning is issued per repeat, so three equal keys give two warnings.
			if (keys.contains(k))
				sve.warnFromResource(this, "semantics.EditorProperties.dulicateKey.fmt", k);
			keys.add(k);
		}
	}
	
	/**
	 * The destination is a free string. Nothing in this class checks its value.
	 */
	private String destination;

	/**
	 * Return the stored destination type designation.
	 * 
	 * @return the destination type key
	 */
	public String getDestination() {
		return destination;
	}
	/**
	 * Set the destination type designation.
	 * 
	 * @param destination
	 *          the destination type key
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Working storage of ExportProperty.
	 */
	List<ExportProperty> exportPropertyList = new ChildElementList<>(this, Export.class, new ChildElementListAccessor() {
		// This lets the ChildElementList reach the same list on another Export.
		public List getChildList(ReportElement ReportElement) {
			return ((Export) ReportElement).getExportPropertyList();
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
		for (ExportProperty exportProperty : exportPropertyList) {
			// Only stop ends the walk. Any other answer from a child continues with the next
			// property.
			if ((c = visitor.down(exportProperty)) == Continuation.stop)
				return c;
		}
		return Continuation.next;
	}

	// ------------------ rom and unrom

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element is returned from the dictionary.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomExport newExportBean = new RomExport();
		fillRomBean(newExportBean, dictionary);
		return newExportBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomExport bean = (RomExport) createdBean;
		// The destination is copied before the child properties are converted in list order.
		bean.setDestination(getDestination());
		List<RomExportProperty> listRomExportProperty = new ArrayList<RomExportProperty>();
		for (ExportProperty element : getExportPropertyList()) {
			listRomExportProperty.add((RomExportProperty) element.makeRomBean(dictionary));
		}
		bean.setExportPropertyList(listRomExportProperty);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomExport bean = (RomExport) romBean;
		List<RomExportProperty> listRomParms = bean.getExportPropertyList();
		// The bean's destination always replaces the current one, even when it is null.
		setDestination(bean.getDestination());
		// A missing list in the bean loads as no properties.
		if (listRomParms != null) {
			for (RomExportProperty childRomParm : listRomParms) {
				// Entries are appended, so properties already present are kept.
				exportPropertyList.add((ExportProperty) ReportElementFactory.makeReportElement(childRomParm,
						beanToElementMap));
			}
		}
		return this;
	}

	/*
	 * deep copying
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Export duplicate = new Export();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The base class fills the duplicate first. The destination and children are then added to
		// that same object.
		Export duplicate = (Export) super.fillDeepCopy(copyArtifacts, duplicateElement); // parent copying
		duplicate.setDestination(getDestination());
		// arc down
		for (Object subEl : getExportPropertyList()) {
			ExportProperty nextExportProperty = (ExportProperty) subEl;
			// Each child is deep-copied, so the duplicate does not share ExportProperty elements
			// with this one.
			duplicate.getExportPropertyList().add((ExportProperty) nextExportProperty.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	// ====================================== export property list and helping elements
	/**
	 * Direct access to the underlying modifiable List<ExportProperty> is provided.
	 * This allows various fiddly operations to be carried out that are not
	 * necessarily available through the other calls provided. However, use this
	 * call with care.
	 * 
	 * @return the live modifiable List
	 */
	public List<ExportProperty> getExportPropertyList() {
		return exportPropertyList;
	}

	/**
	 * Sets the underlying list, transferring all entries into the ReportElement's
	 * underlying List.
	 * 
	 * @param exportPropertyList
	 */
	public void setExportPropertyList(List<ExportProperty> exportPropertyList) {
		// Without this check, passing the live list back in would clear it before the copy and
		// lose every entry.
		if (this.exportPropertyList == exportPropertyList)
			return;
		// This replaces the contents. A null argument leaves the list empty.
		this.exportPropertyList.clear();
		if (exportPropertyList != null)
			this.exportPropertyList.addAll(exportPropertyList);
	}

	/**
	 * Add this ExportProperty to the underlying List.
	 */
	@Override
	public void add(ExportProperty exportProperty) {
		exportPropertyList.add(exportProperty);
	}

	/**
	 * Get the ExportProperty specified by index from the underlying list, but
	 * return null if the index is not below the list size.
	 * 
	 * @return the ExportProperty
	 */
	@Override
	public ExportProperty get(int index) {
		// An index at or past the size gives null. A negative index reaches the list's get.
		if (index < exportPropertyList.size())
			return exportPropertyList.get(index);
		return null;
	}

	/**
	 * Get the size of the underlying list.
	 */
	@Override
	public int size() {
		return getExportPropertyList().size();
	}

	/**
	 * Does the underlying list buffer contain this ExportProperty.
	 */
	@Override
	public boolean contains(ExportProperty parameter) {
		return exportPropertyList.contains(parameter);
	}
}
