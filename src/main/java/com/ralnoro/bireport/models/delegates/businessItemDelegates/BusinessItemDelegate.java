package com.ralnoro.bireport.models.delegates.businessItemDelegates;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.delegates.businessItemDelegates.RomBusinessItemDelegateInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delegate object for the business item objects collection.
 */
public class BusinessItemDelegate implements BusinessItemDelegateInterface {
    /**
     * Names and live objects are kept in parallel; when the name list is empty, names are derived
     * from the object list (see getBusinessItemList).
     */
    private List< String >       _businessItemNameList = new ArrayList< String >(4);
    private List< BusinessItem > _businessItemList     = new ArrayList< BusinessItem >(4);

    /**
     * Looks up a business item by name in the given report; the result is whatever
     * ReportStructure.findBusinessItem returns for that name.
     */
    private static BusinessItem resolveBusinessItemReference(final String businessItemName, 
                                                             final SASReport sasReport){
        return ReportStructure.findBusinessItem(businessItemName, sasReport);
    }

    /** Return the list of business item names. */
    @Override
    public List< String > getBusinessItemList() {
        // With no stored names but some objects, names are built from the objects. The returned
        // list is then a fresh copy, so adding to it does not change this delegate.
        if (_businessItemNameList.isEmpty() && _businessItemList.size() > 0) {
            List< String > names = new ArrayList< String >(_businessItemList.size());
            for (BusinessItem businessItem : _businessItemList) {
                names.add(businessItem.getName());                
            }
            // For example, two objects named "a" and "b" with no stored names give a new list
            // ["a", "b"].
            return names;
        }
        return _businessItemNameList;
    }

    /** Set the list of business item names. */
    @Override
    public void setBusinessItemList(final List< String > businessItemNameList) {
        // Passing our own list back would clear it before copying it, leaving it empty, so that
        // case returns early.
        if (_businessItemNameList == businessItemNameList)
            return;
        // The contents are copied, not the list reference, so later changes to the caller's list
        // do not reach this delegate. Passing null leaves the list empty.
        _businessItemNameList.clear();
        if (businessItemNameList != null)
            _businessItemNameList.addAll(businessItemNameList);
    }

    /** Return the list of business item objects. */
    @Override
    public List< BusinessItem > getBusinessItemObjectList() {
        return _businessItemList;
    }

    /** Set the list of business item objects. */
    @Override
    public void setBusinessItemObjectList(final List< BusinessItem > businessItemList) {
        // Same self-assignment guard as for the name list: clearing first would otherwise empty
        // the source.
        if (_businessItemList == businessItemList)
            return;
        // A null argument leaves the object list empty; otherwise its elements are copied in
        // order.
        _businessItemList.clear();
        if (businessItemList != null)
            _businessItemList.addAll(businessItemList);
    }
    
    /** Get a dereferenced business item corresponding to the given index. */
    public BusinessItem getBusinessItem(SASReport report, final int index) {
        // Live objects take precedence over names when the index is within the object list.
        if (_businessItemList.size() > index)
            return _businessItemList.get(index);

        if (_businessItemNameList.size() > index) {
            // get the business item at the given index from the list of business item names
            String firstBusinessItemName = _businessItemNameList.get(index);
            if (Utils.isNotEmpty(firstBusinessItemName)) {
                // resolve the name to a live object in the report
                return resolveBusinessItemReference(firstBusinessItemName, report);
            }
        }
        
        // Returns null when the index is past both lists or the looked-up name is empty.
        return null;
    }

    /** Determine whether there is a reference from this delegate to the target element. */
    public boolean hasReferenceTo(final NamedElementInterface element) {
        // Only a BusinessItem can match; other element kinds always return false, even if their
        // names are equal.
        if (element instanceof BusinessItem) {
            final String elementName = element.getName();
            // The loop goes through getBusinessItemList, so it works whether the names were stored
            // or derived from the objects.
            for (String name : getBusinessItemList()) {
                if (elementName.equals(name))
                    return true;
            }            
        }
        return false;
    }

    /** Determine whether there is a reference from this delegate to the target element. */
    public boolean hasReferenceTo(final String elementName) {
        // Matches by name only, whatever the element's type.
        for (String name : getBusinessItemList()) {
            if (elementName.equals(name))
                return true;
        }            
        return false;
    }

    /**
     * Switch references for this delegate from fromElement to toElement; if purpose suggests so.
     */
    public void changeReferences(SASReport report, final ReportElement fromElement,
                                 final ReportElement toElement, final int purpose) {
        // Only positions within the live object list are checked and replaced; names with no
        // objects are left unchanged.
        if (fromElement instanceof BusinessItem) {
            String fromElementName = ((BusinessItem)fromElement).getName();
            for (int i = 0; i < _businessItemList.size(); i++) {
        		// find matching from-reference
                if (fromElementName.equals(getBusinessItem(report, i).getName()) 
                        && ReferenceByName.isMatchingPurpose(purpose, 1)) {
                    // The replacement object takes the same index, so the order of references
                    // stays the same.
                    _businessItemList.set(i, (BusinessItem)toElement);
                    // Clearing the stored names makes later name reads derive them from the
                    // objects, so the names follow the replaced element.
                    _businessItemNameList.clear();
                }
            }            
        }
    }

