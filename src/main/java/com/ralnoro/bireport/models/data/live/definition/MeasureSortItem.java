/*
 * A sort item whose sorting is defined by an ordered list of SortMember children rather than by a
 * sort-on string or sort levels. The inherited setters for those reject any non-null value through
 * reportOverrideError, and the formatted flag is pinned to false. The child list is created once
 * and is only cleared or extended; getList and setList are aliases for the member-list accessors.
 * Visiting, conversion to a RomMeasureSortItem, loading back and deep copying each run the
 * SortItem step first and then walk the members in order, so member order survives every round
 * trip.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class MeasureSortItem extends SortItem implements ReportElementListInterface<SortMember> {

    public MeasureSortItem() {
        super();
    }

    // --- ReportElementListInterface<SortMember> --- //

    private List<SortMember> sortMemberList = new ChildElementList<SortMember>(this, MeasureSortItem.class, new ChildElementListAccessor() {
        // The accessor casts another element to MeasureSortItem and returns its list; since the
        // field is never replaced, it always reaches the live list.
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((MeasureSortItem)otherElement).getSortMemberList();
        }
    });


    public List<SortMember> getSortMemberList() {
        return sortMemberList;
    }

    public void setSortMemberList(List<SortMember> sortMemberList) {
        // Same-instance guard: clearing first would also empty the argument, leaving nothing to
        // copy back.
        if (this.sortMemberList == sortMemberList) {
            return;
        }

        // Work with the original list rather than replacing it.
        this.sortMemberList.clear();
        // A null argument just clears the list. Otherwise the items are copied in, so the field
        // and the caller's list stay separate objects.
        if (sortMemberList != null) {
            this.sortMemberList.addAll(sortMemberList);
        }
    }


    @Override
    public SortMember get(int index) {
        // An index at or past size yields null; a negative index is not caught here.
        return (index < size()) ? sortMemberList.get(index) : null;
    }

    @Override
    public int size() {
        return getSortMemberList().size();
    }

    @Override
    public void add(SortMember sortMembers) {
        // Appends to the end without checking for duplicates.
        sortMemberList.add(sortMembers);
    }

    @Override
    public boolean contains(SortMember sortMember) {
        return sortMemberList.contains(sortMember);
    }

    public List<SortMember> getList() {
        return getSortMemberList();
    }

    public void setList(List<SortMember> list) {
        setSortMemberList(list);
    }


    // --- ReportElement --- //

    @Deprecated
    @Override
    public boolean isFormatted() {
        // Always false whatever was set, so formatting never applies to this sort item.
        return false;
    }

    /**
     * Any argument becomes false in the superclass, keeping the inherited state in line with
     * isFormatted.
     */
    @Deprecated
    @Override
    public void setFormatted(boolean formatted) { super.setFormatted(false); }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // A non-next result from the base visit is returned as is, and the members are then
        // skipped.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (SortMember sortMember : sortMemberList) {
            // Members are visited in order; stop from one aborts the rest, and any other result
            // continues.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(sortMember)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public void setSortOn(String arg) {
        // Null passes silently and nothing is stored; any non-null value goes to
        // reportOverrideError, naming this class and the property.
        if (arg != null) {
            reportOverrideError("MeasureSortItem", "sortOn");
        }
    }

    @Override
    public void setLevelList(List<SortLevel> list){
        // Same rule as setSortOn: null is accepted and discarded, and anything else is reported
        // under the SortLevel name.
        if (list != null) {
            reportOverrideError("MeasureSortItem", "SortLevel");
        }
    }

    @Override
    public void setSortLevelList(List<SortLevel> list){
        // Applies the same rule as setLevelList, so both level setters refuse non-null lists in
        // the same way.
        if (list != null) {
            reportOverrideError("MeasureSortItem", "SortLevel");
        }
    }

    // --- ROM Bean I/O --- //

    /**
     * returns the ROM bean corresponding to the ReportElement
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this key is reused, so each element maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMeasureSortItem newMeasureSortItemBean = new RomMeasureSortItem();
        fillRomBean(newMeasureSortItemBean, dictionary);

        return newMeasureSortItemBean;
    }

    /**
     * Fill the ROM bean from the ReportElement.
     * @param createdBean the ROM bean to be filled in
     * @param dictionary mapping of ReportElements to ROM Beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomMeasureSortItem bean = (RomMeasureSortItem)createdBean;

        // A fresh list on each call keeps repeated fills from stacking members in the bean.
        List<RomSortMember> listRomSortMember = new ArrayList<RomSortMember>();

        for (SortMember element : getSortMemberList()) {
            // Each member's makeRomBean must return a RomSortMember, or the cast throws; order
            // follows the member list.
            listRomSortMember.add((RomSortMember) element.makeRomBean(dictionary));
        }

        bean.setSortMemberList(listRomSortMember);
    }

    /**
     * Copy information from the ROM bean into the ReportElement.
     * @param romBean ROM bean to copy information from
     * @param beanToElementMap mapping of ROM Beans to ReportElements
     * @return the ReportElement thus loaded
     * @see ReportElementDictionary for a discussion of deferred elements
     */
    @Override
    public ReportElementInterface loadFromRomBean(
           RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomMeasureSortItem bean = (RomMeasureSortItem)romBean;

        List<SortMember> listSortMember = getSortMemberList();
        List<RomSortMember> listRomSortMember = bean.getSortMemberList();

        // Members from the bean are appended after any already held, and a null bean list adds
        // nothing.
        if (listRomSortMember != null) {
            for (RomSortMember childRomSortMember : listRomSortMember){
                listSortMember.add((SortMember)ReportElementFactory.makeReportElement(childRomSortMember, beanToElementMap));
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MeasureSortItem duplicate = new MeasureSortItem();
        // Delegates to fillDeepCopy, so the duplicate gets the base fields and copies of the
        // members.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        // Base fields are copied first; then each member is copied with the shared copyArtifacts
        // and appended in order.
        MeasureSortItem duplicate = (MeasureSortItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for (SortMember nextSortMember : getSortMemberList()) {
            duplicate.getSortMemberList().add((SortMember)nextSortMember.deepCopy(copyArtifacts) );
        }
        return duplicate;
    }
}
