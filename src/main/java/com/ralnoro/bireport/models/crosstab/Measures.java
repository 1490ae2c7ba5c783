/*
 * Holds an ordered list of Measure children for a crosstab axis and keeps it in step with the
 * RomMeasures bean form and with deep copies. The list is a ChildElementList bound to this
 * element. Visiting, bean conversion, loading and copying all walk it in list order. Semantic
 * validation reports a Measures with no entries as empty.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasure;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasures;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Measures extends ReportElement implements ReportElementListInterface<Measure>, AxisDimensionInterface, SemanticValidationInterface { 

	/* for validation */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) { 
		// An empty list is recorded as a failure against this element; a non-empty one adds
		// nothing.
		if (measureList.size() == 0) { sve.empty(this); }
	}


	/* measures */
	private List<Measure> measureList = new ChildElementList<Measure>(this, Measures.class, new ChildElementListAccessor() { @Override public List getChildList(ReportElement otherElement) { return ((Measures)otherElement).getMeasureList(); } });

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// If the inherited visit returns anything but next, the measures are not visited.
		if (c != ReportElementVisitorInterface.Continuation.next) { return c; }
		// Measures are visited in list order; only stop ends the loop early, and any other result
		// moves on to the next measure.
		for (Measure q : measureList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) { return c; }
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(this.getKey())) { return dictionary.get(this.getKey()); }
		// create the return bean
		RomMeasures newMeasuresBean = new RomMeasures();
		fillRomBean(newMeasuresBean, dictionary);
		return newMeasuresBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,	BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomMeasures bean = (RomMeasures)createdBean;
		List<RomMeasure> listRomMeasure = new ArrayList<RomMeasure>();
		// Each measure is converted in turn, so the bean list keeps the same order, and each
		// conversion reuses beans already in the dictionary.
		for (Object element : this.getMeasureList()) { 
			listRomMeasure.add((RomMeasure)((ReportElementInterface)element).makeRomBean(dictionary)); 
		} 
		bean.setMeasureList(listRomMeasure);
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMeasures bean = (RomMeasures)romBean;
		List<Measure> listMeasure = this.getMeasureList();
		List<RomMeasure> listRomMeasure = bean.getMeasureList();
		// Loaded measures are appended to the current list, which is not cleared first, so loading
		// into a Measures that already has entries adds to them.
		if (listRomMeasure != null && listMeasure != null) { 
			for (Object childRomMeasure : listRomMeasure) { 
				listMeasure.add((Measure)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomMeasure, beanToElementMap));
			}
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Measures duplicate = new Measures();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Measures duplicate = (Measures)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Each measure is deep-copied and appended to the duplicate's own list, in the original
		// order.
		for (Object subEl : this.getMeasureList()) { 
			Measure nextMeasure = (Measure)subEl;
			duplicate.getMeasureList().add((Measure)nextMeasure.deepCopy(copyArtifacts));
		} 
		return duplicate;
	}
	
	public List<Measure> getMeasureList() { return measureList; }
	public void setMeasureList(List<Measure> measureList) {
		// Passing the owned list itself must return here, since clearing it first would also empty
		// the argument before it is copied.
		if (this.measureList == measureList) { return; }
		// The argument's entries are copied into the owned list rather than replacing it, and a
		// null argument leaves the list empty.
		this.measureList.clear();
		if (measureList != null) { this.measureList.addAll(measureList); }
	}

	/* ReportElementListInterface implementation */

	@Override
	public Measure get(int index) { return measureList.get(index); }
	/**
	 * The list interface methods delegate straight to the owned measure list.
	 */
	@Override
	public void add(Measure t) { measureList.add(t); }
	@Override
	public int size() { return measureList.size(); }
	@Override
	public boolean contains(Measure t) { return measureList.contains(t); }

}
