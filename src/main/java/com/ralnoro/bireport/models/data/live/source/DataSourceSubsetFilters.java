/*
 * Specialises DetailFilters as a list of business items, and adds only a null-tolerant add that
 * sets parents when needed. Everything else passes straight to the superclass: the business item
 * list, validation of nothing new, traversal, Rom bean conversion and copying. makeRomBean and
 * deepElementCopy choose the RomDataSourceSubsetFilters and DataSourceSubsetFilters types, so
 * converted and copied elements keep this subclass type.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class DataSourceSubsetFilters extends DetailFilters implements ReportElementListInterface<BusinessItem> {


    /**
     * The suppression covers a possible null-path warning on this method; the early return below
     * handles a null item.
     */
    @SuppressFBWarnings("NP_NULL_ON_SOME_PATH")
    @Override
    public void add(BusinessItem businessItem) {
        // A null item is ignored silently rather than added to the inherited businessItemList.
        if (null == businessItem) {
            return;
        }
        // An item that already has a parent keeps it; only an unparented item is attached to this
        // element before being added.
        if (businessItem.getParent() == null) {
            businessItem.setParent(this);
        }
        businessItemList.add(businessItem);
    }

    @Override
    public void setBusinessItemList(java.util.List<BusinessItem> businessItemList) {
        // Behaviour is exactly that of DetailFilters.
        super.setBusinessItemList(businessItemList);
        return;
    }

    /** no-arg constructor for class DataSourceSubsetFilters */
    public DataSourceSubsetFilters() {
        super();
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(
            final ReportElementVisitorInterface visitor) {
        // @formatter:off
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Only the superclass visit happens; this class has no children of its own to visit, so
        // next is returned unless the superclass decided otherwise.
        if (c != ReportElementVisitorInterface.Continuation.next) return c;

        // @formatter:on
        return ReportElementVisitorInterface.Continuation.next;

    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded for this element's key is reused; otherwise a
        // RomDataSourceSubsetFilters is created and filled.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters newDataSourceSubsetFiltersBean = new com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters();
        fillRomBean(newDataSourceSubsetFiltersBean, dictionary);
        return newDataSourceSubsetFiltersBean;
    }


    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // the data is taken over via the DetailFilters superclass call
        super.fillRomBean(createdBean, dictionary);

    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // All loading happens in the superclass; this element is returned for the caller's
        // convenience.
        super.loadFromRomBean(romBean, beanToElementMap);

        return this;
    }
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The duplicate is created as this subclass so the copy keeps its type, while the
        // superclass fills in its state.
        DataSourceSubsetFilters duplicate = new DataSourceSubsetFilters();
        return fillDeepCopy(copyArtifacts, duplicate);
    }


    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The cast holds because deepElementCopy passes a DataSourceSubsetFilters as the
        // duplicate.
        DataSourceSubsetFilters duplicate = (DataSourceSubsetFilters) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }
}
