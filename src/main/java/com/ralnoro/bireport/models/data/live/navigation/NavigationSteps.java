package com.ralnoro.bireport.models.data.live.navigation;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * NavigationSteps holds a list of step elements.
 */
public class NavigationSteps
        extends ReportElement
        implements ReportElementListInterface<Step>, SemanticValidationInterface {

    /**
     * validates that the {@link #stepList} attribute is not empty.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is flagged because a NavigationSteps needs at least one step.
        if (stepList.size()==0) {
            sve.empty(this);
        }
    }

    /**
     * ChildElementList holds the steps for this owner; the accessor lets it read the step list of
     * another NavigationSteps.
     */
    private List<Step> stepList = new ChildElementList<Step>(this, NavigationSteps.class, new ChildElementListAccessor() {
        public List getChildList(ReportElement otherElement) {
            return ((NavigationSteps) otherElement).getStepList();
        }
    });

    /**
     * The continuation from {@link ReportElement#welcome} super, then{@link ReportElementVisitorInterface#down down} any populated memberElement.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Anything other than next from the base visit is returned as is, and no steps are
        // visited.
        if (c != ReportElementVisitorInterface.Continuation.next) {
           return c;
        }
        // Steps are visited in list order; the first stop ends the walk and is returned.
        for (Step q : stepList) {
            c = visitor.down(q);
            if (c == ReportElementVisitorInterface.Continuation.stop) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * The makeRomBean creation operation makes and fills in the bean with the data from this instance.
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomNavigationSteps newStepsBean = new RomNavigationSteps();
        fillRomBean(newStepsBean, dictionary);
        return newStepsBean;
    }

    /**
     * The fillRomBean operation fills in the bean with the data from this instance.
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomNavigationSteps bean = (RomNavigationSteps) createdBean;
        List<RomStep> listRomStep = new ArrayList<RomStep>();
        // The bean list keeps the same order as the steps; shared steps resolve through the
        // dictionary.
        for (ReportElementInterface element : this.getStepList()) {
            listRomStep.add((RomStep) element.makeRomBean(dictionary));
        }
        bean.setStepList(listRomStep);
    }

    /**
     * The loadFromRomBean reverse creation operation assigns the values of the ROM-Bean instance to this element.
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomNavigationSteps bean = (RomNavigationSteps) romBean;
        // Steps are appended to the live list, so any steps already present stay in front of the
        // loaded ones.
        List<Step> listStep = this.getStepList();
        List<RomStep> listRomStep = bean.getStepList();
        // A bean with no step list leaves this list unchanged.
        if (null != listRomStep) {
            for (RomStep childRomStep : listRomStep) {
                listStep.add((Step) ReportElementFactory.makeReportElement(childRomStep, beanToElementMap));
            }
        }
        return this;
    }

    /**
     * @return The fill implementation populates the attribute of the element copy doppleganger.
     */

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        NavigationSteps duplicate  = new NavigationSteps();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * @param copyArtifacts   The central collection of duplicates.
     * @param duplicateElement The duplicate to be populated by deep copying the original.
     * @return The fill implementation populates the attributes unique to the report element subclass.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        NavigationSteps duplicate  = (NavigationSteps) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each step is copied in order and appended to the duplicate's own list.
        for (Object subEl : getStepList()) {
            Step nextStep= (Step) subEl;
            duplicate.getStepList().add((Step) nextStep.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    /**
     * Sets the value of the stepList property.
     *
     * @see #stepList
     */
     public void setStepList(List<Step> dataItemNavigationList) {
        // Clearing first would empty the argument when it is this very list, so that case returns
        // early.
        if(this.stepList==dataItemNavigationList){
            return;
        }
        // The contents are replaced by copying; the argument list itself is not kept, and null
        // leaves the list empty.
        this.stepList.clear();
        if (null != dataItemNavigationList) {
            stepList.addAll(dataItemNavigationList);
        }
    }

    /**
     * A list of one or more step elements.
     */
    public List<Step> getStepList() {
        return this.stepList;
    }

    /**
     * {@inheritDoc}
     */
    public int size() {
        return getStepList().size();
    }

    /**
     * {@inheritDoc}
     */
    public Step get(int index) {
        // An index past the end gives null instead of throwing; a negative index is still passed
        // to the list.
        return index < size() ? this.stepList.get(index) : null;
    }

    /**
     * {@inheritDoc}
     */
    public void add(Step item) {
        this.stepList.add(item);
    }

    /**
     * {@inheritDoc}
     */
    public boolean contains(Step item) {
        return this.stepList.contains(item);
    }


}
