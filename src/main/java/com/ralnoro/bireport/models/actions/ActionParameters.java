/*
 * Keeps an ordered list of ActionParameter children and exposes it through the list interface as
 * well as direct getters. Semantic validation reports the collection as empty when it has no
 * parameters. The visitor walk, bean conversion through RomActionParameters and deep copy each
 * handle the parameters in list order. Each of these steps hands every element to that
 * ActionParameter's own method.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.actions.RomActionParameter;
import com.ralnoro.bireport.models.rom.actions.RomActionParameters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class ActionParameters extends ReportElement
		implements ReportElementListInterface<ActionParameter>, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Only an empty list is flagged; the contents of each parameter are not checked here.
        if (parameterList.size() == 0) {
            sve.empty(this);
        }
    }

	/**
	 * The accessor lets the child list fetch the parameter list of another ActionParameters
	 * instance given only a ReportElement.
	 */
	private List<ActionParameter> parameterList = new ChildElementList<ActionParameter>(this, ActionParameters.class,
			new ChildElementListAccessor() {
				public List getChildList(ReportElement otherElement) {
					return ((ActionParameters) otherElement).getParameterList();
				}
			});

	public List<ActionParameter> getParameterList() {
		return parameterList;
	}

	public void setParameterList(List<ActionParameter> parameterList) {
        // Without this identity check, clear() would empty the caller's list before addAll copied
        // from it, leaving nothing. A null argument just clears the list; otherwise elements are
        // copied into the existing child list rather than replacing the field.
        if (this.parameterList == parameterList) {
            return;
        }
        this.parameterList.clear();
        if (parameterList != null) {
            this.parameterList.addAll(parameterList);
        }
    }
	
	@Override
	public ActionParameter get(int index) {
	    // Any index at or past size gives null instead of throwing, so get(3) on two parameters
	    // returns null; a negative index is passed on to the list.
	    return (index < size()) ? parameterList.get(index) : null;
	}

	@Override
	public int size() {
	    return getParameterList().size();
	}
	
	@Override
	public void add(ActionParameter parameter) {
	    parameterList.add(parameter);
	}
	
	@Override
	public boolean contains(ActionParameter parameter) {
	    return parameterList.contains(parameter);
	}
	
	public List<ActionParameter> getList() {
	    return getParameterList();
	}
	
	public void setList(List<ActionParameter> list) {
	    setParameterList(list);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// Visits parameters in order and returns at the first child that answers stop; any other
		// child result lets the loop continue.
		for (ActionParameter q : parameterList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	// BEAN METHODS
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomActionParameters newActionParametersBean = new RomActionParameters();
        fillRomBean(newActionParametersBean, dictionary);
        return newActionParametersBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomActionParameters bean = (RomActionParameters) createdBean;

		// A fresh bean list is built on each call, so the bean never shares this element's child
		// list.
		List<RomActionParameter> listRomActionParameter = new ArrayList<RomActionParameter>();
         for (ActionParameter element : (List<ActionParameter>)getParameterList()) {
            listRomActionParameter.add((RomActionParameter) element.makeRomBean(dictionary));
          }
		bean.setParameterList(listRomActionParameter);

		return;
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomActionParameters bean = (RomActionParameters) romBean;

		// Loaded parameters are appended to whatever the list already holds; nothing is cleared
		// first.
		List<ActionParameter> listActionParameter = (List<ActionParameter>)getParameterList();
		List<RomActionParameter> listRomActionParameter = bean.getParameterList();
        // A bean with a null list adds no parameters beyond what the superclass load did.
        if (listRomActionParameter != null) {
            for (RomActionParameter childRomActionParameter : listRomActionParameter) {
                listActionParameter.add((ActionParameter) ReportElementFactory.makeReportElement(childRomActionParameter, beanToElementMap));
            }
        }

		return this;
	}

	// Deep Copy methods

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ActionParameters duplicate = new ActionParameters();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	        throws ReportDeepCopyException {
	    ActionParameters duplicate = (ActionParameters) super.fillDeepCopy(copyArtifacts, duplicateElement);

	    for (ActionParameter nextActionParameter : (List<ActionParameter>)getParameterList()) {
	        // Each copy is added through the duplicate's child list, in the same order as the
	        // originals.
	        duplicate.getParameterList().add((ActionParameter) nextActionParameter.deepCopy(copyArtifacts));
	    }

	    return duplicate;
	}

	
	
}
