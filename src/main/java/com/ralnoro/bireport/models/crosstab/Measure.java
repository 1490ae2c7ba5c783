/*
 * A crosstab measure that owns an optional Cell, an optional VisualElementConditions child and a
 * nullable compact-format flag. The setters for both children detach the previous child and
 * reparent the new one, so each child points back to the measure that owns it. The same fields
 * pass through three parallel paths: conversion to a RomMeasure bean, loading back from one, and
 * deep copying. Each path first delegates to the superclass and then handles the flag, the cell
 * and the conditions, in that order. Visitor traversal and reference queries also cover the cell,
 * the conditions and style references.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.ConditionScopes;
import com.ralnoro.bireport.models.conditions.ConditionScopesElementInterface;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasure;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

public class Measure extends AbstractCrosstabVariable implements SurrogateReferentInterface {

	/**
	 * Kept as a nullable Boolean so an unset value survives bean conversion and copying;
	 * isCompactFormat gives the primitive view through the inherited coerce.
	 */
	private Boolean compactFormat; 
	public Boolean isCompactFormatAsBoolean() {return compactFormat;}
	public void setCompactFormat(Boolean compactFormat) {this.compactFormat = compactFormat; }
	public boolean isCompactFormat() { return coerce(compactFormat);}	
	
	// element
	private Cell cell;
	public Cell getCell() { return cell; }
	/**
	 * The old cell is detached before the field changes, and only then is the new one attached;
	 * passing null just detaches the current cell.
	 */
	public void setCell(Cell cell) {
		if (this.cell != null) { this.cell.setParent(null); }
		this.cell = cell;
		if (this.cell != null) { this.cell.setParent(this); }
	}
	
	@Override
	public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
		// With no conditions there are no scopes to collect from, so nothing is reported as found.
		if (this.conditions == null) { return false; }
		boolean found = false;
		List<VisualElementCondition> conditions = this.conditions.getConditionList();
		// Every scope of every condition is offered to ScopeItem.collect, and the loop does not
		// stop at the first hit, so one call gathers all matching references into
		// collectedElements.
		for (VisualElementCondition condition : conditions) {
			ConditionScopes conds = condition.getConditionScopes();
			// A condition without scopes contributes nothing and is skipped.
			if (conds == null) { continue; }
			final List<ConditionScopesElementInterface> scopes = condition.getConditionScopes().getConditionScopesList();
			for (ConditionScopesElementInterface scope : scopes) {
				if (ScopeItem.collect(this, scope, collectedElements)) { found = true; }
			}
		}
		// True if at least one scope collected something; for example, two conditions where only
		// the second has a matching scope still yield true.
		return found;
	}	
	
	
	/**
	 * An element counts as referenced either through inherited references or through this
	 * measure's style.
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) { 
		return super.hasReferenceTo(element) || hasReferenceToStyle(element); 
	}
	
	@Override
	public boolean hasReferenceTo(String elementName) { return super.hasReferenceTo(elementName) || hasReferenceToStyle(elementName); }

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result other than next from the inherited visit, such as stop, is passed through,
		// and the children are not visited.
		if (c != ReportElementVisitorInterface.Continuation.next) { return c; }
		// The cell is visited before the conditions, and a stop from either ends the traversal at
		// once.
		if (cell != null && (ReportElementVisitorInterface.Continuation.stop == visitor.down(cell))) { return ReportElementVisitorInterface.Continuation.stop; }
		if (conditions != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(conditions)) { return ReportElementVisitorInterface.Continuation.stop; }
		}			
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already stored under this element's key is reused rather than building a second
		// one.
		if (dictionary.containsKey(this.getKey())) { return dictionary.get(this.getKey()); }
		// create the return bean
		RomMeasure newMeasureDimensionBean = new RomMeasure();
		fillRomBean(newMeasureDimensionBean, dictionary);
		return newMeasureDimensionBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,	BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomMeasure bean = (RomMeasure)createdBean;
		// The raw Boolean is passed, so an unset flag stays unset in the bean.
		bean.setCompactFormat(this.isCompactFormatAsBoolean());
		// The cell and conditions beans are made through the same dictionary, so they can reuse
		// beans already stored there.
		if (cell != null)
			bean.setCell((RomCell)cell.makeRomBean(dictionary));
		
		VisualElementConditions curConds = getConditions();
		
		
		// conditions might be null, this code will not fail under that circumstance
		if( curConds != null ) {
			bean.setConditions((RomVisualElementConditions)curConds.makeRomBean(dictionary));
		}
		
		
		
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMeasure bean = (RomMeasure)romBean;
		// Children are replaced only when the bean has them; a bean without a cell or conditions
		// leaves any existing ones in place.
		setCompactFormat(bean.isCompactFormatAsBoolean());
		
		RomCell beanCell = bean.getCell();
		if (beanCell != null)
			setCell((Cell)ReportElementFactory.makeReportElement(beanCell, beanToElementMap));
		
		RomVisualElementConditions beanConditions = bean.getConditions();
		if ( beanConditions != null ) {
			setConditions((VisualElementConditions)ReportElementFactory.makeReportElement(beanConditions,beanToElementMap));
		}		
		
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Measure duplicate = new Measure();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass copies inherited state first and returns the duplicate, which is cast
		// back to Measure.
		Measure duplicate = (Measure)super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		duplicate.setCompactFormat(isCompactFormatAsBoolean());
		// Children are deep-copied through the shared copyArtifacts, and the setters make the
		// copies children of the duplicate rather than of this measure.
		if (cell != null)
			duplicate.setCell((Cell)cell.deepCopy(copyArtifacts));
		if( this.getConditions() != null ) {
			duplicate.setConditions((VisualElementConditions)this.getConditions().deepCopy(copyArtifacts));
		}		
		
		return duplicate;
	}
	
	
	/* conditions */
	private VisualElementConditions conditions; 
	public VisualElementConditions getConditions() { return conditions; }
	/**
	 * Uses the same detach-then-attach order as setCell, keeping the conditions' parent pointing
	 * at this measure.
	 */
	public void setConditions(VisualElementConditions conditions) {
		if (this.conditions != null) { this.conditions.setParent(null); }
		this.conditions = conditions;
		if (this.conditions != null) { this.conditions.setParent(this); }
	}
	
}
