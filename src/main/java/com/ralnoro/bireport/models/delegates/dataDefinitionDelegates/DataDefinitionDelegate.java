package com.ralnoro.bireport.models.delegates.dataDefinitionDelegates;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.delegates.dataDefinitionDelegates.RomDataDefinitionDelegateInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delegate object for the data definition objects collection.
 */
public class DataDefinitionDelegate implements DataDefinitionDelegateInterface {
    /**
     * Names and live objects are kept in parallel; when the name list is empty, names are derived
     * from the objects.
     */
    private List< String >         _dataDefinitionNameList = new ArrayList< String >(4);
    private List< DataDefinition > _dataDefinitionList     = new ArrayList< DataDefinition >(4);

    /**
     * Looks up a data definition by name in the given report, using
     * ReportStructure.findDataDefinition.
     */
    private static DataDefinition resolveDataDefinitionReference(final String dataDefinitionName,
                                                                 final SASReport sasReport){
        return ReportStructure.findDataDefinition(dataDefinitionName, sasReport);
    }

    /** Return the list of data definition names. */
    @Override
    public List< String > getDataDefinitionList() {
        // With no stored names but some objects, names are built from the objects into a fresh
        // copy that is not stored.
        if (_dataDefinitionNameList.isEmpty() && _dataDefinitionList.size() > 0) {
            List< String > names = new ArrayList< String >(_dataDefinitionList.size());
            for (DataDefinition dataDefinition : _dataDefinitionList) {
                names.add(dataDefinition.getName());
            }
            // For example, objects "d1" and "d2" with no stored names give a new list ["d1",
            // "d2"].
            return names;
        }
        return _dataDefinitionNameList;
    }

    /** Set the list of data definition names. */
    @Override
    public void setDataDefinitionList(final List< String > dataDefinitionNameList) {
        // Passing our own list back would be cleared before it was copied, so that case returns
        // early.
        if (_dataDefinitionNameList == dataDefinitionNameList)
            return;
        // The contents are copied, not the list reference. Passing null leaves the list empty.
        _dataDefinitionNameList.clear();
        if (dataDefinitionNameList != null)
            _dataDefinitionNameList.addAll(dataDefinitionNameList);
    }

    /** Return the list of data definition objects. */
    @Override
    public List< DataDefinition > getDataDefinitionObjectList() {
        return _dataDefinitionList;
    }

    /** Set the list of data definition objects. */
    @Override
    public void setDataDefinitionObjectList(final List< DataDefinition > dataDefinitionList) {
        // Same self-assignment guard as for the name list.
        if (_dataDefinitionList == dataDefinitionList)
            return;
        // A null argument leaves the object list empty; otherwise its elements are copied in
        // order.
        _dataDefinitionList.clear();
        if (dataDefinitionList != null)
            _dataDefinitionList.addAll(dataDefinitionList);
    }
    
    /** Get a dereferenced data definition corresponding to the given index. */
    public DataDefinition getDataDefinition(SASReport report, final int index) {
        // Live objects take precedence over names for indices within the object list.
        if (_dataDefinitionList.size() > index)
            return _dataDefinitionList.get(index);

        if (_dataDefinitionNameList.size() > index) {
            // get the data definition at the given index from the list of data definition names
            String firstDataDefinitionName = _dataDefinitionNameList.get(index);
            if (Utils.isNotEmpty(firstDataDefinitionName)) {
                // resolve the name to a live object in the report
                return resolveDataDefinitionReference(firstDataDefinitionName, report);
            }
        }
        
        // Returns null when the index is past both lists or the looked-up name is empty.
        return null;
    }

    /** Determine whether there is a reference from this delegate to the target element. */
    public boolean hasReferenceTo(final NamedElementInterface element) {
        // Only DataDefinition instances can match; any other type returns false.
        if (element instanceof DataDefinition) {
            final String elementName = element.getName();
            // Goes through getDataDefinitionList, so stored and derived names are handled alike.
            for (String name : getDataDefinitionList()) {
                if (elementName.equals(name))
                    return true;
            }            
        }
        return false;
    }

