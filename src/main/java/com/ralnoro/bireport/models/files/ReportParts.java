/*
 * Holds the ordered list of ReportPart children of a report and carries that list through
 * visiting, conversion to and from RomReportParts beans, and deep copying. The list is a
 * ChildElementList tied to this owner. Setters replace its contents rather than the list object,
 * so every path works on the same instance. Children are converted, loaded and copied one by one
 * through ReportPart's own methods, keeping their order.
 */
package com.ralnoro.bireport.models.files;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.files.RomReportParts;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ReportParts holds the list of ReportPart elements of a report.
 * 
 *
 */
public class ReportParts extends ReportElement implements ReportElementListInterface<ReportPart> {
	
	/**
	 * The child report parts.
	 */
	private List<ReportPart> reportPartList = new ChildElementList<ReportPart>(
		this,
		ReportParts.class, 
		new ChildElementListAccessor() {
			// Gives ChildElementList a way to reach the part list of another ReportParts instance;
			// the cast fails for any other element type.
			@Override
			public List getChildList (ReportElement otherElement) {
				return ((ReportParts) otherElement).getReportPartList();
			}
		});

	public List<ReportPart> getReportPartList() {
		return reportPartList;
	}
	
	/** 
	 * Replace the list contents, keeping this list object
	 */
	public void setReportPartList(List<ReportPart> partList) {
		// Without this check, passing the list's own object would clear it before addAll and leave
		// it empty.
		if (reportPartList == partList) return;
		reportPartList.clear();	
		// A null argument leaves the list empty.
		if (partList != null) {
			reportPartList.addAll(partList);
		}
	}
	
	@Override
	public ReportPart get(int index) {
		// An index of size or more gives null instead of an element; with 2 parts, get(2) returns
		// null.
		return (index < size()) ? reportPartList.get(index) : null;
	}
	
	@Override
	public int size() {
		return getReportPartList().size();
	}
	
	@Override
	public void add(ReportPart part) {
		reportPartList.add(part);
	}
	
	@Override
	public boolean contains(ReportPart part) {
		return reportPartList.contains(part);
	}

	public List<ReportPart> getList() {
		return getReportPartList();
	}
	
	public void setList(List<ReportPart> list) {
		setReportPartList(list);
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) return c;
		// Parts are visited in list order, and the first stop from visitor.down ends the walk at
		// once, skipping the remaining parts.
		for (ReportPart part : reportPartList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(part)) return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}	
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) return dictionary.get(getKey());
		RomReportParts newReportPartsBean = new RomReportParts();
		fillRomBean(newReportPartsBean, dictionary);
		return newReportPartsBean;
	}	
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomReportParts bean = (RomReportParts) createdBean;
		List<RomReportPart> listRomReportPart = new ArrayList<RomReportPart>();
		for (ReportPart element : getReportPartList()) {
			// makeRomBean may return a bean cached in the dictionary, so a part shared with
			// another parent keeps its existing parent; only a bean with no parent is attached to
			// this one.
			RomReportPart dd = (RomReportPart) ((RomReportPart) (element.makeRomBean(dictionary)));
			if (dd.getParent() == null) {
				dd.setParent(bean);
			}
			listRomReportPart.add(dd);
		}
		// A fresh list is built and set, so the bean does not share the element's child list.
		bean.setReportPartList(listRomReportPart);
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomReportParts bean = (RomReportParts) romBean;
		List<ReportPart> listReportPart = getReportPartList();
		List<RomReportPart> listRomReportPart = bean.getReportPartList();
		// Loaded parts are appended to whatever the list already holds, and a bean with a null
		// list adds nothing.
		if (listRomReportPart != null) {
			for (RomReportPart childRomReportPart : listRomReportPart) {
				listReportPart.add((ReportPart) ReportElementFactory.makeReportElement(childRomReportPart, beanToElementMap));
			}
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ReportParts duplicate = new ReportParts();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		ReportParts duplicate = (ReportParts) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (ReportPart nextReportPart : getReportPartList()) {
			// Each part is deep copied with the same artifacts and appended in order to the
			// duplicate's list.
			duplicate.getReportPartList().add((ReportPart) nextReportPart.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
}
