/*
 * Holds the relational variables of a result as an ordered child list and moves them between the
 * element tree, ROM beans and deep copies. makeRomBean and fillRomBean turn each variable into its
 * bean through the shared dictionary. loadFromRomBean rebuilds variables from beans via
 * ReportElementFactory, and fillDeepCopy copies each variable through the shared
 * DeepCopyArtifacts. welcome walks a visitor down into every variable, and semantic validation
 * flags the list when it is empty.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractRelationalVariable;
import com.ralnoro.bireport.models.rom.data.result.RomVariables;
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
 * List of relational variables of a result.
 */

public class Variables extends ReportElement implements ReportElementListInterface<AbstractRelationalVariable> , SemanticValidationInterface {
	/**
	 * Only emptiness is checked: a list with zero variables reports this element once through
	 * sve.empty, and any non-empty list adds no failure.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// if the variable list is empty complain
		if (variableList.size() == 0) {
			sve.empty(this);
		}
	}


	private List<AbstractRelationalVariable> variableList = new ChildElementList<>(this, Variables.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return null;
		}});

	/**
	 * This element is visited first, and if the base visit returns anything but next the variables
	 * are not entered. Each variable is then visited in list order, and only a stop from a child
	 * ends the walk early, so any other result moves on to the next variable.
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor); if (c != Continuation.next) {return c;}
		for (AbstractRelationalVariable q : variableList) {
			c = visitor.down(q); if (c == Continuation.stop) {return c;}
		}
		return Continuation.next;
	}

	/**
	 * A key already in the dictionary returns the bean made earlier, so an element reached twice
	 * maps to one bean instead of a second copy.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already made for this element
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomVariables newVariablesBean = new RomVariables();
		fillRomBean(newVariablesBean, dictionary);
		return newVariablesBean;
	}

	/**
	 * Base fields are filled before the variables. Each variable builds its own bean through the
	 * same dictionary, and the beans keep the list order.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomVariables bean = (RomVariables)createdBean;
		List<RomAbstractRelationalVariable> listRomVariable = new ArrayList<RomAbstractRelationalVariable>();
		for (Object element: getVariableList()) {
			listRomVariable.add((RomAbstractRelationalVariable)((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setVariableList(listRomVariable);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// Variables from the bean are appended to the current list rather than replacing it, so
		// loading twice into one element holds each variable twice. A bean with a null list adds
		// nothing.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVariables bean = (RomVariables)romBean;
		List<AbstractRelationalVariable> listVariable = getVariableList();
		List<RomAbstractRelationalVariable> listRomVariable = bean.getVariableList();
		if (listRomVariable != null && listVariable != null) {
			for (Object childRomVariable: listRomVariable) {
				listVariable.add((AbstractRelationalVariable)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomVariable, beanToElementMap));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		Variables duplicate = new Variables();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		// The base copy runs first, then each variable is deep-copied through the shared
		// copyArtifacts and appended to the duplicate in the same order.
		Variables duplicate = (Variables)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (Object subEl: getVariableList()){
			AbstractRelationalVariable nextVariable = (AbstractRelationalVariable)subEl;
			duplicate.getVariableList().add((AbstractRelationalVariable)nextVariable.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	/**
	 * Gets the value of the variableList property.
	 *
	 * @return the variableList
	 */
	public List<AbstractRelationalVariable> getVariableList() {
		return variableList;
	}
	public void setVariableList(List<AbstractRelationalVariable> variableList) {
		// Passing in the list this element already holds returns at once, because clear would
		// otherwise empty that same list before addAll and leave nothing. A null argument just
		// clears the list.
		if (this.variableList==variableList) {return;}
		this.variableList.clear();
		if (variableList != null) {
			this.variableList.addAll(variableList);
		}
	}

	/*
	 *
	 * Fast access methods.
	 */
	/**
	 * Returns the number of items in the list.
	 */
	@Override
	public int size() {
		return getVariableList().size();
	}

	/**
	 * Returns the single element of the list by index.
	 */
	@Override
	public AbstractRelationalVariable get(int index) {
		// An index at or past the end yields null instead of an exception: with 2 variables,
		// get(2) is null. A negative index still goes to the list's own get.
		return index < size() ? variableList.get(index) : null;
	}

	/**
	 * Adds the element to the list.
	 */
	@Override
	public void add(AbstractRelationalVariable variable) {
		variableList.add(variable);
	}

	@Override
	public boolean contains(AbstractRelationalVariable variable) {
		return variableList.contains(variable);
	}

}