    /**
     * For each referred element's entry add a reference-by-name containing the name
     * and the referred instance, if present.
     */
    public void collectReferences(final InternallyReferringInterface el,
                                  final List< ReferenceByName > collected) {
        // The indices of names and objects line up, so position i in the name list pairs with
        // object i when one exists.
        List< String > names = getBusinessItemList();
        for (int i = 0; i < names.size(); i++) { // list of references
            // Null names are skipped, but the index still advances, so the pairing with objects by
            // position is kept.
            if (names.get(i) == null)
                continue; // skip null references
            // If names outnumber objects, the extra references are collected with a null referent
            // and only the name.
            BusinessItem referent = (_businessItemList.size() > i? _businessItemList.get(i): null);
            // The last argument 1 is the same purpose value that changeReferences checks with
            // isMatchingPurpose.
            collected.add(new ReferenceByName(el, referent, names.get(i), 1));
		}
    }

    /** Dump delegate contents into a ROM bean object. */
    public void fillRomBean(final RomBusinessItemDelegateInterface bean, final BeanElementDictionary dictionary) {
      // Only live objects are written to the bean; names without objects are not copied here.
      List< RomBusinessItem > listRomBusinessItem = new ArrayList< RomBusinessItem >();
      for (Object element : getBusinessItemObjectList())
          listRomBusinessItem.add((RomBusinessItem) ((ReportElementInterface)element).makeRomBean(dictionary));
      bean.setBusinessItemObjectList(listRomBusinessItem);
    }

    /**
     * Initialize delegate contents from a ROM bean object.
     * Resolve a name matching reference if an element is not yet instantiated to atach it later.
     */
    public void loadFromRomBean(ReportElement el,
                                final RomBusinessItemDelegateInterface romBean, final ReportElementDictionary beanToElementMap) {
      List< BusinessItem > businessItemDefObjList = getBusinessItemObjectList();
      List< RomBusinessItem > beanDataDefObjList = romBean.getBusinessItemObjectList();
      // Embedded ROM objects take priority. Names are read only when the bean has no objects.
      if (beanDataDefObjList != null && beanDataDefObjList.size() > 0 && businessItemDefObjList != null) {
          for (RomBusinessItem childRomBusinessItem : beanDataDefObjList) {
              // Each child bean is turned into a new element through the factory, using the shared
              // dictionary.
              businessItemDefObjList.add((BusinessItem) ReportElementFactory.makeReportElement(childRomBusinessItem, beanToElementMap));
          }
      }
      else {
          // This list may be a derived copy (see getBusinessItemList), in which case the names
          // added here are not kept.
          List< String > listNames = getBusinessItemList();
          List< String > listRomNames = romBean.getBusinessItemList();
          if (listNames != null && listRomNames != null) {
              boolean postponed = false;
              for (String s : listRomNames) {
                  // Empty and null names are skipped, so they create neither a name entry nor a
                  // resolver.
                  if (Utils.isNotEmpty(s)) {
                      // copy the reference name
                      listNames.add(s);
                      // create object reference for this name
                      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(s);
                      // A name that is already known is linked right away, unless an earlier name
                      // is pending. Otherwise a resolver adds the object once the whole report has
                      // been read; resolvers run in order, so the objects keep the name order.
                      if (unique != null && !postponed)
                          _businessItemList.add((BusinessItem)unique);
                      else {
                          postponed = true;
                          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(el, s) {
                            @Override
                            public void resolve(Map<String, ReportElement> names) {
                                // An unknown name at resolve time is silently ignored, so the name
                                // stays without a matching object.
                                BusinessItem businessItem = (BusinessItem)names.get(getReference());
                                if (businessItem != null)
                                    ((BusinessItemDelegateInterface)getReferringElement()).getBusinessItemObjectList().add(businessItem); 
                            }
                          });
                      }
                  }
              }
          }
      }
    }

    /** Fill in deep copy of this element the given instance. */
    public void fillDeepCopy(DeepCopyArtifacts copyArtifacts, BusinessItemDelegateInterface duplicate)
                             throws ReportDeepCopyException {
        // same logic as in DataDefinitionDelegate, see comment there
        List<BusinessItem> businessItemObjects = getBusinessItemObjectList();
        // Objects are deep-copied when present and the names are not copied, because the copy's
        // names are then derived from its objects.
        if (Utils.isNotEmpty(businessItemObjects)) {
            for (BusinessItem nextBusinessItem : businessItemObjects)
                duplicate.getBusinessItemObjectList().add((BusinessItem)nextBusinessItem.deepCopy(copyArtifacts));
        }
        else if (_businessItemNameList.size() > 0) {
            // When there are no objects, names are copied as plain strings and left for the copy
            // to resolve later.
            for (String businessItemName : _businessItemNameList)
                duplicate.getBusinessItemList().add(businessItemName);
        }
    }
}
