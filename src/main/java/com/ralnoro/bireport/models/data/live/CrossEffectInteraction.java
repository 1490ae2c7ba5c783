package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomCrossEffectInteraction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrossEffectInteraction extends BusinessItem
    implements UniquelyNamedElementInterface,
    LabeledElementInterface,
    InternallyReferringInterface,
    BusinessItemFolderContentInterface,
    BusinessItemReferentInterface {
    
    private  String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
    
    
    
    @Override
    public String getReference() {
        return getName();
    }
	@Override
	public void setReference(String reference) {
		// Only null is passed on; the reference is always the name, so any other value is ignored.
		if (reference==null)
		    super.setReference(null);
	}

    private  String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Backing list for the itemsList attribute that contains the names of the referred business items.
     * It is filled when the ROM bean is read and keeps the original name order of the referred objects.
     */
    private  List<String> itemsList = new ArrayList<>(2);


    /**
     * List of actual objects referred by this element through its itemsList property.
     * When it is filled, the names returned by getItemsList() are taken from these objects.
     */
    private  List<BusinessItemReferentInterface> itemsObjectList = new ArrayList<>(2);

    
	/**
     * Returns the names of the referred items: taken from itemsObjectList when it is filled,
     * otherwise the backing itemsList is returned directly.
     */
    public List<String> getItemsList() {
        // Names come from the resolved objects whenever any exist, so a rename of a referred item
        // shows here without touching itemsList.
        if (Utils.isNotEmpty(itemsObjectList)) {
            List<String> nameList = new ArrayList<String>();
            for (BusinessItemReferentInterface obj : itemsObjectList) {
                nameList.add(obj.getName());
            }
            return nameList;
        }
        else
            return itemsList;
    }

    public void setItemsList(List<String> itemsList) {
        // Passing the backing list itself returns early, because clearing it first would empty the
        // argument before addAll.
        if (this.itemsList==itemsList)
            return;
        this.itemsList.clear();
        // The object list is dropped only when the new names differ from the current ones; passing
        // the same names keeps the resolved objects, so getItemsList() keeps returning names taken
        // from them.
        if (Utils.isNotEmpty(itemsList) && !itemsList.equals(getItemsList())) { // a filled-up list of itemsList is passed in:
                                                                            // all preceding itemsObjectList will be discarded
            this.itemsObjectList.clear();
        }
            
        this.itemsList.addAll(itemsList);
    }
    
    public void setItemsList(String itemsList) {
        List<String> names = Utils.split(itemsList);
        setItemsList(names);
    }
    
     public List<BusinessItemReferentInterface> getItemsObjectList() {
        return itemsObjectList;
    }

    public void setItemsObjectList(List<BusinessItemReferentInterface> itemsObjectList) {
        // Same guard as in setItemsList: clearing our own list first would also empty the
        // argument.
        if (this.itemsObjectList == itemsObjectList)
            return;
        this.itemsObjectList.clear();
        if (Utils.isNotEmpty(itemsObjectList))
            this.itemsObjectList.addAll(itemsObjectList);
        // Objects take precedence over names: once objects are set, the stored names are cleared
        // and getItemsList() derives them from the objects.
        if (Utils.isNotEmpty(this.itemsObjectList))  // a filled-up list of itemsObjectList is passed in:
                                                     // all preceding itemsList will be discarded
            itemsList.clear();
    }
    
    
    
    // BusinessItem overrides 
    
   
    @Override
    public String getLabelAttribute() {
        return label;
    }

    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is reused, so an element referred from several places
        // becomes a single ROM bean.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        else {
            RomCrossEffectInteraction newCrossEffectInteractionBean = new RomCrossEffectInteraction();
            fillRomBean(newCrossEffectInteractionBean, dictionary);
            return newCrossEffectInteractionBean;           
        }
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomCrossEffectInteraction bean = (RomCrossEffectInteraction) createdBean;
        // Copy normal properties
        bean.setName(getName());
        bean.setLabel(getLabel());
        
    
        List<RomBusinessItemReferentInterface> listRomItems = new ArrayList();
        // Try making the names on the list indorsed by an actual object
        for (BusinessItemReferentInterface element: getItemsObjectList()) {
                listRomItems.add((RomBusinessItemReferentInterface) element.makeRomBean(dictionary));
        }
        
        bean.setItemsObjectList(listRomItems);
        // now save the names too
            List<String> itemNames = new ArrayList<String>(getItemsList());
            if (Utils.isNotEmpty(itemNames))
                bean.setItemsList(itemNames);

        
    }


    // Populate the live element from the rom one   
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);    
        RomCrossEffectInteraction bean = (RomCrossEffectInteraction) romBean;

        setName(bean.getName());
        setLabel(bean.getLabel());
            
        List<BusinessItemReferentInterface> listItems  = getItemsObjectList();
        List<RomBusinessItemReferentInterface> listRomItems = bean.getItemsObjectList();
        // ROM objects, when present, are converted directly and the stored names are ignored;
        // names are used only when the ROM object list is empty.
        if (Utils.isNotEmpty(listRomItems) && listItems!=null) {
                       for (RomBusinessItemReferentInterface romItems : listRomItems) {
                            listItems.add((BusinessItemReferentInterface) ReportElementFactory.makeReportElement(romItems, beanToElementMap));
                          }
        }
        else
        {
            List<String> listNames  = getItemsList();
            List<String> listRomNames = bean.getItemsList();
            if (listNames!=null && listRomNames!=null) {
                    for (String s : listRomNames) {
                    // Empty names are skipped, so neither a name nor a resolver is added for them.
                    if (Utils.isNotEmpty(s)) {
                        listNames.add(s);
                        // now try to get a properly set object
                         UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        if (unique!=null)
                            itemsObjectList.add((BusinessItemReferentInterface) unique);
                        else { // schedule a postponed request for the actual object to be converted later
                            // No matching element has been converted yet, so the object is added
                            // only once all names are known; it is appended after any objects
                            // already in itemsObjectList, so object order can differ from name
                            // order.
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    BusinessItemReferentInterface dd = (BusinessItemReferentInterface) names.get(super.getReference());
                                    if (dd!=null)
                                        ((CrossEffectInteraction)getReferringElement()).itemsObjectList.add(dd);
                                }
                            });
                        }
                    }
                }
            }
            
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        CrossEffectInteraction duplicate = new CrossEffectInteraction();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // The superclass copy may not copy the name, so only the label is set here. Objects are
        // deep-copied when present; otherwise only the names are copied.
        CrossEffectInteraction dup = (CrossEffectInteraction) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // to copy normal properties 
        dup.setLabel(getLabel());
        // now copy the referred business items
        if (Utils.isNotEmpty(itemsObjectList)) {
            List<BusinessItemReferentInterface> otherItemsList  = dup.getItemsObjectList();
            for (BusinessItemReferentInterface nextBusinessItemReferentInterface : getItemsObjectList()) {
                otherItemsList.add((BusinessItemReferentInterface) nextBusinessItemReferentInterface.deepCopy(copyArtifacts));
            }
        }
        else if (Utils.isNotEmpty(itemsList)) {
            dup.getItemsList().addAll(itemsList);  // just take note of the names of the referred items
        }
        return dup;
    }

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
	    // A referent element is checked first through its name.
	    if (element instanceof BusinessItemReferentInterface && hasReferenceTo(element.getName()))  // name references need to check the actual naming scheme in the element
	        return true;
	    
	    for (String name:getItemsList())
	    	if (element.getName().equals(name)) {
	    		return true;
	    	}
	    return false;
	}
	
	@Override  
	/**
	 * Check if the element has references by name to the passed-in element name
	 * @param elementName the name of the referred element
	 */
	public boolean hasReferenceTo(String elementName) {
	    for (String name:getItemsList())
	    	if (elementName.equals(name)) {
	    		return true;
	    	}
	    return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
	    if (fromElement instanceof BusinessItemReferentInterface) {
	        String fromElementName = ((BusinessItemReferentInterface)fromElement).getName();
	        for (int i=0; i<itemsObjectList.size(); i++) {
	            BusinessItemReferentInterface items = itemsObjectList.get(i);
	            if (items!=null && fromElementName.equals(items.getName())) {
	                // The replacement is assumed to be a BusinessItemReferentInterface. The names
	                // are cleared because they are now derived from the objects.
	                itemsObjectList.set(i, (BusinessItemReferentInterface) toElement);
	                itemsList.clear();
	            }
	        }     
	    }
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		List<String> names = getItemsList();
		for (int i=0; i<names.size(); i++) {
			if (names.get(i)!=null) {
				// Names and objects are paired by position; where the object list is shorter, a
				// null referent is passed.
				BusinessItemReferentInterface referent  = itemsObjectList.size()>i ? itemsObjectList.get(i) : null;
				collected.add(new ReferenceByName(this, referent, names.get(i), 1)); // always one name to this type of element
																		 // a null referent is passed in too: the name still identifies the referred element
			}
		}
	}
	
}