    /** Determine whether there is a reference from this delegate to the target element. */
    public boolean hasReferenceTo(final String elementName) {
        // Matches by name only, whatever the element's type.
        for (String name : getDataDefinitionList()) {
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
        // Only positions within the live object list are checked and replaced.
        if (fromElement instanceof DataDefinition) {
            String fromElementName = ((DataDefinition)fromElement).getName();
            for (int i = 0; i < _dataDefinitionList.size(); i++) {
        		// find matching from-reference
                if (fromElementName.equals(getDataDefinition(report, i).getName()) 
                    && ReferenceByName.isMatchingPurpose(purpose, 1)) {
                    // The replacement object takes the same index, so the order of references is
                    // kept.
                    _dataDefinitionList.set(i, (DataDefinition)toElement);
                    // Clearing the stored names makes later name reads derive them from the
                    // updated objects.
                    _dataDefinitionNameList.clear();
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
        // Position i in the name list pairs with object i when one exists.
        List< String > names = getDataDefinitionList();
        for (int i = 0; i < names.size(); i++) { // list of references
            // Null names are skipped without breaking the pairing with objects by index.
            if (names.get(i) == null)
                continue; // skip null references
            // If names outnumber objects, the extra references carry a null referent.
            DataDefinition referent = (_dataDefinitionList.size() > i? _dataDefinitionList.get(i): null);
            // The purpose value 1 matches the value that changeReferences checks.
            collected.add(new ReferenceByName(el, referent, names.get(i), 1));
		}
    }

    /** Dump delegate contents into a ROM bean object. */
    public void fillRomBean(final RomDataDefinitionDelegateInterface bean, final BeanElementDictionary dictionary) {
      // Only live objects are written to the bean; names are not written here.
      List< RomDataDefinition > listRomDataDefinition = new ArrayList< RomDataDefinition >();
      for (Object element : getDataDefinitionObjectList())
          listRomDataDefinition.add((RomDataDefinition) ((ReportElementInterface)element).makeRomBean(dictionary));
      bean.setDataDefinitionObjectList(listRomDataDefinition);
    }

    /**
     * Initialize delegate contents from a ROM bean object.
     * Resolve a name matching reference if an element is not yet instantiated to atach it later.
     */
    public void loadFromRomBean(ReportElement el,
                                final RomDataDefinitionDelegateInterface romBean, final ReportElementDictionary beanToElementMap) {
      List< DataDefinition > dataDefinitionDefObjList = getDataDefinitionObjectList();
      List< RomDataDefinition > beanDataDefObjList = romBean.getDataDefinitionObjectList();
      // Embedded ROM objects take priority. Names are read only when the bean has none.
      if (beanDataDefObjList != null && beanDataDefObjList.size() > 0 && dataDefinitionDefObjList != null) {
          for (RomDataDefinition childRomDataDefinition : beanDataDefObjList) {
              dataDefinitionDefObjList.add((DataDefinition) ReportElementFactory.makeReportElement(childRomDataDefinition, beanToElementMap));
          }
      }
      else {
          // This list may be a derived copy, in which case the names added to it are not kept.
          List< String > listNames = getDataDefinitionList();
          List< String > listRomNames = romBean.getDataDefinitionList();
          if (listNames != null && listRomNames != null) {
              boolean postponed = false;
              for (String s : listRomNames) {
                  // Empty and null names are skipped entirely.
                  if (Utils.isNotEmpty(s)) {
                      // copy the reference name
                      listNames.add(s);
                      // create object reference for this name
                      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(s);
                      // A name that is already known is linked right away; unknown names wait for
                      // a resolver that runs after loading.
                      if (unique != null && !postponed)
                          _dataDefinitionList.add((DataDefinition)unique);
                      else {
                          postponed = true;
                          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(el, s) {
                            @Override
                            public void resolve(Map<String, ReportElement> names) {
                                // A name that is still unknown at resolve time adds nothing.
                                DataDefinition dataDefinition = (DataDefinition)names.get(getReference());
                                if (dataDefinition != null)
                                    ((DataDefinitionDelegateInterface)getReferringElement()).getDataDefinitionObjectList().add(dataDefinition); 
                            }
                          });
                      }
                  }
              }
          }
      }
    }

    /** Fill in deep copy of this element the given instance. */
    public void fillDeepCopy(DeepCopyArtifacts copyArtifacts, DataDefinitionDelegateInterface duplicate)
                             throws ReportDeepCopyException {
        // The object list has priority: when present, its elements are deep-copied and the name list is not filled.
        // Only when no objects are present, the names get copied.
        
        List<DataDefinition> dataDefinitionObjects = getDataDefinitionObjectList();
        // Objects are deep-copied when present; otherwise only the names are copied.
        if (Utils.isNotEmpty(dataDefinitionObjects)) {
            for (DataDefinition nextDataDefinition : dataDefinitionObjects)
                duplicate.getDataDefinitionObjectList().add((DataDefinition)nextDataDefinition.deepCopy(copyArtifacts));
        }
        else if (_dataDefinitionNameList.size() > 0) {
            // Names are copied as plain strings, for the duplicate to resolve later.
            for (String dataDefinitionName : _dataDefinitionNameList)
                duplicate.getDataDefinitionList().add(dataDefinitionName);
        }
    }
}
