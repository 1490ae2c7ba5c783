/*
 * A report element that stores a source-file string and an optional parameter-values child
 * element. welcome walks the base element and then that child. makeRomBean and fillRomBean turn it
 * into a RomSASProcessContainer, and loadFromRomBean reads one back. deepElementCopy and
 * fillDeepCopy build a duplicate. setParameterValues keeps the child's parent link pointing at its
 * current owner.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomSASProcessContainer;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;
import com.ralnoro.bireport.models.storedprocess.ParameterValues;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

public class SASProcessContainer extends VisualElement {
	private String file;
	private ParameterValues parameterValues;

	/**
	 * The child is visited only when the base visit returns next. A stop from the child ends the
	 * walk, and any other result from the child still yields next.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		if (parameterValues != null)
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(parameterValues))
				return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If a bean is already recorded under this element's key, it is returned instead of a new
		// one being built.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomSASProcessContainer processBean = new RomSASProcessContainer();
		fillRomBean(processBean, dictionary);
		return processBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// The cast requires the bean to be a RomSASProcessContainer; any other type throws
		// ClassCastException.
		RomSASProcessContainer bean = (RomSASProcessContainer) createdBean;
		bean.setFile(getFile());
		if (parameterValues != null) {
			bean.setParameterValues((RomParameterValues) parameterValues.makeRomBean(dictionary));
		}
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSASProcessContainer bean = (RomSASProcessContainer) romBean;
		setFile(bean.getFile());
		RomParameterValues rpv = bean.getParameterValues();
		if(rpv != null){
			// The factory rebuilds the child from its ROM bean using the same shared map, and the
			// setter then makes this element its parent.
			setParameterValues( (ParameterValues)ReportElementFactory.makeReportElement(rpv, beanToElementMap) );
		}

		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		SASProcessContainer duplicateSASProcessContainer = new SASProcessContainer();
		return fillDeepCopy(copyArtifacts, duplicateSASProcessContainer);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		// The base class fills in the inherited state first, and the fields below are copied onto
		// that same duplicate.
		SASProcessContainer duplicate = (SASProcessContainer) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		// copy atts of this element
		
		duplicate.setFile(getFile());
		
		if (parameterValues != null) {
			// The child is copied with the same artifacts, so the copy's parent becomes the
			// duplicate and not this element.
			duplicate.setParameterValues((ParameterValues) parameterValues.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
	
	public String getSourceFile() {
		return file;
	}
	public void setSourceFile(String sourceFile) {
		this.file = sourceFile;
	}
	/**
	 * getFile and getSourceFile read one field, and setFile delegates to setSourceFile, so both
	 * names refer to the same value.
	 */
	public String getFile() {
		return file;
	}
	public void setFile(String sourceFile) {
		setSourceFile(sourceFile);
	}

	public ParameterValues getParameterValues() {
		return parameterValues;
	}

	/**
	 * Clearing the old child's parent first means a replaced or nulled child no longer points back
	 * here.
	 */
	public void setParameterValues(ParameterValues parameterValues) {
		if (this.parameterValues != null) {
			this.parameterValues.setParent(null);
		}
		this.parameterValues = parameterValues;
		if (this.parameterValues != null) {
			this.parameterValues.setParent(this);
		}
	}

	public List getChildren() {
		List children = super.getChildren();
		// Parameter values are added only when present, so callers of this list get no null entry.
		if (getParameterValues() != null)
			children.add(getParameterValues());
		return children;
	}

}
