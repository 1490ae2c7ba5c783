/*
 * Holds an ordered list of BusinessItemsContentInterface children inside a ReportElement and moves
 * it between three forms: the live element tree, RomBusinessItems beans, and deep copies. Each
 * direction runs the inherited ReportElement step first (welcome, fillRomBean, loadFromRomBean,
 * fillDeepCopy) and then handles the child list in order, so children keep their positions through
 * conversion and copying. The list object is created once per instance and is never swapped out;
 * the setter and the loader only clear it, add to it or append to it. The
 * ReportElementListInterface methods give indexed and membership access to that same list.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for BusinessItems that appear displayed in a chart or table.
 */
public class BusinessItems extends ReportElement implements ReportElementListInterface<BusinessItemsContentInterface> {

    public BusinessItems() {
        super();
    }

    /**
     * The list is built with this element as owner and an accessor that casts another element to
     * BusinessItems and returns its list. Because no setter replaces this field, the accessor
     * always reaches the live list.
     */
    private List<BusinessItemsContentInterface> businessItemsContentList = new ChildElementList<BusinessItemsContentInterface>(this, BusinessItems.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((BusinessItems)otherElement).getBusinessItemsContentList();
        }
    });

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Any result other than next from the inherited visit is returned unchanged, and the
        // children are then not visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // Children are visited in list order; stop from any child ends the walk at once and skips
        // the rest, while any other result moves on to the next child.
        for (BusinessItemsContentInterface q : businessItemsContentList) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement)q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * returns the ROM bean corresponding to the ReportElement
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this element's key is reused, so an element reachable by
        // several paths maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomBusinessItems newBusinessItemsBean = new RomBusinessItems();
        fillRomBean(newBusinessItemsBean, dictionary);

        return newBusinessItemsBean;
    }

    /**
     * Fill the ROM bean from the ReportElement.
     * @param createdBean the ROM bean to be filled in
     * @param dictionary mapping of ReportElements to ROM Beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base fields are filled first; the cast below requires the bean to be a
        // RomBusinessItems, or it throws ClassCastException.
        super.fillRomBean(createdBean, dictionary);

        RomBusinessItems bean = (RomBusinessItems)createdBean;

        List<RomBusinessItemsContentInterface> listRomItems = new ArrayList<>();

        for (Object element : getBusinessItemsContentList()) {
            // Each child goes through its own makeRomBean with the same dictionary, so a child
            // reached from elsewhere yields the same bean instance.
            RomBusinessItemsContentInterface dd
                    = (RomBusinessItemsContentInterface)((ReportElementInterface)element).makeRomBean(dictionary);
            // Tell the children who their parent is, if not already told
            if (dd instanceof RomReportElement) {
                RomReportElement romDD = (RomReportElement)dd;
                // Only an unset parent is filled, so a child bean that already had a parent when
                // it was built for another container keeps that first parent.
                if (romDD.getParent() == null) {
                    romDD.setParent(bean);
                }
            }
            listRomItems.add(dd);
        }

        // A new list is handed to the bean on each call, so repeated fills do not pile up items in
        // the bean.
        bean.setBusinessItemsContentList(listRomItems);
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
        // Children from the bean are appended after any already present, because the list is not
        // cleared first; loading twice into one element doubles the items. A null bean list adds
        // nothing.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomBusinessItems bean = (RomBusinessItems)romBean;

        List<BusinessItemsContentInterface>  listItems = getBusinessItemsContentList();
        List<RomBusinessItemsContentInterface> listRomItems = bean.getBusinessItemsContentList();

        if (listRomItems != null && listItems != null) {
            for (RomBusinessItemsContentInterface romChild : listRomItems){
                // The factory builds each child element from its bean with the shared map, keeping
                // the bean order.
                listItems.add((BusinessItemsContentInterface)ReportElementFactory.makeReportElement(romChild, beanToElementMap));
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        BusinessItems duplicate = new BusinessItems();
        // fillDeepCopy does all the work on the new instance and returns it.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        // The base copy must come first; it returns the duplicate typed as ReportElement, which is
        // cast back to reach its child list.
        BusinessItems duplicate = (BusinessItems)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for (Object subEl : getBusinessItemsContentList()) {
            BusinessItemsContentInterface nextContent = (BusinessItemsContentInterface)subEl;
            // Each child is copied through deepCopy with the shared copyArtifacts and appended to
            // the duplicate's own list in the original order.
            duplicate.getBusinessItemsContentList().add( (BusinessItemsContentInterface)((ReportElement)nextContent).deepCopy(copyArtifacts) );
        }
        return duplicate;
    }

    public List<BusinessItemsContentInterface> getBusinessItemsContentList() {
        return businessItemsContentList;
    }

    public void setBusinessItemsContentList(List<BusinessItemsContentInterface> businessItemsContentList) {
        // Passing this element's own list must return early, because clearing it first would also
        // empty the argument and addAll would then restore nothing.
        if (this.businessItemsContentList == businessItemsContentList) {
            return;
        }

        // Work with the original list rather than replacing it.
        this.businessItemsContentList.clear();
        // A null argument leaves the list empty. Otherwise the items are copied in, so a two-item
        // list gives size 2 and the caller's list stays a separate object.
        if (businessItemsContentList != null) {
            this.businessItemsContentList.addAll(businessItemsContentList);
        }
    }

    // --- ReportElementListInterface --- //

    @Override
    public int size() {
        return getBusinessItemsContentList().size();
    }

    @Override
    public BusinessItemsContentInterface get(int index) {
        // Only the upper bound is checked: an index equal to or past size gives null, while a
        // negative index is passed straight to the list.
        return (index < size()) ? businessItemsContentList.get(index) : null;
    }

    @Override
    public void add(BusinessItemsContentInterface businessItemContent) {
        // Appends to the end; duplicates are not rejected here.
        businessItemsContentList.add(businessItemContent);
    }

    @Override
    public boolean contains(BusinessItemsContentInterface businessItemsContent) {
        return businessItemsContentList.contains(businessItemsContent);
    }
}
