/*
 * Holds the list of business items an aggregate filter refers to, treating them as references that
 * may need to be resolved by name after the whole report is loaded. Loading from a ROM bean
 * follows one of two paths. If the bean has only names, they are kept in businessItemNamesFromBean
 * and a postponed resolver later turns them into items. If it has item beans, each becomes a
 * dictionary element or a placeholder carrying its reference, and a postponed resolver later swaps
 * each one for the named element. fillRomBean writes the items, or the unresolved names when there
 * are no items, so a report saved before resolution keeps its references. The reference queries
 * and changeReferences let renames and replacements reach this list.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AggregateFilters extends ReportElement 
    implements ReportElementListInterface<BusinessItem>, InternallyReferringInterface, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is reported as a semantic failure, so at least one business item is
        // required.
        if (businessItemList.size() == 0) {
            sve.empty(this);
        }
    }

    private List<BusinessItem> businessItemList = new ArrayList<BusinessItem>();

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Uses list containment, which depends on the items' equals, not on their names.
        return businessItemList.contains(element);
    }
    
    @Override
    public boolean hasReferenceTo(String elementName) {
        // Compares the given name with each item's reference; for AbstractDataItem items that
        // reference is the name.
        for (BusinessItem bi : businessItemList) {
            if (elementName.equals(bi.getReference())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Only the first matching position is replaced, because indexOf finds one index. toElement
        // is cast to BusinessItem, and purpose is not used.
        if (fromElement instanceof BusinessItem) {
            int index = businessItemList.indexOf(fromElement);
            if (index >= 0) {
                businessItemList.set(index, (BusinessItem) toElement);
            }
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        for (BusinessItem bi : businessItemList) {
            // One reference is recorded for each item. The item itself is passed as the target
            // only when it is a NamedElementInterface; otherwise null is passed, together with the
            // item's reference name.
            collected.add(new ReferenceByName(this, (bi instanceof NamedElementInterface) ? bi : null, bi.getReference(), 1));
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // The business items are not visited, because this container only refers to them.
        return ReportElementVisitorInterface.Continuation.next;
    }

    //! Helper implementation to create inflated RomBean.
    @Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reuses a bean already created under this key within the same dictionary.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomAggregateFilters newAggregateFiltersBean = new RomAggregateFilters();
        fillRomBean(newAggregateFiltersBean, dictionary);
        return newAggregateFiltersBean;
    }

    //! Helper implementation that actually fills the given RomBean with our data.
    @Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomAggregateFilters bean = (RomAggregateFilters) createdBean;

        bean.init();
        List<RomBusinessItem> listRomBusinessItem = new ArrayList<RomBusinessItem>();
        // Items take precedence over names. Names are written only when the item list is empty,
        // which happens when items were loaded by name and resolution has not yet supplied any.
        if (Utils.isNotEmpty(getBusinessItemList())) {
            for (Object element : getBusinessItemList()) {
                // Each item is turned into a bean through the shared dictionary, so an item that
                // is also serialized elsewhere maps to one bean.
                listRomBusinessItem.add((RomBusinessItem)
                        ((ReportElementInterface)element).makeRomBean(dictionary));
            }
            bean.setBusinessItemList(listRomBusinessItem);
        }

        else if (Utils.isNotEmpty(this.businessItemNamesFromBean)) {
            //
            // there are no referent items but there are some from the not-yet-resolved bean information
            //
            List<String> listBusItemNames = new ArrayList<String>();
            for (String name : businessItemNamesFromBean) {
                listBusItemNames.add(name);
            }
            bean.setBusinessItemNameList(listBusItemNames);
        }
    }

    /**
     * Null unless the element was loaded from a bean that had names but no item beans.
     */
    private List<String> businessItemNamesFromBean = null;
    
    /**
     * Keeps the names of business items retrieved from the rom bean.  Null if
     * the items were not loaded by name; cleared once they have been resolved.
     * @return List<String>
     */
    protected List<String> getBusinessItemNamesFromBean() { return businessItemNamesFromBean; }
    /**
     * Clear the names of business items retrieved from the rom bean.
     */
    protected void clearBusinessItemNamesFromBean() { businessItemNamesFromBean.clear(); }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAggregateFilters bean = (RomAggregateFilters) romBean;
        
        List<RomBusinessItem> romBusItemList = bean.getBusinessItemList();
        List<String> referenceNameList = ((RomAggregateFilters) romBean).getBusinessItemNameList();
        // The name path is taken only when the bean has names and no item beans. If both are
        // present, the item beans win and the names are ignored.
        if (Utils.isNotEmpty(referenceNameList) && Utils.isEmpty(romBusItemList)) {
            //
            // names and no referent items
            //
            this.businessItemNamesFromBean = new ArrayList<String>(referenceNameList);
            
            // The resolver runs after loading, once the map of all named elements exists. The
            // "dummy-" label is built from this element's key.
            beanToElementMap.getReferenceResolvers().add(
                    new PostponedNameResolver(this, "dummy-" + getKey()) {

                @Override
                public void resolve(Map<String, ReportElement> names) {
                    AggregateFilters resolveMyItems = (AggregateFilters) getReferringElement();
                    List<BusinessItem> referentList = new ArrayList<BusinessItem>();
                    // Names that are missing from the map or that name something other than a
                    // BusinessItem are dropped. For example, with names ["a","b"] where only "a"
                    // is a BusinessItem, the list becomes [a] and the names are cleared. If
                    // nothing matches, the list stays empty and the names are kept for
                    // fillRomBean.
                    for (String ref : resolveMyItems.getBusinessItemNamesFromBean()) {
                        ReportElement elem = names.get(ref);
                        if ((elem != null) && (elem instanceof BusinessItem)) {
                            referentList.add((BusinessItem) elem);
                        }
                    }
                    //
                    // set the businessItems and clear out the reference names
                    //
                    resolveMyItems.setBusinessItemList(referentList);
                    if (Utils.isNotEmpty(resolveMyItems.getBusinessItemList())) {
                        resolveMyItems.clearBusinessItemNamesFromBean();
                    }
                }
            });
            
        }
        else if (romBusItemList != null) {
        
            // For each bean, the lookup order is the bean's key in the dictionary, then its
            // reference in the dictionary, then a new placeholder. A bean with neither a known key
            // nor a reference is skipped.
            for (RomBusinessItem rbi : romBusItemList) {
        
                BusinessItem businessItem = null;
        
                String key = rbi.getKey();
                if (key != null && beanToElementMap.containsKey(key)) {
                    //
                    // get the element straight from the dictionary
                    //
                    businessItem = (BusinessItem) beanToElementMap.get(key);
        
                } else {
                    String ref = rbi.getReference();
                    if (ref != null) {
        
                        if (beanToElementMap.containsKey(ref)) {
                            //
                            // element should be in the dictionary with reference as key
                            //
                            businessItem = (BusinessItem) beanToElementMap.get(ref);
        
                        } else {
                            //
                            // it's a totally new bus item to us.  a forward reference
                            //
                            businessItem = new BusinessItem();
                            // The placeholder carries only the reference, and the resolver below
                            // replaces it once the named element is known.
                            businessItem.setReference(ref);
                        }
                    }
                }
        
                if (businessItem != null) {
                    // add sets this container as parent only for unparented items, so an item
                    // taken from the dictionary keeps its existing parent.
                    add(businessItem);
                }
            }
        
            //
            // replace the loaded items by the named elements they refer to, once all names are known
            //
            beanToElementMap.getReferenceResolvers().add(
                    new PostponedNameResolver(this, "dummy-" + getKey()) {
        
                @Override
                public void resolve(Map<String, ReportElement> names) {
        
                    AggregateFilters resolveMyItems = (AggregateFilters) getReferringElement();
                    List<BusinessItem> referentList = new ArrayList<BusinessItem>();
                    for (BusinessItem bi : ((AggregateFilters)getElement()).getBusinessItemList()) {
        
                        String ref = bi.getReference();
                        // The named element found for the reference is cast to BusinessItem.
                        BusinessItem base = (BusinessItem) names.get(ref);
                        if (base != null) {
        
                            referentList.add(base);
                        }
                        else {
                            //
                            // keep the reference but have no corresponding item
                            //
                            referentList.add(bi);
                        }
                    }
                    //
                    // set the list of Business Items
                    //
                    resolveMyItems.setBusinessItemList(referentList);
                }
            });
        }
        
        return this;
    }
    
    @Override 
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) 
        throws ReportDeepCopyException {
        // A fresh shell is filled by fillDeepCopy.
        AggregateFilters duplicate = new AggregateFilters();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        AggregateFilters duplicate = (AggregateFilters) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Each item is deep-copied through the shared copyArtifacts and appended straight to the
        // duplicate's list, bypassing add, so no parent is set here.
        for (Object subEl : getBusinessItemList()) {

            BusinessItem nextBusinessItem = (BusinessItem) subEl;
            duplicate.getBusinessItemList().add((BusinessItem) nextBusinessItem.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

        public List<BusinessItem> getBusinessItemList() {
        return businessItemList;
    }

    public void setBusinessItemList(List<BusinessItem> businessItemList) {
        // Without this guard, clear() would empty the very list being copied from and lose every
        // item. The container's own list object is kept and only its contents are replaced; a null
        // argument just empties it.
        if (this.businessItemList == businessItemList) {
            //
            // setting the list to itself means the caller has dealt directly with the list
            //
            return;
        }
        //
        // remove all current elements with this as the container
        //
        this.businessItemList.clear();
        if (businessItemList != null) {
            this.businessItemList.addAll(businessItemList);
        }
    }

    @Override public int size() {
        return getBusinessItemList().size();
    }

    @Override public BusinessItem get(int index) {
        // An index at or past the end returns null instead of throwing.
        return index < size() ? businessItemList.get(index) : null;
    }

    @Override public void add(BusinessItem businessItem) {
        // The parent is set only when the item has none; a null item is still appended.
        if (businessItem != null && businessItem.getParent() == null) {
        	businessItem.setParent(this);
        }
        businessItemList.add(businessItem);
    }

    @Override
    public boolean contains(BusinessItem businessItem) {
        // Membership test that, like hasReferenceTo with an element, relies on equals rather than
        // the item's reference name.
        return this.businessItemList.contains(businessItem);
    }
}
