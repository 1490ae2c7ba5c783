/*
 * Holds an ordered list of condition-scope children and moves it through three paths: a visitor
 * walk, conversion to and from a RomConditionScopes bean, and a deep copy. Each path lets the
 * ReportElement superclass handle the element's own state first and then works through the
 * children in list order, so that order survives conversion and copying. The list field is created
 * once and never reassigned, and setters and loaders only change its contents. Semantic validation
 * reports the element as empty when the list has no entries.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopes;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * OXM model for Report Model Schema type conditionScopes.
 *
 */
public class ConditionScopes extends ReportElement implements SemanticValidationInterface {

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures
     * )
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {

        // Only a zero-length list produces a failure; any non-empty list adds nothing to sve,
        // whatever the children hold.
        if (conditionScopeList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * Nothing reassigns this field, so a list obtained from getConditionScopesList keeps
     * reflecting later changes. The ChildElementList is given this element, the ConditionScopes
     * class and an accessor that reads the same list from another ConditionScopes.
     */
    private List<ConditionScopesElementInterface> conditionScopeList = new ChildElementList<ConditionScopesElementInterface>(this, ConditionScopes.class,
            new ChildElementListAccessor() {

                @Override
                public List getChildList(ReportElement otherElement) {
                    return ((ConditionScopes) otherElement).getConditionScopesList();
                }
            });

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
        // Children are visited in list order; a descent that returns stop ends the walk at once,
        // while any other result moves on to the next child.
        for (ConditionScopesElementInterface q : conditionScopeList) {
            if (Continuation.stop == visitor.down((ReportElement) q)) {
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
     * @return A RomConditionScopes.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // When the dictionary already holds a bean under this key, that bean is returned as it is,
        // so it is not filled again and the children are not converted a second time.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomConditionScopes newConditionScopesBean = new RomConditionScopes();
        fillRomBean(newConditionScopesBean, dictionary);
        return newConditionScopesBean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConditionScopes bean = (RomConditionScopes) createdBean;

        List<RomConditionScopesElementInterface> listRomConditionScope = new ArrayList<RomConditionScopesElementInterface>();
        // Each child converts itself with the same dictionary, so shared children resolve to the
        // beans recorded there; a child whose bean is not a RomConditionScopesElementInterface
        // throws ClassCastException.
        for (Object element : this.getConditionScopesList()) {
            listRomConditionScope.add((RomConditionScopesElementInterface) ((ReportElementInterface) element).makeRomBean(dictionary));
        }

        // The list is built fresh on each fill, and this model element keeps no reference to it.
        bean.setConditionScopesList(listRomConditionScope);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditionScopes bean = (RomConditionScopes) romBean;

        List<ConditionScopesElementInterface> listConditionScope = getConditionScopesList();
        List<RomConditionScopesElementInterface> listRomConditionScope = bean.getConditionScopesList();
        // Children read from the bean are appended after any already present, so loading into a
        // non-empty element adds to it rather than replacing; a bean with a null list leaves the
        // children untouched.
        if (listRomConditionScope != null && listConditionScope != null) {
            for (Object childRomConditionScope : listRomConditionScope) {
                listConditionScope.add((ConditionScopesElementInterface) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomConditionScope,
                        beanToElementMap));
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
        // Copying is split so that fillDeepCopy can fill an instance created elsewhere; here it
        // starts from an empty ConditionScopes.
        ConditionScopes duplicate = new ConditionScopes();
        return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ConditionScopes duplicate = (ConditionScopes) super.fillDeepCopy(copyArtifacts, duplicateElement);

        for (Object subEl : this.getConditionScopesList()) {
            ConditionScopesElementInterface nextConditionScope = (ConditionScopesElementInterface) subEl;
            // Each child is copied through deepCopy with the shared copyArtifacts and appended, so
            // the duplicate holds new children in the same order; a child that does not implement
            // DeepCopyingElementInterface throws ClassCastException.
            duplicate.getConditionScopesList().add((ConditionScopesElementInterface) ((DeepCopyingElementInterface) nextConditionScope).deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    public List<ConditionScopesElementInterface> getConditionScopesList() {
        return this.conditionScopeList;
    }

    public void setConditionScopesList(List<ConditionScopesElementInterface> conditionScopeList) {
        // Passing the element's own list back must do nothing, because clear would empty the
        // source before addAll runs and every child would be lost.
        if (this.conditionScopeList == conditionScopeList) {
            return;
        }

        // The contents are copied into the existing list instead of replacing the field, and a
        // null argument just empties it.
        this.conditionScopeList.clear();
        if (conditionScopeList != null) {
            this.conditionScopeList.addAll(conditionScopeList);
        }
    }

    public int size() {
        return this.getConditionScopesList().size();
    }

    public ConditionScopesElementInterface get(int index) {
        // An index at or past the end yields null instead of throwing: with two children, get(1)
        // returns the second and get(2) returns null. A negative index is passed straight to the
        // list.
        return index < this.size() ? conditionScopeList.get(index) : null;
    }

    public void add(ConditionScopesElementInterface conditionScope) {
        conditionScopeList.add(conditionScope);
    }

    public boolean contains(ConditionScopesElementInterface conditionScope) {
        return conditionScopeList.contains(conditionScope);
    }

    /**
     * Same bounds rule as get, reading the field directly.
     */
    public ConditionScopesElementInterface getConditionScope(int i) {
        if (i < conditionScopeList.size()) {
            return conditionScopeList.get(i);
        }
        return null;
    }
}
// End class ConditionScopes
