/*
 * Holds an ordered list of AbstractAction children of any concrete action type. The list is
 * exposed through getters and the list interface and is included in getChildren. It is walked in
 * order by the visitor, by conversion to and from RomActions beans, and by deep copy. Each action
 * converts or copies itself, so the concrete subclass decides what bean or duplicate is built.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.actions.RomActions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Actions extends ReportElement implements ReportElementListInterface<AbstractAction>{
	
	/**
	 * The accessor gives the child list a way to reach the action list of another Actions instance
	 * from a plain ReportElement.
	 */
	private List<AbstractAction> _actionList = new ChildElementList<AbstractAction>(this, Actions.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Actions) otherElement).getActionList();
        }
    });
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// Returns stop as soon as one action's visit returns stop; any other child result lets the
		// loop continue.
		for (AbstractAction q : _actionList) {
			  c = visitor.down(q);
			  if (c == ReportElementVisitorInterface.Continuation.stop) return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	// BEAN METHODS
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reuses a bean already recorded under this element's key instead of building a second
        // one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomActions newActionsBean = new RomActions();
        fillRomBean(newActionsBean, dictionary);
        return newActionsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    	super.fillRomBean(createdBean, dictionary);
        RomActions bean = (RomActions) createdBean;
        
        List<RomAbstractAction> listRomAction = new ArrayList<RomAbstractAction>();
        for (Object element : getActionList()) {
          // Each action's own makeRomBean chooses the concrete bean subtype, which is stored here
          // as a RomAbstractAction.
          listRomAction.add((RomAbstractAction)((RomAbstractAction)((ReportElementInterface) element).makeRomBean(dictionary)));
        }
        bean.setActionList(listRomAction);
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    	super.loadFromRomBean(romBean, beanToElementMap);
        RomActions bean = (RomActions) romBean;
        
        List<RomAbstractAction> romActionList = bean.getActionList();
        // Appends to the existing list without clearing it; a null bean list adds nothing.
        if (romActionList != null) {
            for (RomAbstractAction childRomAbstractAction : romActionList) {
                getActionList().add((AbstractAction) ReportElementFactory.makeReportElement(childRomAbstractAction, beanToElementMap));
            }
        }
       

        return this;
    }
    
    // Deep copy methods
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    	Actions duplicateActions = new Actions();
        return fillDeepCopy(copyArtifacts, duplicateActions);
    }
    
    /**
     * Fills the duplicate through the superclass, then appends a deep copy
     * of each action in this list to the duplicate's action list.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Actions duplicateActions = (Actions) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        for (Object subEl : getActionList()) {
		    AbstractAction nextAction = (AbstractAction) subEl;
		    // Each action deep copies itself with the shared artifacts, so the action's own
		    // deepCopy decides what is built for the duplicate.
		    duplicateActions.getActionList().add((AbstractAction) nextAction.deepCopy(copyArtifacts));
		}
        
        return duplicateActions;
    }
	
	public List<AbstractAction> getActionList() {
	    return _actionList;
    }

	public void setActionList(List<AbstractAction> actionList) {
        // The identity check matters because clear() on the same list would empty the source
        // before addAll read it; null simply clears.
        if (_actionList == actionList) {
            return;
        }
        _actionList.clear();
        if (actionList != null) {
            _actionList.addAll(actionList);
        }
    }

	@Override
	public List getChildren() {
	    List children = super.getChildren();
	    // Actions are appended after whatever children the superclass reports, in list order.
	    Utils.appendToList(children, _actionList);
	    return children;
	}
	
	public ReportElement getAction(int i){
		// Same bounds rule as get: an index at or past size returns null, so getAction(2) on a
		// two-action list gives null.
		if (i < getActionList().size())
			return (ReportElement) getActionList().get(i);
		return null;
	}
	
	@Override
    public int size() {
        return getActionList().size();
    }

    @Override
    public AbstractAction get(int index) {
        // Only the upper bound is guarded here; a negative index reaches the list unchecked.
        return (index < size()) ? _actionList.get(index) : null;
    }

    @Override
    public void add(AbstractAction action) {
        _actionList.add(action);
    }

    @Override
    public boolean contains(AbstractAction action) {
        return _actionList.contains(action);
    }


}
