/*
 * Keeps an ordered list of PromptDefinition children for one report element and moves that list
 * between the element model, RomPromptDefinitions beans and deep copies. The list is a
 * ChildElementList bound to this owner and is filled in place rather than replaced. makeRomBean
 * reuses a bean already in the dictionary under this element's key, or builds one and hands it to
 * fillRomBean, which converts each child through its own makeRomBean. loadFromRomBean goes the
 * other way, building children with ReportElementFactory. welcome walks the children with the
 * visitor after the element itself.
 */
package com.ralnoro.bireport.models.prompts;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class PromptDefinitions extends ReportElement implements ReportElementListInterface<PromptDefinition> {
	/**
	 * The list is built with this element as owner and an accessor that, given another
	 * PromptDefinitions, returns that element's list. The field is only assigned here; the setter
	 * copies into it.
	 */
	private List<PromptDefinition> promptDefinitionList = new ChildElementList<PromptDefinition>(this,PromptDefinitions.class,new ChildElementListAccessor() {
															public List getChildList(ReportElement otherElement) {
																return ((PromptDefinitions) otherElement).getPromptDefinitionList();
															}
															});
	public int size() {
		return getPromptDefinitionList().size(); 
	}

	public PromptDefinition get(int index) {
		// An index at or past the end gives null instead of an exception, so with two children
		// get(2) returns null.
		return (index<size()) ? promptDefinitionList.get(index) : null;
	}

	public void add(PromptDefinition promptDefinition) {
		promptDefinitionList.add(promptDefinition);		
	}

	public boolean contains(PromptDefinition promptDefinition) {
		return promptDefinitionList.contains(promptDefinition);
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Children are visited only when the element's own visit returns next, so the visitor can
		// end the walk or skip this subtree.
		if (c!=ReportElementVisitorInterface.Continuation.next) return c;
		for (PromptDefinition q : promptDefinitionList) {
			c = visitor.down(q);
			// Only stop ends the walk early; any other answer from down moves on to the next
			// child, and a finished loop reports next.
			if (c==ReportElementVisitorInterface.Continuation.stop) return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// When the dictionary already holds a bean under this key, that bean is returned and no
		// second bean is built for the same element.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomPromptDefinitions newPromptDefinitionsBean = new RomPromptDefinitions();
		fillRomBean(newPromptDefinitionsBean, dictionary);
		return newPromptDefinitionsBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomPromptDefinitions bean = (RomPromptDefinitions) createdBean;
		List<RomPromptDefinition> listRomPromptDefinition = new ArrayList<>();
		for (Object element : this.getPromptDefinitionList()) {
			RomPromptDefinition dd = (RomPromptDefinition) ((ReportElementInterface) element).makeRomBean(dictionary);
			// A child bean may come from the dictionary already attached elsewhere, so its parent
			// is set only when it has none.
			if (dd.getParent()==null) dd.setParent(bean);
			listRomPromptDefinition.add(dd);		
		}
		bean.setPromptDefinitionList( listRomPromptDefinition );
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomPromptDefinitions bean = (RomPromptDefinitions) romBean;
		List<PromptDefinition> listPromptDefinition = this.getPromptDefinitionList();
		List<RomPromptDefinition> listRomPromptDefinition = bean.getPromptDefinitionList();
		// Converted children are appended to the current list and do not replace it; a bean with a
		// null list adds nothing.
		if ((listRomPromptDefinition!=null)&&(listPromptDefinition!=null)) {
			for (RomPromptDefinition childRomPromptDefinition : listRomPromptDefinition)
				listPromptDefinition.add((PromptDefinition)ReportElementFactory.makeReportElement(childRomPromptDefinition,beanToElementMap));
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		PromptDefinitions duplicate = new PromptDefinitions();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		// The base state is copied first, then each child is deep-copied in order with the same
		// artifacts.
		PromptDefinitions duplicate = (PromptDefinitions)super.fillDeepCopy(copyArtifacts, duplicateElement);

		for (Object subEl : this.getPromptDefinitionList()){
			PromptDefinition nextPromptDefinition = (PromptDefinition)subEl;
			duplicate.getPromptDefinitionList().add((PromptDefinition)nextPromptDefinition.deepCopy(copyArtifacts));
		}

		return duplicate;
	}
	
	public List<PromptDefinition> getPromptDefinitionList() {
		return promptDefinitionList;
	}

	public void setPromptDefinitionList(List<PromptDefinition> promptDefinitionList) {
		// Passing the list this element already holds returns at once; otherwise clear() would
		// empty that same list and addAll would have nothing left to copy.
		if (this.promptDefinitionList == promptDefinitionList)
			return;
		this.promptDefinitionList.clear();
		// A null argument leaves the list empty.
		if (promptDefinitionList!=null)
			this.promptDefinitionList.addAll(promptDefinitionList);
	}
	
}
