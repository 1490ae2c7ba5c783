package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomMultipleDataVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An abstract visual element that consumes one or more DataDefinition objects,
 * either as objects or by name.
 * <br>
 * 
 * For other handling options see {@link VisualElementWithResultDefinitions}, its superclass.
 */
public abstract class MultipleDataVisualElement extends VisualElementWithResultDefinitions implements MultipleDataConsumerInterface, PrimaryDataConsumerInterface {
    
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // A null element never counts as referenced.
        if (element == null) return false;
        String elementName = element.getName();
        return hasReferenceTo(elementName);
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
         // Empty or null names never match, and this also protects the equals calls below.
         if (Utils.isEmpty(elementName)) return false;
         
         if (super.hasReferenceTo(elementName)) return true;
         
         for (DataDefinition dd : getDataDefinitionObjectList()) {
             if (elementName.equals(dd.getName())) return true;
         }

         for (String name : getDataDefinitionNameList()) {
             if (elementName.equals(name)) return true; 
         }

         // Compares against the object's name when a primary object is set, and otherwise against
         // the stored name.
         if (elementName.equals(getPrimaryData())) return true;
         return false;
    }
    
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        super.changeReferences(fromElement, toElement, purpose);
        
        // map by name, all names must reflect the object names at all times (safety)
       
        if (fromElement instanceof DataDefinition) {            
            String fromElementName = ((DataDefinition)fromElement).getName();
            
            for (int i=0; i < _dataDefinitionList.size(); i++) {
                // Purpose 12 tags data-definition list references and 11 tags the primary data
                // reference, the same tags collectReferences uses. The name list is cleared so the
                // names follow the replaced objects.
                if (fromElementName.equals(getDataDefinition(i).getName()) && ReferenceByName.isMatchingPurpose(purpose, 12)) {
                    _dataDefinitionList.set(i, (DataDefinition)toElement);
                    _dataNameList.clear();
                }
            }
            
            if (fromElementName.equals(getPrimaryData()) && ReferenceByName.isMatchingPurpose(purpose, 11)) {
                setPrimaryDataObject((DataDefinition) toElement);
            }                        
        }
    }
    
    @Override 
    public void collectReferences(List<ReferenceByName> collected) {
        super.collectReferences(collected);
        List<String> names = getDataDefinitionNameList();
        // When no names are stored, the names are derived from the objects, so every entry here
        // has a matching referent.
        for (int i=0; i < names.size(); i++) {
            if (names.get(i) != null) {
                // The name list can be longer than the object list, e.g. before postponed
                // resolution, so the referent may be null.
                DataDefinition referent = _dataDefinitionList.size() > i ?  _dataDefinitionList.get(i) : null;
                ReferenceByName reference = new ReferenceByName(this, referent, names.get(i), 12);
                collected.add(reference);
            }        
        }
        if (getPrimaryData() != null) {
            // may have a null referent for this one too
            ReferenceByName reference = new ReferenceByName(this, getPrimaryDataObject(), getPrimaryData(), 11);
            collected.add(reference);
        }
        
        
    }
    
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor ) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;        
    }
    
    // empty lists: one per element, initially allocated in the declaration 
    // (array-based structure allocated in an initial capacity as the one it has when empty, then reused) 
    private final static int MAX_EXPECTED_DATAS = 4; // try not to use more
    /**
     * The lists are final in practice and modified in place. The setters copy into them and do not
     * replace them, so outside references to the returned list stay valid.
     */
    private List<String> _dataNameList = new ArrayList(MAX_EXPECTED_DATAS); // to be modified in place if populated 
    protected List<DataDefinition> _dataDefinitionList = new ArrayList(MAX_EXPECTED_DATAS); // to be modified in place if populated    
    
    @Override    
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMultipleDataVisualElement bean = (RomMultipleDataVisualElement)createdBean;
        // dd objects
        List<RomDataDefinition> listRomDataDefinition = new ArrayList<RomDataDefinition>();
        for(Object element : getDataDefinitionObjectList()) {
            listRomDataDefinition.add((RomDataDefinition)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setDataDefinitionObjectList(listRomDataDefinition);
        // the first dd object also becomes the bean's single data definition
        List<RomDataDefinition> beanDataObjList = bean.getDataDefinitionObjectList();
        if (beanDataObjList != null && !beanDataObjList.isEmpty()) {
            // This is read back from the bean after setting, not taken from the local list.
            bean.setDataDefinition(beanDataObjList.get(0));
        }
        // dd names
        List<String> ddnames = new ArrayList<String>(getDataDefinitionNameList());
        // Names are written only when present. When objects exist they come back derived from
        // those objects.
        if (Utils.isNotEmpty(ddnames)) { bean.setDataDefinitionList(ddnames); }
        // primary data name, then the primary data object
        bean.setPrimaryData(getPrimaryData());
        if (_primaryDataObject != null) {
            bean.setPrimaryDataObject((RomDataDefinition)(_primaryDataObject.makeRomBean(dictionary)));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomMultipleDataVisualElement bean = (RomMultipleDataVisualElement)romBean;
        
        List<DataDefinition> dataDefObjList = getDataDefinitionObjectList();
        List<RomDataDefinition> beanDataDefObjList = bean.getDataDefinitionObjectList();
        
        // A bean with only the single-definition form (no list) loads as a one-element object
        // list.
        if (bean.getDataDefinition() != null && Utils.isEmpty(beanDataDefObjList)) {
            dataDefObjList.add((DataDefinition) ReportElementFactory.makeReportElement(bean.getDataDefinition(), beanToElementMap));
        } else if (!(beanDataDefObjList == null || beanDataDefObjList.size() == 0|| dataDefObjList == null)) {
            for (RomDataDefinition childRomDataDefinition : beanDataDefObjList) {
                dataDefObjList.add((DataDefinition) ReportElementFactory.makeReportElement(childRomDataDefinition, beanToElementMap));
            } 
        } else {
            // Names are loaded only when the bean has no definition objects.
            List<String> listNames = getDataDefinitionNameList();
            List<String> listRomNames = bean.getDataDefinitionList();
            if (listNames != null && listRomNames != null) {
                boolean postponed = false;
                for(String s: listRomNames) {
                    if (Utils.isNotEmpty(s)) {
                        listNames.add(s);
                        // The name is recorded first. The object is linked now if it is already
                        // mapped and no earlier name is pending, or else after loading through a
                        // postponed resolver, so forward references work and order is kept.
                        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        if (unique != null && !postponed) {
                            _dataDefinitionList.add((DataDefinition)unique);
                        } else {
                            postponed = true;
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) {
                                @Override
                                public void resolve( final Map<String, ReportElement> names ) {
                                    DataDefinition dd = (DataDefinition)names.get(getReference());
                                    if (dd != null) {
                                        ((MultipleDataVisualElement)getReferringElement())._dataDefinitionList.add(dd);
                                    }
                                }
                            });
                        }
                    }
                }
            } 
        }
        // primary data: two checks: 1) existence of a bean primary data object 2) existence of a bean primary data name
        // (only one of these two cases should be really present in a real-life bean)
        setPrimaryData(bean.getPrimaryData()); // clears the object link
        
        RomDataDefinition primaryDataObject = bean.getPrimaryDataObject();
        if (primaryDataObject != null) {
            // 1) existence of a bean primary data object
            setPrimaryDataObject((DataDefinition) ReportElementFactory.makeReportElement(primaryDataObject, beanToElementMap));
        } else {
            // 2) existence of a bean primary data name ?
            String primaryDataName = getPrimaryData();
            if (Utils.isNotEmpty(primaryDataName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(primaryDataName); 
                if (unique != null) {
                    setPrimaryDataObject((DataDefinition)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, primaryDataName) {
                        @Override
                        public void resolve( final Map<String, ReportElement> names ) {
                            DataDefinition pd = (DataDefinition)names.get(super.getReference());
                            if (pd != null) {
                                ((MultipleDataVisualElement)getReferringElement()).setPrimaryDataObject(pd);
                            }
                        }
                    });   
                }
            }
        } 
        return this;
    }    
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        MultipleDataVisualElement duplicate = (MultipleDataVisualElement)super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        List<DataDefinition> dataDefinitionObjects = getDataDefinitionObjectList();
        // Objects win over names. A copy whose objects are set copies no names, since names are
        // derived from the objects anyway.
        if (Utils.isNotEmpty(dataDefinitionObjects)) {
            for (DataDefinition nextDataDefinition : dataDefinitionObjects) {
                duplicate.getDataDefinitionObjectList().add((DataDefinition)nextDataDefinition.deepCopy(copyArtifacts));
            }
        } else if (_dataNameList.size() > 0) {
            for (String ddname : _dataNameList) {
                duplicate.getDataDefinitionNameList().add(ddname);
            }
        } 
        // else leave empty
        
        // primary data
        duplicate.setPrimaryData(getPrimaryData());
        if (_primaryDataObject != null) {
            duplicate.setPrimaryDataObject((DataDefinition)_primaryDataObject.deepCopy(copyArtifacts));
        }
        return duplicate;
    }
    
    
    ///////// dataObject / dataName ////////
    
    /**
     * Setting a null data object clears the name list
     */
    @Override
    public void setDataObject(final DataDefinition dataDefinition) {
        _dataDefinitionList.clear();
        _dataNameList.clear();
        if (dataDefinition != null) {
            _dataDefinitionList.add(dataDefinition);
        }
    }

    /**
     * Always returns null; see {@link #getDataDefinition()}
     */
    @Override
    public DataDefinition getDataObject() {
        // Values set through setDataObject are read back through getDataDefinition, not through
        // this getter.
        return null;
    }
    
    /**
     * Retrieves the first DataDefinition from the DataDefinition list or name list.
     * If they're both empty, returns the superclass PoJo.
     */
    @Override
    public DataDefinition getDataDefinition() {
        // With no multi-data entries, falls back to the single-definition state of the superclass.
        if (Utils.isEmpty(_dataNameList) && Utils.isEmpty(_dataDefinitionList)) return super.getDataDefinition();
        return getDataDefinition(0);
    }
    
    /** 
     * Clears both the DataDefinition list and the name list. Sets the name list to a one-element list.
     */
    @Override
    public void setDataName(String dataName) {
        _dataDefinitionList.clear();
        _dataNameList.clear();
        if (dataName != null) {
            _dataNameList.add(dataName);
        }
    }

    @Override
    public String getDataName() {
        if (Utils.isEmpty(_dataNameList) && Utils.isEmpty(_dataDefinitionList)) return super.getDataName();
        // Falls back to names derived from the objects when no names are stored.
        return getDataDefinitionNameList().get(0);
    }
    
    
    ///////// dataDefinition / dataDefinitionName from MultipleDataConsumerInterface ///////
    
    /**
     * If the DataDefinition list contains members, pick the DataDefinition in the given position.
     * Otherwise, if the list of names contains members, resolve the name.
     */
    public DataDefinition getDataDefinition(int index) {
        // Objects take precedence over names at the same index. A name is resolved against the
        // owning report on each call.
        if (_dataDefinitionList.size() > index) {
           return _dataDefinitionList.get(index);
        }
        if (_dataNameList.size() > index) {
            String dataName = _dataNameList.get(index);
            if (Utils.isNotEmpty(dataName))
                return resolveDataDefinitionReference(dataName, getSASReport());
        }
        return null; 
    }
    

    /**
     * Returns the DataDefinition name for a given index.
     */    
    public String getDataDefinitionName(int index) {
        // Reverse of getDataDefinition: a stored name wins over the object's name.
        if ( _dataNameList.size() > index ) {
            return _dataNameList.get(index);
        } 
        if (_dataDefinitionList.size() > index) {
            return _dataDefinitionList.get(index).getName();
        }
        return null;
    }
    
    public List<String> getDataDefinitionNameList() {
        // Returns a fresh derived list in this case, so adding to it does not change the element.
        // Otherwise the live name list is returned.
        if (_dataNameList.isEmpty() && _dataDefinitionList.size() > 0) {
            List<String> names = new ArrayList<String>(_dataDefinitionList.size());
            for (DataDefinition dd : _dataDefinitionList) {
                names.add(dd.getName());
            }
            return names;
        }
        return _dataNameList;
    }

    public void setDataDefinitionNameList(List<String> dataNameList) {
        // Guards against clearing the source list when it is the same instance.
        if (_dataNameList == dataNameList) { return; }
        _dataNameList.clear();
        if (dataNameList != null) {
            _dataNameList.addAll(dataNameList);
        } 
    }
    
    public List<DataDefinition> getDataDefinitionObjectList() {
        return _dataDefinitionList;
    }
    
    public void setDataDefinitionObjectList(List<DataDefinition> dataDefinitionList) {
        // Same self-assignment guard; clear() would otherwise empty the argument as well.
        if (_dataDefinitionList == dataDefinitionList) {
            return;
        }
        _dataDefinitionList.clear();
        if (dataDefinitionList != null) {
            _dataDefinitionList.addAll(dataDefinitionList);
        }
    }    
        
    
    ///////// primaryData / primaryDataObject ///////////////////////////////////////////////
        
    /**
     * @deprecated PoJo method. Retrieves the name of the primary data object, if any, <br>
     * otherwise the name of the primary data.
     */
    @Deprecated
    public String getPrimaryData() {
        if (_primaryDataObject != null) {
            return _primaryDataObject.getName();
        } else {
            return _primaryData; 
        }
    }
    
    /**
     * @deprecated PoJo method. If the given name differs from the current primary data name,
     * the primary data object is cleared.
     */
    @Deprecated
    public void setPrimaryData(String primaryData) {
        // A null name leaves the object in place, yet it still nulls the stored name. A different
        // name drops the object so the two cannot disagree.
        if (primaryData != null && !primaryData.equals(getPrimaryData())) {
            _primaryDataObject = null; // cleared on mismatch
        }
        _primaryData = primaryData;
    }
    
    /**
     * Sets the primary data name on inbound XML, applying migration. 
     */
    public void setPrimaryData(String primaryData, XMLParseEnvironment env) {
        // The name is passed through migration before it is stored.
        setPrimaryData(considerMigration(primaryData, env, this, "primaryData"));
    }
    
    /**
     * @deprecated PoJo getter
     */
    @Deprecated
    public DataDefinition getPrimaryDataObject() {
        return _primaryDataObject;
    }
    
    @Deprecated
    public void setPrimaryDataObject(DataDefinition primaryDataObject) {
        // When an object is set, its name replaces the stored name; setting null leaves the stored
        // name as it was.
        _primaryDataObject = primaryDataObject;
        if (_primaryDataObject != null) {
            // primaryDataObject takes precedence, getPrimaryData will give the primary data object's name first
            _primaryData = null;
        }        
    }
    
    @Deprecated
    private String _primaryData = null;
    @Deprecated
    private DataDefinition _primaryDataObject = null;
    
}
