/*
 * Holds two ordered child lists, conditions and ranges, and carries both through the visitor walk,
 * the child listing, conversion to and from a RomConditions bean, and deep copy. Each path handles
 * the superclass state first and then works through the two lists one after the other, but the
 * order differs: the visitor goes through ranges before conditions, while the child listing, bean
 * conversion, loading and copying take conditions first. Both list fields are created once and
 * only their contents change. The single-item add methods drop null arguments.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.range.Range;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomCondition;
import com.ralnoro.bireport.models.rom.conditions.RomConditions;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Conditions is a container for a list of Condition objects and a list of Range objects.
 *
 */
public class Conditions extends ReportElement {

    /**
     * Both lists are tied to this element and the Conditions class; their accessors differ only in
     * which list they read from another Conditions.
     */
    private List<Condition> _conditionList = new ChildElementList<Condition>(this, Conditions.class, new ChildElementListAccessor() {

        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Conditions) otherElement).getConditionList();
        }
    });

    private List<Range> _rangeList = new ChildElementList<Range>(this, Conditions.class, new ChildElementListAccessor() {

        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Conditions) otherElement).getRangeList();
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

        // Ranges are visited before conditions; a stop from any single descent ends the walk at
        // once, while other results move on.
        for (Range q : _rangeList) {
            c = visitor.down(q);
            if (c == Continuation.stop) {
                return c;
            }
        }

        for (Condition q : _conditionList) {
            c = visitor.down(q);
            if (c == Continuation.stop) {
                return c;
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
     * @return A RomConditions bean.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A key already in the dictionary returns the stored bean without filling it, so neither
        // child list is converted again.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomConditions newConditionsBean = new RomConditions();
        fillRomBean(newConditionsBean, dictionary);
        return newConditionsBean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConditions bean = (RomConditions) createdBean;

        List<RomCondition> listRomCondition = new ArrayList<RomCondition>();
        // Conditions are converted first and ranges second, each into a fresh list, and every
        // child builds its bean through the same dictionary; a child whose bean is not of the cast
        // type throws ClassCastException.
        for (Condition element : this.getConditionList()) {
            listRomCondition.add((RomCondition) element.makeRomBean(dictionary));
        }
        bean.setConditionList(listRomCondition);

        List<RomRange> listRomRange = new ArrayList<RomRange>();
        for (Range element : this.getRangeList()) {
            listRomRange.add((RomRange) element.makeRomBean(dictionary));
        }
        bean.setRangeList(listRomRange);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditions bean = (RomConditions) romBean;

        List<RomCondition> romConditionList = bean.getConditionList();
        // Loaded conditions and ranges are appended after any already held, and a null list in the
        // bean leaves that side untouched.
        if (romConditionList != null) {
            for (RomCondition childRomCondition : romConditionList) {
                this.getConditionList().add((Condition) ReportElementFactory.makeReportElement(childRomCondition, beanToElementMap));
            }
        }

        List<RomRange> romRangeList = bean.getRangeList();
        if (romRangeList != null) {
            for (RomRange childRomRange : romRangeList) {
                this.getRangeList().add((Range) ReportElementFactory.makeReportElement(childRomRange, beanToElementMap));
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
        Conditions duplicateConditions = new Conditions();
        return this.fillDeepCopy(copyArtifacts, duplicateConditions);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Conditions duplicateConditions = (Conditions) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Conditions and then ranges are deep-copied with the shared copyArtifacts, so the
        // duplicate gets new children in the original order in each list.
        for (Object subEl : this.getConditionList()) {
            Condition nextCondition = (Condition) subEl;
            duplicateConditions.getConditionList().add((Condition) nextCondition.deepCopy(copyArtifacts));
        }

        for (Object subEl : this.getRangeList()) {
            Range nextRange = (Range) subEl;
            duplicateConditions.getRangeList().add((Range) nextRange.deepCopy(copyArtifacts));
        }

        return duplicateConditions;
    }

    public List<Condition> getConditionList() {
        return _conditionList;
    }

    public void setConditionList(List<Condition> conditionList) {
        // Passing the current list back returns at once, because clear would otherwise empty the
        // source before addAll runs and every condition would be dropped.
        if (_conditionList == conditionList) {
            return;
        }

        // The contents are copied into the existing list so the field keeps its ChildElementList,
        // and null empties it; the given list's elements are copied as they are, nulls included.
        _conditionList.clear();
        if (conditionList != null) {
            _conditionList.addAll(conditionList);
        }
    }

    public void add(Condition condition) {
        // A null condition is ignored and leaves the list unchanged.
        if (condition != null) {
            _conditionList.add(condition);
        }
    }

    public Condition getCondition(int index) {
        // An index at or past the end returns null: with two conditions, getCondition(2) is null.
        // A negative index goes straight to the list.
        if (index < _conditionList.size()) {
            return _conditionList.get(index);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#getChildren()
     */
    @Override
    public List getChildren() {
        // Conditions and then ranges are added to the children list.
        List children = super.getChildren();

        // These appends follow whatever the superclass listed and put conditions ahead of ranges,
        // the reverse of the order the visitor uses.
        Utils.appendToList(children, _conditionList);
        Utils.appendToList(children, _rangeList);
        return children;
    }

    public List<Range> getRangeList() {
        return _rangeList;
    }

    public void setRangeList(List<Range> rangeList) {
        // Same early return as setConditionList, which keeps the range list from being cleared
        // before it is copied from itself.
        if (_rangeList == rangeList) {
            return;
        }

        _rangeList.clear();
        if (rangeList != null) {
            _rangeList.addAll(rangeList);
        }
    }

    public void add(Range range) {
        // A null range is ignored.
        if (range != null) {
            _rangeList.add(range);
        }
    }

    public Range getRange(int index) {
        // Same bounds rule as getCondition, applied to the range list.
        if (index < _rangeList.size()) {
            return _rangeList.get(index);
        }

        return null;
    }
}
// End of class Conditions
