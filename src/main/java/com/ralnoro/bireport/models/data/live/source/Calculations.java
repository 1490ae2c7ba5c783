/*
 * Holds an ordered list of calculations and an optional default calculation under one report
 * element. It passes them through validation, visitor traversal, conversion to and from Rom beans,
 * and deep copying. Unlike the scope container in this package, every path handles the calculation
 * list before the default calculation. The list methods required by ReportElementListInterface all
 * work on the one calculationList field, so edits made through any of them show up in the others.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Calculations extends ReportElement implements ReportElementListInterface<Calculation>, SemanticValidationInterface {
    /**
     * Only the list's size is checked: an empty calculation list is reported through sve.empty
     * even when a default calculation is set, and a non-empty list adds no failure here.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // @formatter:off
        if (calculationList.size() == 0)
        {
            sve.empty(this);
        }
        // @formatter:on
    }

    /**
     * Null means there is no default calculation; traversal, bean filling and copying skip it in
     * that case.
     */
    private DefaultCalculation defaultCalculation = null;

    /**
     * Detaches the current default calculation before storing the new one and attaching it to this
     * element. Null only detaches, and re-setting the same object leaves it attached.
     */
    public void setDefaultCalculation(DefaultCalculation defaultCalculation) {
        if (this.defaultCalculation != null) {
            this.defaultCalculation.setParent(null);
        }
        this.defaultCalculation = defaultCalculation;
        if (this.defaultCalculation != null) {
            this.defaultCalculation.setParent(this);
        }
    }

    public DefaultCalculation getDefaultCalculation() {
        return defaultCalculation;
    }

    /**
     * Created with this element as owner and with an accessor that reads the same list from
     * another Calculations. The field is never reassigned, so only its contents change.
     */
    private java.util.List<Calculation> calculationList = new ChildElementList<>(this, Calculations.class, new ChildElementListAccessor() { @Override public java.util.List getChildList(ReportElement otherElement) { return ((Calculations)otherElement).getCalculationList(); } });
    public java.util.List<Calculation> getCalculationList() {
        return calculationList;
    }
    /**
     * Clears the owned list and copies in the given items in order, and null leaves it empty. The
     * identity check guards the case where the caller passes getCalculationList() itself, which
     * clear() would otherwise empty before addAll could copy anything.
     */
    public void setCalculationList(java.util.List<Calculation> calculationList) {
        // @formatter:off
        if (this.calculationList == calculationList) return;
        this.calculationList.clear();
        if (calculationList != null) {
            this.calculationList.addAll(calculationList);
        }
        // @formatter:on
    }

    @Override
    public Calculation get(int index) {
        // Out-of-range indexes at or beyond size() yield null; for a list of three, get(3) is null
        // while get(2) returns the last calculation.
        return index < size() ? calculationList.get(index) : null;
    }

    @Override
    public int size() {
        return getCalculationList().size();
    }

    @Override
    public void add(Calculation calculation) {
        calculationList.add(calculation);
    }

    @Override
    public boolean contains(Calculation calculation) {
        return calculationList.contains(calculation);
    }

    /**
     * Generic alias for getCalculationList used through the list interface.
     */
    public java.util.List<Calculation> getList() {
        return getCalculationList();
    }

    public void setList(java.util.List<Calculation> list) {
        setCalculationList(list);
    }

    public Calculations() {
        super();
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(
            final ReportElementVisitorInterface visitor) {
        // @formatter:off
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // The superclass visits this element first; any result other than next is returned as is,
        // and no child is visited.
        if (c != ReportElementVisitorInterface.Continuation.next) return c;
        // Calculations are visited in list order, and the default calculation after them. A stop
        // from any child is returned immediately; other results continue with the next child.
        for (Calculation calculation : calculationList) {
            if(ReportElementVisitorInterface.Continuation.stop == visitor.down(calculation)) return ReportElementVisitorInterface.Continuation.stop;
        }
        if (defaultCalculation != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(defaultCalculation))
            return ReportElementVisitorInterface.Continuation.stop;

        // @formatter:on
        return ReportElementVisitorInterface.Continuation.next;

    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element whose key is already in the dictionary gets its recorded bean back, so
        // repeated references share one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // Built only when nothing is recorded; fillRomBean copies the fields into the new bean.
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculations newCalculationsBean = new com.ralnoro.bireport.models.rom.data.live.source.RomCalculations();
        fillRomBean(newCalculationsBean, dictionary);
        return newCalculationsBean;
    }


    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Superclass fields go in first. The cast requires a RomCalculations bean, otherwise a
        // ClassCastException is thrown.
        super.fillRomBean(createdBean, dictionary);
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculations bean = (com.ralnoro.bireport.models.rom.data.live.source.RomCalculations) createdBean;

        List<com.ralnoro.bireport.models.rom.data.live.source.RomCalculation> listRomCalculation = new ArrayList<>();
        for (Calculation element : getCalculationList()) {
            // Each child is converted by its own makeRomBean with the same dictionary.
            listRomCalculation.add((com.ralnoro.bireport.models.rom.data.live.source.RomCalculation) element.makeRomBean(dictionary));
        }
        // The list is always set, empty when there are no calculations; the default calculation is
        // only set when present.
        bean.setCalculationList(listRomCalculation);

        if (defaultCalculation != null) {
            bean.setDefaultCalculation((com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation) defaultCalculation.makeRomBean(dictionary));
        }

    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculations bean = (com.ralnoro.bireport.models.rom.data.live.source.RomCalculations) romBean;


        // loading ListChildren, design-declared lists of  Calculation: list calculationList
        List<Calculation> listCalculation = getCalculationList();
        // Converted calculations are appended after any already in the list rather than replacing
        // them. A null bean list leaves the list as it is.
        List<com.ralnoro.bireport.models.rom.data.live.source.RomCalculation> listRomCalculation = bean.getCalculationList();
        if (listRomCalculation != null) {
            for (com.ralnoro.bireport.models.rom.data.live.source.RomCalculation childRomCalculation : listRomCalculation) {
                listCalculation.add((Calculation) ReportElementFactory.makeReportElement(childRomCalculation, beanToElementMap));
            }
        }

        com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation beanDefaultCalculation = bean.getDefaultCalculation();
        if (beanDefaultCalculation != null) {
            // The factory builds the element from the bean with beanToElementMap, and the setter
            // attaches it to this element.
            setDefaultCalculation((DefaultCalculation) ReportElementFactory.makeReportElement(beanDefaultCalculation, beanToElementMap));
        }

        return this;
    }
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new empty Calculations receives the copied state in fillDeepCopy.
        Calculations duplicate = new Calculations();
        return fillDeepCopy(copyArtifacts, duplicate);
    }


    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Calculations dup = (Calculations) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // duplicating internal calculationList for Calculations
        for (Calculation nextCalculation : getCalculationList())
            dup.getCalculationList().add((Calculation) nextCalculation.deepCopy(copyArtifacts));
        // The list children are copied before the default calculation, each with the shared
        // copyArtifacts, and the copies are attached to the duplicate.
        if (this.getDefaultCalculation() != null)
            dup.setDefaultCalculation((DefaultCalculation) getDefaultCalculation().deepCopy(copyArtifacts));
        return dup;
    }
}
