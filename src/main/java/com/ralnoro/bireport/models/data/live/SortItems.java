/*
 * Holds an ordered list of SortItem children as one report element, and moves that list between
 * the live model and its RomSortItems bean, into deep copies and through visitor walks. The list
 * is a ChildElementList bound to this element, and its accessor reads the same list from another
 * SortItems. Loading, copying, add and the setters all write into that one owned list and never
 * swap it for another. makeRomBean reuses a bean already in the dictionary under this element's
 * key, or else creates one and fills it through fillRomBean, which converts each child in list
 * order. Validation flags the element when it has no items.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class SortItems extends ReportElement implements ReportElementListInterface<SortItem>, SemanticValidationInterface {

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures)
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is the only failure checked here; any count of one or more passes.
        if (sortItemList.size() == 0) {
            sve.empty(this);
        }
    }

    public SortItems() {
        super();

    }

    /**
     * The accessor casts the other element to SortItems, so it works only when handed a SortItems
     * instance.
     */
    private List<SortItem> sortItemList = new ChildElementList<SortItem>(this, SortItems.class,
        new ChildElementListAccessor() {
            @SuppressWarnings("rawtypes")
            @Override
            public List getChildList(ReportElement otherElement) {
                return ((SortItems) otherElement).getSortItemList();
            }
        });

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // The base class decides first; any result other than next is returned at once, and the
        // items are not visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) { return c; }
        // Children are visited in list order, and only stop ends the walk early. Any other
        // continuation from a child moves on to the next item, and the method then reports next.
        for (SortItem q : sortItemList) {
            c = visitor.down(q);
            if (c == ReportElementVisitorInterface.Continuation.stop) { return c; }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // The lookup uses getKey(), so an element converted earlier with the same dictionary
        // yields that earlier bean instead of a second one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        } else {
            RomSortItems newSortItemsBean = new RomSortItems();
            fillRomBean(newSortItemsBean, dictionary);
            return newSortItemsBean;
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);
        RomSortItems bean = (RomSortItems) createdBean;
        List<RomSortItem> listRomSortItem = new ArrayList<RomSortItem>();
        // Every child converts with the same dictionary, so a child already converted is reused.
        // The cast assumes each child's bean is a RomSortItem.
        for (Object element : getSortItemList()) {
            listRomSortItem.add((RomSortItem) ((ReportElementInterface) element)
                .makeRomBean(dictionary));
        }
        bean.setSortItemList(listRomSortItem);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSortItems bean = (RomSortItems) romBean;
        List<RomSortItem> listRomSortItem = bean.getSortItemList();
        // A null bean list leaves the items as they are.
        if (listRomSortItem != null) {
            for (Object childRomSortItem : listRomSortItem) {
                @SuppressWarnings("unchecked")
                SortItem childSortItem =
                        (SortItem) ReportElementFactory.makeReportElement(
                            (RomReportElementInterface) childRomSortItem, beanToElementMap);
                // Items are appended, so loading into a SortItems that already holds items keeps
                // those items ahead of the loaded ones.
                sortItemList.add(childSortItem);
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException {
        SortItems duplicate = new SortItems();
        // A fresh, empty instance is handed to fillDeepCopy, which fills it.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
            ReportElement duplicateElement) throws ReportDeepCopyException {
        SortItems duplicate = (SortItems) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each child is deep copied with the shared copyArtifacts and appended to the duplicate's
        // own list, in the same order.
        for (Object subEl : getSortItemList()) {
            SortItem nextSortItem = (SortItem) subEl;
            duplicate.getSortItemList().add(
                (SortItem) nextSortItem.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    public List<SortItem> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortItem> sortItemList) {
        // Passing the list this object already holds returns early, because clearing first would
        // empty the very list about to be copied. A null argument just clears the items; otherwise
        // the argument's elements are added to the owned list, and the argument list itself is not
        // kept.
        if (this.sortItemList == sortItemList) { return; }
        this.sortItemList.clear();
        if (sortItemList != null) {
            this.sortItemList.addAll(sortItemList);
        }
    }

    @Override
    public SortItem get(int index) {
        // An index at or past the size gives null instead of going to the list; a negative index
        // is passed to the list unchanged.
        return index < size() ? sortItemList.get(index) : null;
    }

    @Override
    public int size() {
        return getSortItemList().size();
    }

    @Override
    public void add(SortItem sortItem) {
        sortItemList.add(sortItem);
    }

    @Override
    public boolean contains(SortItem sortItem) {
        return sortItemList.contains(sortItem);
    }

    /**
     * getList and setList serve ReportElementListInterface and are plain aliases for
     * getSortItemList and setSortItemList.
     */
    public List<SortItem> getList() {
        return getSortItemList();
    }

    public void setList(List<SortItem> list) {
        setSortItemList(list);
    }

}
