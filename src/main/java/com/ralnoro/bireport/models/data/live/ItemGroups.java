/*
 * Holds an ordered list of ItemGroupsContentInterface children and keeps it in step with its
 * RomItemGroups bean form, its visitor walk and its deep copy. The list object is created once in
 * the constructor and never replaced, so setters, loading and copying all change its contents
 * instead. Conversion to a bean runs makeRomBean and then fillRomBean. Loading from a bean runs
 * loadFromRomBean on an element that already exists, so children coming from a bean are appended
 * to the list it holds. An empty list is reported through collectSemanticValidationFailures.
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
import com.ralnoro.bireport.models.rom.data.live.RomItemGroups;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroupsContentInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** A list of ItemGroupsContentInterface elements.  An empty list is reported
  * as a semantic validation failure.
  */

public class ItemGroups extends ReportElement
       implements ReportElementListInterface<ItemGroupsContentInterface>, SemanticValidationInterface {
	
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve){
		// Only emptiness is checked and the children themselves are not inspected, so a list of
		// one element raises nothing.
		if(itemGroupsContentInterfaceList.size()==0){
			sve.empty(this);
		}
	}

    /**
     * Report elements in the list should be of class ItemGroupsContentInterface..
     */
    List<ItemGroupsContentInterface> itemGroupsContentInterfaceList;

    /**
     * Each instance gets its own ChildElementList, bound to this element and to the
     * ItemGroupsContentInterface class.
     */
    public ItemGroups() {
    
        itemGroupsContentInterfaceList = new ChildElementList<ItemGroupsContentInterface>(
                this, ItemGroupsContentInterface.class, new ChildElementListAccessor() {
                    // The accessor casts its argument to ItemGroups, so it can only be handed
                    // ItemGroups instances; any other ReportElement would throw
                    // ClassCastException.
                    @Override
                    public List getChildList(ReportElement otherElement) {
                        return (( ItemGroups ) otherElement).getItemGroupsContentInterfaceList();
                    }

                }
        );
    }

    /**
     * 
     * @return The internal <em>itemGroupsContentInterfaceList</em> list
     */
    public List<ItemGroupsContentInterface> getItemGroupsContentInterfaceList() {
        // The live internal list is returned, not a copy, so callers that add or remove through it
        // change this element directly; fillDeepCopy and loadFromRomBean rely on that.
        return itemGroupsContentInterfaceList;
    }

    /**
     * Set the internal list to the contents of another.
     * @param itemGroupsContentInterfaceList The list to set
     */
    public void setItemGroupsContentInterfaceList(List<ItemGroupsContentInterface> itemGroupsContentInterfaceList) {
        // Without this identity check, passing the element's own list would clear it first, and
        // addAll would then copy nothing back, leaving it empty.
        if (this.itemGroupsContentInterfaceList==itemGroupsContentInterfaceList) { return; }
        // Existing children are dropped before copying so the result matches the argument exactly;
        // a null argument leaves the list empty.
        this.itemGroupsContentInterfaceList.clear();
        if (itemGroupsContentInterfaceList!=null) {     
            this.itemGroupsContentInterfaceList.addAll(itemGroupsContentInterfaceList);
        }
    }
    
    /**
     * Add an element to the internal list.
     * @param element The added element
     */
    @Override
    public void add(ItemGroupsContentInterface element) {
        itemGroupsContentInterfaceList.add( element );
    }

    @Override
    public ItemGroupsContentInterface get( int index) {
        // An index equal to or past the size gives null instead of an exception: with three
        // children, get(2) returns the third and get(3) returns null. A negative index is still
        // passed on to the list's get.
        if (index<itemGroupsContentInterfaceList.size()) {
            return itemGroupsContentInterfaceList.get(index);
        }
        return null;    
    }

    @Override
    public int size() {
        // Reads through the getter, which returns the same list object as the field.
        return getItemGroupsContentInterfaceList().size();
    }
     
    @Override
    public boolean contains(ItemGroupsContentInterface parameter) {
        return itemGroupsContentInterfaceList.contains(parameter);
    }
    
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // If the element's own visit gives anything other than next, that value is returned and no
        // child is visited.
        if (c!=ReportElementVisitorInterface.Continuation.next) return c;
        for (ItemGroupsContentInterface q: itemGroupsContentInterfaceList ) {
            // Children are visited in list order. The first stop from any child ends the walk and
            // is returned, while any other answer moves on to the next child. Each child is cast
            // to ReportElement, so a child that is not one would throw.
            if (ReportElementVisitorInterface.Continuation.stop==visitor.down(( ReportElement ) q)) return ReportElementVisitorInterface.Continuation.stop;            
        }
        return ReportElementVisitorInterface.Continuation.next;        
    }
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // avoid infinite recursion if already done!
        if (dictionary.containsKey(this.getKey())) {   
            // The bean already built for this key is reused, so a child reached twice maps to one
            // bean.
            return dictionary.get(this.getKey());
        }    
        RomItemGroups newItemGroupsBean = new RomItemGroups();
        fillRomBean(newItemGroupsBean, dictionary);
        return newItemGroupsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Superclass state is copied first, then the child list.
        super.fillRomBean(createdBean,dictionary);
        List<RomItemGroupsContentInterface> listRomItemGroupsContentInterface = new ArrayList<RomItemGroupsContentInterface>();                            
        for (ItemGroupsContentInterface element: getItemGroupsContentInterfaceList()) {
            // Children are converted in list order with the same dictionary, so children already
            // converted come back as their existing beans. Each result must be a
            // RomItemGroupsContentInterface or the cast fails.
            listRomItemGroupsContentInterface.add((RomItemGroupsContentInterface) element.makeRomBean(dictionary));
        }
        // createdBean is of the right actual class
        RomItemGroups bean = (RomItemGroups) createdBean;
        // The bean always receives a fresh list, which is empty when there are no children.
        bean.setItemGroupsContentInterfaceList(listRomItemGroupsContentInterface);
    }
        
    @Override
    public ReportElementInterface  loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        // romBean is a safe downcast
        RomItemGroups bean = (RomItemGroups) romBean;
        // Children from the bean are appended to the list already held, so loading into an element
        // that has children keeps those ahead of the loaded ones.
        List<ItemGroupsContentInterface> listItemGroupsContentInterface = getItemGroupsContentInterfaceList();
        List<RomItemGroupsContentInterface> listRomItemGroupsContentInterface = bean.getItemGroupsContentInterfaceList();   
        // A bean with a null list adds nothing.
        if (listRomItemGroupsContentInterface!=null) {
            for (RomItemGroupsContentInterface childRomItemGroupsContentInterface: listRomItemGroupsContentInterface) {
                // From child bean, synthesise child element and put in list of children:
                listItemGroupsContentInterface.add((ItemGroupsContentInterface) ReportElementFactory.makeReportElement(childRomItemGroupsContentInterface, beanToElementMap));
            }
        }
        return this;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A fresh empty instance is made and all copying is left to fillDeepCopy.
        ItemGroups duplicate = new ItemGroups();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills the shared state and returns the duplicate it was given, which is
        // then cast back to ItemGroups.
        ItemGroups duplicate = ( ItemGroups ) super.fillDeepCopy(copyArtifacts, duplicateElement);
        for(ItemGroupsContentInterface nextItemGroupsContentInterface:getItemGroupsContentInterfaceList()) {
            // Each child is deep-copied with the same copyArtifacts and appended in order. A child
            // must implement DeepCopyingElementInterface or the cast throws.
            duplicate.getItemGroupsContentInterfaceList().add((ItemGroupsContentInterface) ((DeepCopyingElementInterface)nextItemGroupsContentInterface).deepCopy(copyArtifacts) );
        }
        return duplicate;
    }
}
