/*
 * Holds an ordered list of GroupingVariable children in a ChildElementList tied to this element,
 * and exposes it through list-style accessors. Visiting, ROM emission, ROM loading and deep
 * copying all walk that list downward in order. welcome hands each child to the visitor,
 * fillRomBean builds a child ROM bean per element, loadFromRomBean rebuilds children through
 * ReportElementFactory, and fillDeepCopy appends deep copies to the duplicate. Semantic validation
 * reports only an empty list.
 */
package com.ralnoro.bireport.models.data.grouping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "serial" })
public class GroupingVariables extends ReportElement implements ReportElementListInterface<GroupingVariable>, SemanticValidationInterface {

	/**
	 * Validate for one or more grouping vars.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		
		// An empty list is reported through sve.empty. A non-empty list passes here without any
		// per-child checks.
		if (groupingVariableList.size() == 0 )
			sve.empty(this);
	
	}
	
	public List<GroupingVariable> getGroupingVariableList() { return groupingVariableList; }
	
	
	
	
	public void setGroupingVariableList(List<GroupingVariable> groupingVariableList) {
		
		// If the argument is this same list object, clear() would empty it before addAll reads it,
		// and every child would be lost.
		if (this.groupingVariableList == groupingVariableList)
			return;
		
		// Because we've got parent references that only 
		// can be maintained by setting/resetting the list.
		this.groupingVariableList.clear();
		// A null argument leaves the list empty.
		if (groupingVariableList != null)
			this.groupingVariableList.addAll(groupingVariableList);
	}



	// This field is created once and never reassigned, so the setters copy into it rather than
	// replacing it. The accessor casts the other element to GroupingVariables, so it only works
	// with elements of this class.
	private List<GroupingVariable> groupingVariableList =
			new ChildElementList<GroupingVariable>(this, GroupingVariables.class, new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((GroupingVariables)otherElement).getGroupingVariableList();
				} });
    
  
    @Override
    public GroupingVariable get(int index) {
        // An index at or past the end returns null rather than throwing. For example, with two
        // children, get(2) yields null.
        return (index < size() ? groupingVariableList.get(index) : null);
    }


    @Override
    public int size() {
        return getGroupingVariableList().size();
    }


    @Override
    public void add(GroupingVariable groupingVariable) {
        groupingVariableList.add(groupingVariable);
    }


    @Override
    public boolean contains(GroupingVariable groupingVariable) {
            return groupingVariableList.contains(groupingVariable);
    }
    
    
    public List<GroupingVariable> getList() {
            return getGroupingVariableList();
    }


    public void setList(List<GroupingVariable> list) {
            setGroupingVariableList(list);
    }

    
    // Visitors welcome!

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Any result from the superclass other than next is passed back unchanged, and the
        // children are then not visited.
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
        // A stop from any child ends the walk at once. Any other result moves on to the next child
        // in list order.
        for (GroupingVariable q :  groupingVariableList)
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
                return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;
    }

    // ROM and ROM view related methods
    
    // Make the corresponding ROM element.
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    	
      // An element already emitted under its key reuses the existing bean, so an element reached
      // twice maps to one ROM bean.
      if (dictionary.containsKey(this.getKey()))
          return dictionary.get(this.getKey());
      
      RomGroupingVariables newGroupingVariablesBean = new RomGroupingVariables();
      fillRomBean(newGroupingVariablesBean, dictionary);
      return newGroupingVariablesBean;
  }
  
  // Fill in the corresponding ROM element.
  // This is the bean-local part of ROM emission.
  // It always emits corresponding children elements, unlike
  // links to elements I.e.; it always dives downward.

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
  	
      super.fillRomBean(createdBean,dictionary);
      RomGroupingVariables bean = (RomGroupingVariables)createdBean;
      // The ROM list is built fresh and set on the bean in one call. It holds one child bean per
      // grouping variable, in the same order.
      List<RomGroupingVariable> listRomGroupingVariable = new ArrayList<RomGroupingVariable>();
      for (GroupingVariable element : getGroupingVariableList())
          listRomGroupingVariable.add((RomGroupingVariable)element.makeRomBean(dictionary));
      bean.setGroupingVariableList(listRomGroupingVariable);
 }


  
  // Link up the ROM bean fields.
  // this is the bean-local part of ROM consumption.
  // It always maps over fields that are descendant 
  // elements. I.e.; it always dives downward to 
  // children and never upwards to parents. (Use keys
  // for that.)

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean,beanToElementMap);
      RomGroupingVariables bean = (RomGroupingVariables)romBean;
      List<GroupingVariable> listGroupingVariable = getGroupingVariableList();
      List<RomGroupingVariable> listRomGroupingVariable = bean.getGroupingVariableList();
      // A null ROM list leaves the children untouched. Loaded children are appended to whatever
      // the list already holds rather than replacing it.
      if (listRomGroupingVariable != null) {
          for (RomGroupingVariable childRomGroupingVariable : listRomGroupingVariable)
              listGroupingVariable.add((GroupingVariable) ReportElementFactory.makeReportElement(childRomGroupingVariable,beanToElementMap));
        }
      return this;
  }
  
    
    @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      // The new instance starts with an empty child list, which fillDeepCopy then fills.
      GroupingVariables duplicate = new GroupingVariables();
      return fillDeepCopy(copyArtifacts,duplicate);
  }
  
  
    // The superclass copies the base fields and returns the duplicate. Each child is deep-copied
    // with the same copyArtifacts and appended in its original order.
    @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {

      // Call the superclass's fillDeep
      GroupingVariables dup = (GroupingVariables)super.fillDeepCopy(copyArtifacts,duplicateElement);

      // Now perform specific field copies.
      for (GroupingVariable nextGroupingVariable : getGroupingVariableList())
          dup.getGroupingVariableList().add((GroupingVariable) nextGroupingVariable.deepCopy(copyArtifacts));
      return dup;    
      
  }
  

}
