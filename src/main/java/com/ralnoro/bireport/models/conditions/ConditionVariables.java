/*
 * Keeps an ordered list of ConditionVariable children and exposes it through its own named
 * accessors and through the generic list interface, where getList and setList are aliases for the
 * named pair. The list drives each path. The visitor walk goes down into each variable in order,
 * conversion builds a RomConditionVariables bean from each child's own bean and rebuilds the
 * children through ReportElementFactory, and deep copy copies each child in turn. The list field
 * is created once and only its contents change. Semantic validation reports the element as empty
 * when it holds no variables.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariable;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariables;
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
 *
 * OXM model for Report Model Schema type conditionVariables.
 *
 */
public class ConditionVariables extends ReportElement implements ReportElementListInterface<ConditionVariable>, SemanticValidationInterface {

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures
     * )
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {

        // Only a zero-length list is a failure; the contents of the variables are not checked
        // here.
        if (conditionVariableList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * Never reassigned, so a list returned by the getters stays live. The ChildElementList
     * receives this element, the class and an accessor that reads the list from another
     * ConditionVariables.
     */
    private List<ConditionVariable> conditionVariableList = new ChildElementList<ConditionVariable>(this, ConditionVariables.class, new ChildElementListAccessor() {

        @Override
        public List getChildList(ReportElement otherElement) {
            return ((ConditionVariables) otherElement).getConditionVariableList();
        }
    });

    public List<ConditionVariable> getConditionVariableList() {
        return this.conditionVariableList;
    }

    public void setConditionVariableList(List<ConditionVariable> conditionVariableList) {
        // Handing back the element's own list returns early, because clear would otherwise empty
        // the source before addAll runs and every variable would be dropped.
        if (this.conditionVariableList == conditionVariableList) {
            return;
        }

        // The contents are copied into the existing list so the field keeps its ChildElementList,
        // and null just empties it.
        this.conditionVariableList.clear();
        if (conditionVariableList != null) {
            this.conditionVariableList.addAll(conditionVariableList);
        }
    }

    @Override
    public ConditionVariable get(int index) {
        // An index at or beyond size yields null: with three variables, get(2) returns the last
        // and get(3) returns null. A negative index goes straight to the list.
        return index < this.size() ? conditionVariableList.get(index) : null;
    }

    @Override
    public int size() {
        return this.getConditionVariableList().size();
    }

    @Override
    public void add(ConditionVariable conditionVariable) {
        conditionVariableList.add(conditionVariable);
    }

    @Override
    public boolean contains(ConditionVariable conditionVariable) {
        return conditionVariableList.contains(conditionVariable);
    }

    public List<ConditionVariable> getList() {
        return getConditionVariableList();
    }

    public void setList(List<ConditionVariable> list) {
        setConditionVariableList(list);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        // Variables are visited in list order; a stop from any descent ends the walk immediately,
        // and other results continue to the next variable.
        for (ConditionVariable q : conditionVariableList) {
            if (Continuation.stop == visitor.down(q)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }

    /**
     * Factory method that creates the Rom backing bean for this OM bean, and fills it in. It attempts to find an already created Rom backing bean first, to avoid duplicating
     * them.
     *
     * @param dictionary
     *            As the model and backing bean are walked, this holds the mapping of backing beans to OM beans.
     *
     * @return A RomConditionVariables.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A key already recorded in the dictionary returns that bean and skips the fill, so the
        // children are not converted again.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomConditionVariables newConditionVariablesBean = new RomConditionVariables();
        fillRomBean(newConditionVariablesBean, dictionary);
        return newConditionVariablesBean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConditionVariables bean = (RomConditionVariables) createdBean;

        List<RomConditionVariable> listRomConditionVariable = new ArrayList<RomConditionVariable>();
        // Each variable converts itself with the same dictionary, and the result is cast to
        // RomConditionVariable, so a child that yields another bean type throws
        // ClassCastException.
        for (Object element : this.getConditionVariableList()) {
            listRomConditionVariable.add((RomConditionVariable) ((ReportElementInterface) element).makeRomBean(dictionary));
        }

        bean.setConditionVariableList(listRomConditionVariable);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditionVariables bean = (RomConditionVariables) romBean;

        List<ConditionVariable> listConditionVariable = getConditionVariableList();
        List<RomConditionVariable> listRomConditionVariable = bean.getConditionVariableList();
        // New variables are appended after any existing ones rather than replacing them, and a
        // null list in the bean adds nothing.
        if (listRomConditionVariable != null) {
            for (RomConditionVariable childRomConditionVariable : listRomConditionVariable) {
                // The factory builds each model variable from its bean, passing beanToElementMap
                // along, and the result is cast to ConditionVariable.
                listConditionVariable.add((ConditionVariable) ReportElementFactory.makeReportElement(childRomConditionVariable, beanToElementMap));
            }
        }
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ConditionVariables duplicate = new ConditionVariables();
        return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ConditionVariables duplicate = (ConditionVariables) super.fillDeepCopy(copyArtifacts, duplicateElement);

        for (ConditionVariable nextConditionVariable : this.getConditionVariableList()) {
            // Each copy is made with the shared copyArtifacts and appended, so the duplicate gets
            // new variables in the same order.
            duplicate.getConditionVariableList().add((ConditionVariable) nextConditionVariable.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
// End class ConditionVariables
