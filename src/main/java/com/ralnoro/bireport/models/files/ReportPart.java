/*
 * Models one named part of a report together with the path of the file that holds it, and turns it
 * into a RomReportPart bean, back again, or into a deep copy. Conversion and copying are each
 * split into a creating method that makes a fresh object and a filling method that calls the
 * superclass first and then sets the file. That split lets a subclass or caller reuse the filling
 * step on an object it created itself.
 */
package com.ralnoro.bireport.models.files;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * A ReportPart names a single part of a report and the file that holds it.
 * 
 *
 */
public class ReportPart extends ReportElement implements UniquelyNamedElementInterface {
	
	/**
	 * Name of the part.
	 */
	private String name = null;

	/**
	 * Path of the part's file.
	 */
	private String file = null;

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The superclass handles the visit itself, and a part has no child elements. So any
		// continuation other than next is passed back unchanged, and otherwise traversal simply
		// goes on.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) return c;
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already recorded under this element's key is returned as is, so an element
		// reached twice during conversion maps to a single bean.
		if (dictionary.containsKey(getKey())) return dictionary.get(getKey());
		RomReportPart newReportPartBean = new RomReportPart();
		fillRomBean(newReportPartBean, dictionary);
		return newReportPartBean;
	}	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// The cast holds when the bean was created by makeRomBean; any other bean type makes it
		// throw ClassCastException.
		RomReportPart bean = (RomReportPart) createdBean;
		bean.setFile(getFile());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		// Like fillRomBean, this expects a RomReportPart and otherwise fails on the cast; the
		// superclass loads its own fields before the file is read.
		RomReportPart bean = (RomReportPart) romBean;
		setFile(bean.getFile());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A fresh ReportPart is made here, and fillDeepCopy then fills it with the superclass
		// state and the file.
		ReportPart duplicate = new ReportPart();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		ReportPart duplicate = (ReportPart) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setFile(getFile());
		return duplicate;
	}

	@Override
	public String toString() {
		return "ReportPart [name=" + name + ", file=" + file + "]";
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public String getFile() {
		return file;
	}
	
	public void setFile(String file) {
		this.file = file;
	}

}
