package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameter;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** This is the ConditionParameters object used within the report model.
 * 
 */

public class ConditionParameters extends ReportElement
        implements ReportElementListInterface<ConditionParameter>, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty parameter list is a semantic validation failure.
        if (conditionParameterList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * The list is bound to this element as parent, and the accessor gives it access to the list of
     * another ConditionParameters.
     */
    List<ConditionParameter> conditionParameterList = new ChildElementList<ConditionParameter>(this,
            ConditionParameters.class, new ChildElementListAccessor() {
                @Override
                public List getChildList(ReportElement otherElement) {
                    return ((ConditionParameters) otherElement).getConditionParameterList();
                }
            });

    /**
     * Lets the visitor visit this element, then its ConditionParameter elements.
     *
     * @param visitor
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        // Any result other than next from this element skips all of its ConditionParameter
        // children.
        if (c != Continuation.next) {
            return c;
        } else {
            for (ConditionParameter q : conditionParameterList) {
                c = visitor.down(q);
                // Only stop ends the walk early; other results let the remaining parameters be
                // visited.
                if (c == Continuation.stop) {
                    return c;
                } // end if
            } // end for
        } // end if

        return Continuation.next;
    }

    /**
     * Get an appropriate bean implementation of this element for the Report Object Model
     * 
     * @return This is the bean implementation of this element for the Report Object Model
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // A bean already made for this key is returned, so shared elements map to a single ROM
        // bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomConditionParameters newConditionParametersBean = new RomConditionParameters();

        fillRomBean(newConditionParametersBean, dictionary);

        return newConditionParametersBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);
        RomConditionParameters bean = (RomConditionParameters) createdBean;
        // get the list of ConditionParameters
        List<RomConditionParameter> listRomConditionParameter = new ArrayList<RomConditionParameter>();
        for (ConditionParameter element : getConditionParameterList()) {
            listRomConditionParameter
                    .add((RomConditionParameter) ((ReportElement) element).makeRomBean(dictionary));
        } // end for

        // set the list of ConditionParameters
        bean.setConditionParameterList(listRomConditionParameter);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditionParameters bean = (RomConditionParameters) romBean;
        List<RomConditionParameter> listRomParms = bean.getConditionParameterList();
        if (listRomParms != null) {
            for (RomConditionParameter childRomParm : listRomParms) {
                // Parameters are appended, so loading into a non-empty instance adds to what is
                // already there.
                conditionParameterList.add(
                        (ConditionParameter) ReportElementFactory.makeReportElement(childRomParm, beanToElementMap));
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ConditionParameters duplicate = new ConditionParameters();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {

        ConditionParameters duplicate = (ConditionParameters) super.fillDeepCopy(copyArtifacts, duplicateElement);

        List<?> tmp = getConditionParameterList();
        Iterator<?> it = tmp.iterator();
        while (it.hasNext()) {
            ConditionParameter nextConditionParameter;
            nextConditionParameter = (ConditionParameter) it.next();
            // Each parameter is deep copied through the shared artifacts and appended in the
            // original order.
            duplicate.getConditionParameterList()
                    .add((ConditionParameter) nextConditionParameter.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    /**
     * Get method for the contained list of ConditionParameter elements.
     * 
     * @return conditionParameterList
     */
    public List<ConditionParameter> getConditionParameterList() {
        return conditionParameterList;
    }

    /**
     * Replaces the contents of the ConditionParameter list with the given elements.
     * 
     * @param conditionParameterList list of ConditionParameter elements, or null to clear
     */
    public void setConditionParameterList(List<ConditionParameter> conditionParameterList) {
        // The same list passed back in must return early, since clearing it first would also empty
        // the source.
        if (this.conditionParameterList == conditionParameterList) {
            return;
        }
        this.conditionParameterList.clear();
        if (conditionParameterList != null) {
            this.conditionParameterList.addAll(conditionParameterList);
        }
    }

    /**
     * Add a ConditionParameter element to this list
     * @param conditionParameter ConditionParameter element to be appended to this list.
     */
    @Override
    public void add(ConditionParameter conditionParameter) {
        conditionParameterList.add(conditionParameter);
    }

    /**
     * Gets a ConditionParameter element at the specified index in this list
     * @param index The index at which the element is required.
     * @return The ConditionParameter element. Returns null if no element is at the specified index.
     */
    @Override
    public ConditionParameter get(int index) {
        // An index at or past the end returns null; a negative index still throws from the list.
        return index < conditionParameterList.size() ? conditionParameterList.get(index) : null;
    }

    /**
     * Returns the number of ConditionParameter elements in this list.
     * @return The number of ConditionParameter elements in this list.
     */
    @Override
    public int size() {
        return getConditionParameterList().size();
    }

    /**
     * Returns true if this list contains the specified ConditionParameter element
     * @param parameter The ConditionParameter element to look for.
     * @return Whether this list contains the specified ConditionParameter element.
     */
    @Override
    public boolean contains(ConditionParameter parameter) {
        return conditionParameterList.contains(parameter);
    }
}
