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
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomCondition;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariables;
import com.ralnoro.bireport.models.rom.conditions.RomIf;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the Condition object used within the report model.  A Condition contains a list of If elements.
 */
public class Condition extends AbstractConditional implements UniquelyNamedElementInterface,
        RangeOrConditionInterface, ReportElementListInterface<If> {

    /**
     * The If list is a ChildElementList bound to this Condition, and the accessor lets the list
     * reach the matching If list of another Condition of the same class.
     */
    private List<If> _ifList = new ChildElementList<If>(this, Condition.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Condition) otherElement).getIfList();
        }
    });

    private ConditionVariables conditionVariables;

    /**
     * Lets the visitor visit this Condition, then its If elements and its condition variables.
     *
     * @param visitor
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // A visitor result other than next from this element itself ends the walk here, so neither
        // the If elements nor the condition variables are visited.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }

        for (If q : _ifList) {
            // Only stop ends the walk early; any other result from an If child moves on to the
            // next sibling.
            c = visitor.down(q);
            if (c == Continuation.stop) {
                return c;
            }
        }

        // Condition variables are visited after all If elements, and only when they are set.
        if (null != conditionVariables && Continuation.stop == visitor.down(conditionVariables)) {
            return Continuation.stop;
        }
        // Reaching this line means no child asked to stop, so the caller continues with its own
        // siblings.
        return Continuation.next;
    }

    @Override
    public List getChildren() {
        // Only the If elements are appended to the parent's children; the condition variables are
        // not added to this list.
        List children = super.getChildren();
        Utils.appendToList(children, _ifList);
        return children;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is reused, so a Condition reached twice while building
        // the ROM maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomCondition bean = new RomCondition();
        fillRomBean(bean, dictionary);
        return bean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomCondition bean = (RomCondition) createdBean;

        bean.setName(getName());
        bean.setShareable(isShareableAsBoolean());

        if (conditionVariables != null) {
            // The condition variables bean is built through the same dictionary, so a shared bean
            // is reused rather than made again.
            bean.setConditionVariables((RomConditionVariables) conditionVariables.makeRomBean(dictionary));
        }
        List<RomIf> ifList = new ArrayList<RomIf>();
        for (If ifObj : getIfList()) {
            ifList.add((RomIf) ifObj.makeRomBean(dictionary));
        }
        bean.setIfList(ifList);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCondition bean = (RomCondition) romBean;

        setName(bean.getName());
        setShareable(bean.isShareableAsBoolean());

        // Condition variables are set only when the bean has them, so loading never clears an
        // existing value.
        if (bean.getConditionVariables() != null) {
            setConditionVariables((ConditionVariables) ReportElementFactory.makeReportElement(
                    bean.getConditionVariables(), beanToElementMap));
        }

        List<RomIf> romIfList = bean.getIfList();
        if (romIfList != null) {
            for (RomIf childRomIf : romIfList) {
                // If elements are appended rather than replaced, so loading into a Condition that
                // already holds elements keeps those elements.
                _ifList.add((If) ReportElementFactory.makeReportElement(childRomIf, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Condition duplicateCondition = new Condition();
        return fillDeepCopy(copyArtifacts, duplicateCondition);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        Condition dup = (Condition) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setShareable(isShareableAsBoolean());
        if (conditionVariables != null) {
            // The condition variables are deep copied through the same copy artifacts as the If
            // elements, so the copy does not share them with the original.
            dup.setConditionVariables((ConditionVariables) conditionVariables.deepCopy(copyArtifacts));
        }
        @SuppressWarnings("unchecked")
        List<If> subList = getIfList();

        for (@SuppressWarnings("unchecked")
        Iterator<If> it = subList.iterator(); it.hasNext();) {
            If subEl = it.next();
            dup.getIfList().add((If) subEl.deepCopy(copyArtifacts));
        }

        return dup;
    }

    /** Get method for the contained list of If elements.
     * 
     * @return list of If elements
     */
    public List<If> getIfList() {
        return _ifList;
    }

    /** Setter method for the contained list of If elements.
    *
    * @param ifList list of If elements
    */
    public void setIfList(List<If> ifList) {
        // Passing the live list back in must return early, because clearing it first would empty
        // the source as well.
        if (_ifList == ifList) {
            return;
        }
        _ifList.clear();
        if (ifList != null) {
            _ifList.addAll(ifList);
        }

    }

    /**
     * Gets a If element at the specified index in this list. 
     *
     * @param index
     * @return  If element at specified index in this list
     */
    @Override
    public If get(int index) {
        // An index at or past the end gives null instead of an exception; a negative index still
        // goes to the list and fails there.
        return index < size() ? _ifList.get(index) : null;
    }

    /**
     *  Returns the number of If elements in this list.
     * 
     * @return The number of If elements in this list.
     */
    @Override
    public int size() {
        return this.getIfList().size();
    }

    /**
     * Add a If element to this list.
     * 
     * @param ifElement  If element to be appended to this list.
     */
    @Override
    public void add(If ifElement) {
        _ifList.add(ifElement);
    }

    /**
     * Returns true if this list contains the specifed If element.
     *
     * @return true if this list contains the specifed If element.
     */
    @Override
    public boolean contains(If ifElement) {
        return _ifList.contains(ifElement);
    }

    /** Get method for the contained list of If elements.
     * 
     * @return list of If elements
     */
    public List<If> getList() {
        return getIfList();
    }

    /** Setter method for the contained list of If elements.
     *
     * @param list list of If elements
     */
    public void setList(List<If> list) {
        setIfList(list);
    }

    public ConditionVariables getConditionVariables() {
        return conditionVariables;
    }

    public void setConditionVariables(ConditionVariables conditionVariables) {
        // The old condition variables are detached from this parent before the new ones are
        // attached, so only the current ones point back here.
        if (this.conditionVariables != null) {
            this.conditionVariables.setParent(null);
        }
        this.conditionVariables = conditionVariables;
        if (this.conditionVariables != null) {
            conditionVariables.setParent(this);
        }
    }
}
