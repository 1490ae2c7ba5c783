/*
 * Holds an ordered, deprecated list of parameter values and carries it through visiting, ROM bean
 * export and import, and deep copying. The list is a ChildElementList bound to this element, and
 * every operation reaches it through this one field. The list setter replaces the list's contents
 * rather than the list object. Each child converts or copies itself, and the results are collected
 * in list order.
 */
package com.ralnoro.bireport.models.storedprocess;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ParameterValues
      extends ReportElement
      implements ReportElementListInterface<AbstractParameterValue>
{
	/**
	 * The anonymous accessor returns the child list of any ParameterValues passed to it as a
	 * ReportElement. The field is created once and never reassigned.
	 */
	private List<AbstractParameterValue> parameterValueList =
		new ChildElementList<AbstractParameterValue>(this, ParameterValues.class, new ChildElementListAccessor() {
			public List getChildList(ReportElement otherElement) {
				return ((ParameterValues) otherElement).getParameterValueList();
			}
		});
	
	public List<AbstractParameterValue> getParameterValueList() {
		return parameterValueList;
	}
	public void setParameterValuesInterfaceList(List<AbstractParameterValue> paramValList) {
		// Passing this list's own instance returns early, because clear would otherwise empty the
		// source before addAll. A null argument just empties the list.
		if(parameterValueList == paramValList) { return; }
		parameterValueList.clear();
		if(null != paramValList) {
			parameterValueList.addAll(paramValList);
		}						
	}
	
	public AbstractParameterValue get(int index) {
		// An index at or past size returns null instead of going to the list, so with two entries
		// get(2) returns null. A negative index still goes to the list's get.
		return index < size() ? parameterValueList.get(index) : null;		
	}
	public int size() {
		return getParameterValueList().size();
	}
	public void add(AbstractParameterValue change) {
		// The entry is appended to the child list with no duplicate or null check here.
		parameterValueList.add( change );
	}
	public boolean contains(AbstractParameterValue change) {
		return parameterValueList.contains(change);
	}
	
	public List<AbstractParameterValue> getList() {
		return getParameterValueList();
	}
	public void setList(List<AbstractParameterValue> list) {
		setParameterValuesInterfaceList(list);		
	}
	
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		// Children are visited in list order. A stop from any child ends the walk at once, while
		// any other result moves on to the next child.
		for( AbstractParameterValue q : parameterValueList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if( dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(this.getKey());
		}
		RomParameterValues newParameterValuesBean = new RomParameterValues();
		fillRomBean(newParameterValuesBean, dictionary);
		return newParameterValuesBean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomParameterValues bean = (RomParameterValues) createdBean;
		// A new list is built on each call, so the bean gets its own list in the same order.
		// Children that were already converted are resolved through the dictionary.
		List<RomAbstractParameterValue> romParmValList = new ArrayList<RomAbstractParameterValue>();
		for(AbstractParameterValue element : this.getParameterValueList())
		{
			romParmValList.add((RomAbstractParameterValue) element.makeRomBean(dictionary));
		}
		bean.setParameterValueList(romParmValList);
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomParameterValues bean = (RomParameterValues) romBean;
		// A null ROM list loads nothing.
		List<RomAbstractParameterValue> listRomParmVals = (List<RomAbstractParameterValue>) bean.getParameterValueList(); 
		if(null != listRomParmVals)
		{
			for(RomAbstractParameterValue childRom : listRomParmVals) {
				// Loaded children are appended rather than set, so entries already in this element
				// stay ahead of them. Each child is built by the factory from its ROM bean.
				this.getParameterValueList().add((AbstractParameterValue) ReportElementFactory.makeReportElement(childRom, beanToElementMap));
			}
		}
		return this;
	}
	
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ParameterValues duplicate = new ParameterValues();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException 
	{
		ParameterValues duplicate = (ParameterValues) super.fillDeepCopy(copyArtifacts, duplicateElement);
    	// Each child is deep-copied with the shared artifacts and appended in order to the
    	// duplicate's list.
    	for( AbstractParameterValue apv : this.getParameterValueList() ) {
			duplicate.add(  (AbstractParameterValue) apv.deepCopy(copyArtifacts) );
    	} 
		return duplicate;
	}
}
