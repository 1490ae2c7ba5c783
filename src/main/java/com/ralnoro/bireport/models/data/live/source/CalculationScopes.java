/*
 * Holds an optional grand-total scope and an ordered list of intersection scopes as children of
 * one report element. It carries them through three paths: visitor traversal in welcome,
 * conversion to and from the Rom bean form, and deep copying. Each of these paths handles the
 * grand-total scope before the intersection scopes. The list methods required by
 * ReportElementListInterface all work on the single intersectionScopeList, so get, add, contains,
 * getList and setList see the same contents.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.conditions.GrandTotalScope;
import com.ralnoro.bireport.models.conditions.IntersectionScope;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class CalculationScopes extends ReportElement implements ReportElementListInterface<IntersectionScope> {
    /**
     * Null means there is no grand-total scope; welcome, fillRomBean and fillDeepCopy each skip it
     * in that case.
     */
    private GrandTotalScope grandTotalScope = null;

    /**
     * Keeps parent links consistent: the scope being replaced is detached first, then the new one
     * is stored and attached to this element. Passing null only detaches the current scope.
     * Passing the scope already held detaches it and attaches it again, so it ends up attached.
     */
    public void setGrandTotalScope(GrandTotalScope grandTotalScope) {
        if (this.grandTotalScope != null) {
            this.grandTotalScope.setParent(null);
        }
        this.grandTotalScope = grandTotalScope;
        if (this.grandTotalScope != null) {
            this.grandTotalScope.setParent(this);
        }
    }

    public GrandTotalScope getGrandTotalScope() {
        return grandTotalScope;
    }

    /**
     * Built with this element as owner and with an accessor that fetches the same list from
     * another CalculationScopes. The field is never reassigned, so the setters replace its
     * contents rather than the list object.
     */
    private java.util.List<IntersectionScope> intersectionScopeList = new ChildElementList<>(this, CalculationScopes.class, new ChildElementListAccessor() { @Override public java.util.List getChildList(ReportElement otherElement) { return ((CalculationScopes)otherElement).getIntersectionScopeList(); } });
    public java.util.List<IntersectionScope> getIntersectionScopeList() {
        return intersectionScopeList;
    }
    /**
     * Replaces the contents of the owned list in the given order, and a null argument leaves it
     * empty. The identity check is needed: if the caller passes the list returned by
     * getIntersectionScopeList, clear() would empty it before addAll ran, and every scope would be
     * lost.
     */
    public void setIntersectionScopeList(java.util.List<IntersectionScope> intersectionScopeList) {
        // @formatter:off
        if (this.intersectionScopeList == intersectionScopeList) return;
        this.intersectionScopeList.clear();
        if (intersectionScopeList != null) {
            this.intersectionScopeList.addAll(intersectionScopeList);
        }
        // @formatter:on
    }

    @Override
    public IntersectionScope get(int index) {
        // Indexes at or past the end return null instead of throwing. With two scopes, get(1)
        // returns the second scope and get(2) returns null.
        return index < size() ? intersectionScopeList.get(index) : null;
    }

    @Override
    public int size() {
        return getIntersectionScopeList().size();
    }

    @Override
    public void add(IntersectionScope intersectionScope) {
        intersectionScopeList.add(intersectionScope);
    }

    @Override
    public boolean contains(IntersectionScope intersectionScope) {
        return intersectionScopeList.contains(intersectionScope);
    }

    /**
     * Generic form of getIntersectionScopeList for code that works through the list interface.
     */
    public java.util.List<IntersectionScope> getList() {
        return getIntersectionScopeList();
    }

    public void setList(java.util.List<IntersectionScope> list) {
        setIntersectionScopeList(list);
    }

    public CalculationScopes() {
        super();
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(
            final ReportElementVisitorInterface visitor) {
        // @formatter:off
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // The superclass visits this element first. Any result other than next is returned at
        // once, and no child is visited.
        if (c != ReportElementVisitorInterface.Continuation.next) return c;
        // The grand-total scope is visited before the intersection scopes, in list order. A stop
        // from any child ends the walk and is passed up; any other result moves on to the next
        // child.
        if (grandTotalScope != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(grandTotalScope))
            return ReportElementVisitorInterface.Continuation.stop;
        for (IntersectionScope intersectionScope : intersectionScopeList) {
            if(ReportElementVisitorInterface.Continuation.stop == visitor.down(intersectionScope)) return ReportElementVisitorInterface.Continuation.stop;
        }

        // @formatter:on
        return ReportElementVisitorInterface.Continuation.next;

    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this element's key is returned as it is, so an element
        // reached more than once maps to that one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // A fresh bean is built only when none is recorded; fillRomBean, called next, copies the
        // fields into it.
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes newCalculationScopesBean = new com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes();
        fillRomBean(newCalculationScopesBean, dictionary);
        return newCalculationScopesBean;
    }


    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The superclass fills its own fields first. The cast below requires a
        // RomCalculationScopes bean, otherwise a ClassCastException is thrown.
        super.fillRomBean(createdBean, dictionary);
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes bean = (com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes) createdBean;


        GrandTotalScope curGrandTotalScope = getGrandTotalScope();
        if (curGrandTotalScope != null) {
            // The child is converted by its own makeRomBean with the same dictionary, so a scope
            // already converted resolves to its recorded bean.
            bean.setGrandTotalScope((com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope) curGrandTotalScope.makeRomBean(dictionary));
        }

        List<com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope> listRomIntersectionScope = new ArrayList<>();
        for (IntersectionScope element : getIntersectionScopeList()) {
            listRomIntersectionScope.add((com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope) element.makeRomBean(dictionary));
        }
        // The bean always receives a list, empty when there are no intersection scopes, whereas
        // the grand-total scope stays unset when it is null.
        bean.setIntersectionScopeList(listRomIntersectionScope);

    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes bean = (com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes) romBean;


        com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope beanGrandTotalScope = bean.getGrandTotalScope();
        if (beanGrandTotalScope != null) {
            // The factory builds the element from the child bean using beanToElementMap, and the
            // setter attaches it to this element.
            setGrandTotalScope((GrandTotalScope) ReportElementFactory.makeReportElement(beanGrandTotalScope, beanToElementMap));
        }
        // loading ListChildren, design-declared lists of  IntersectionScope: list intersectionScopeList
        List<IntersectionScope> listIntersectionScope = getIntersectionScopeList();
        // Loaded scopes are appended to the existing list rather than replacing it, so any scopes
        // already present stay ahead of them. A null bean list leaves the list unchanged.
        List<com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope> listRomIntersectionScope = bean.getIntersectionScopeList();
        if (listRomIntersectionScope != null) {
            for (com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope childRomIntersectionScope : listRomIntersectionScope) {
                listIntersectionScope.add((IntersectionScope) ReportElementFactory.makeReportElement(childRomIntersectionScope, beanToElementMap));
            }
        }
        return this;
    }
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The duplicate starts empty; fillDeepCopy then copies the superclass state and the
        // children into it.
        CalculationScopes duplicate = new CalculationScopes();
        return fillDeepCopy(copyArtifacts, duplicate);
    }


    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        CalculationScopes dup = (CalculationScopes) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each child is copied with the shared copyArtifacts and attached to the duplicate through
        // its setter or list, so the originals stay with this element.
        if (this.getGrandTotalScope() != null)
            dup.setGrandTotalScope((GrandTotalScope) getGrandTotalScope().deepCopy(copyArtifacts));
        // duplicating internal intersectionScopeList for CalculationScopes
        for (IntersectionScope nextIntersectionScope : getIntersectionScopeList())
            dup.getIntersectionScopeList().add((IntersectionScope) nextIntersectionScope.deepCopy(copyArtifacts));
        return dup;
    }
}
