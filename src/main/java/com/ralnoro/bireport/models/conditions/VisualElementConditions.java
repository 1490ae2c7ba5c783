package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

//CHECKSTYLE:OFF
/**
 * Java class for VE_CONDITIONS_values complex type.
 */
//CHECKSTYLE:ON
public class VisualElementConditions extends ReportElement implements ReportElementListInterface<VisualElementCondition>,
                SemanticValidationInterface {

    /**
     * {@inheritDoc}
     * <p>At least one row is expected.
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is reported as a validation failure, not rejected when it is built or
        // loaded.
        if (conditionList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * This is the live child list. ChildElementList is given this owner and an accessor to reach
     * another instance's list, presumably to keep parent links in step when elements are added.
     */
    private List<VisualElementCondition> conditionList = new ChildElementList<VisualElementCondition>(
                    this, VisualElementConditions.class, new ChildElementListAccessor() {
                        @Override
                        public List getChildList(ReportElement otherElement) {
                            return ((VisualElementConditions) otherElement).getConditionList();
                        }

                    });

    /**
     * {@inheritDoc}
     * <p>Walks this list.
     * @param visitor - a valid object, created externally.
     * @return next if the visitor should continue to other elements.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // The walk stops on the first child that returns stop. A skip from one child moves on to
        // the next.
        for (VisualElementCondition q : conditionList) {
            c = visitor.down(q);
            if (c == ReportElementVisitorInterface.Continuation.stop) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * Creates the corresponding ROM Bean.
     * @param dictionary -- records which elements have already been created
     * @return a suitable ROM Bean.
     * @see VisualElementCondition#makeRomBean(BeanElementDictionary)
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the bean already made for this key stops a shared conditions element from
        // producing two beans.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomVisualElementConditions newConditionsBean = new RomVisualElementConditions();
        this.fillRomBean(newConditionsBean, dictionary);
        return newConditionsBean;
    }

    /**
     * Fills in the Bean property values to match those of self.
     * @param createdBean -- a new bean
     * @param dictionary -- records which elements have already been created
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomVisualElementConditions bean = (RomVisualElementConditions) createdBean;

        List<RomVisualElementCondition> listRomCondition = new ArrayList<RomVisualElementCondition>();
        // Each child goes through makeRomBean, so a child already in the dictionary reuses its
        // existing bean.
        for (VisualElementCondition element : getConditionList()) {
            listRomCondition.add((RomVisualElementCondition) element.makeRomBean(dictionary));
        }
        bean.setConditionList(listRomCondition);
    }

    /**
     * Fills in self's values to match the given bean.
     * @param romBean - a validated database bean to load
     * @param beanToElementMap - matches Java(tm) elements to Beans
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomVisualElementConditions bean = (RomVisualElementConditions) romBean;
        List<RomVisualElementCondition> romConditionList = bean.getConditionList();
        // A null list from the bean is treated as empty. The children are appended to any existing
        // entries rather than replacing them.
        if (romConditionList != null) {
            for (RomVisualElementCondition childRomCondition : romConditionList) {
                getConditionList().add((VisualElementCondition)
                                ReportElementFactory.makeReportElement(childRomCondition, beanToElementMap));
            }
        }
        return this;
    }

    /**
     * {@inheritDoc}
     * @param copyArtifacts - holder for elements already duplicated.
     * @return a non-null ReportElement collection.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        VisualElementConditions duplicateConditions = new VisualElementConditions();
        return fillDeepCopy(copyArtifacts, duplicateConditions);
    }
    /**
     * Fill in the element with values from the current object.
     * @param copyArtifacts - holder for elements already duplicated
     * @param duplicate -- a copy of current object (same class)
     * @return - the passed "duplicate" element (populated)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                    ReportElement duplicate) throws ReportDeepCopyException {
        VisualElementConditions duplicateConditions = (VisualElementConditions) super.fillDeepCopy(copyArtifacts, duplicate);

        for (VisualElementCondition subEl : getConditionList()) {
            // Children are copied in order through the shared copyArtifacts and appended to the
            // duplicate's live list.
            duplicateConditions.getConditionList().add(
                            (VisualElementCondition) subEl.deepCopy(copyArtifacts));
        }
        return duplicateConditions;
    }

    /**
     * Gets the value of the conditionList property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Bean Object.
     * 
     * {@link List }
     * 
     */
    public List<VisualElementCondition> getConditionList() {
        return this.conditionList;
    }
    /**
     * Sets the conditionList value, replacing, rather than appending, the current list.
     * @param conditionList - a possibly null or empty condition list.  The current list is
     * cleared unless it is the given list.  The input list is not used as the live list,
     * however.
     */
    public void setConditionList(List<VisualElementCondition> conditionList) {
        // The identity check matters because clearing first would empty the caller's list when it
        // is the live list itself, and then nothing would be re-added.
        if (this.conditionList == conditionList) {
            return;
        }
        this.conditionList.clear();
        if (conditionList != null) {
            // The elements are copied into the live ChildElementList. Later changes to the passed
            // list do not reach this object.
            this.conditionList.addAll(conditionList);
        }
    }

    /**
     * {@inheritDoc}
     * <p>Does nothing if null
     */
    @Override
    public void add(VisualElementCondition condition) {
        if (condition != null) {
            conditionList.add(condition);
        }
    }
    /**
     * {@inheritDoc}
     * @param index - an index position
     * @return a non-null element, or null if the index is out of bounds.
     */
    @Override
    public VisualElementCondition get(int index) {
        // An out-of-range index returns null instead of throwing. For example, get(2) on a list of
        // two conditions is null.
        if (index >= 0 && index < conditionList.size()) {
            return conditionList.get(index);
        }
        return null;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return conditionList.size();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(VisualElementCondition condition) {
        return conditionList.contains(condition);
    }

    /**
     * Returns children that should be included when walking the tree.
     * @return return a non-null list
     */
    @Override
    public List getChildren() {
        List children = super.getChildren();
        Utils.appendToList(children, conditionList);
        return children;
    }
}
