/*
 * Keeps an ordered list of visual element states as child elements and handles visiting, Rom bean
 * conversion and deep copying for that list. Each operation walks the children in list order,
 * turning each one into a bean, a model element or a copy of itself. Bean conversion reuses a bean
 * already held in the dictionary under this element's key. Loading appends converted children to
 * the existing list rather than replacing it.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElements;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class VisualElements extends ReportElement implements ReportElementListInterface<VisualElementStateInterface> {
	
	/**
	 * ChildElementList ties each entry to this owner; the accessor tells it how to reach the same
	 * list on another VisualElements instance.
	 */
	List<VisualElementStateInterface> visualElementStateInterfaceList = new ChildElementList<VisualElementStateInterface>(this, VisualElementStateInterface.class, new ChildElementListAccessor() {
		
		@SuppressWarnings("rawtypes")
		public List getChildList(ReportElement otherElement) {
			return ((VisualElements)otherElement).getVisualElementStateInterfaceList();
		}
	});
	
	public List<VisualElementStateInterface> getVisualElementStateInterfaceList() {
		return visualElementStateInterfaceList;
	}
	public void setVisualElementStateInterfaceList(List<VisualElementStateInterface> visualElementStateInterfaceList) {
		// The identity check matters: passing the owned list itself would clear it first and then
		// copy nothing back.
		if (this.visualElementStateInterfaceList == visualElementStateInterfaceList) return;
		
		// Replaces the contents in place rather than swapping the list, so the child list keeps
		// its owner and accessor.
		this.visualElementStateInterfaceList.clear();
		if (visualElementStateInterfaceList != null) {
			this.visualElementStateInterfaceList.addAll(visualElementStateInterfaceList);
		}
	}
	public void add(VisualElementStateInterface visualElementState) {
		visualElementStateInterfaceList.add(visualElementState);
	}
	public VisualElementStateInterface get(int index) {
		// An index at or past the end gives null instead of throwing.
		if (index < visualElementStateInterfaceList.size()) {
			return visualElementStateInterfaceList.get(index);
		}
		return null;
	}
	public int size() {
		return getVisualElementStateInterfaceList().size();
	}
	
	public boolean contains(VisualElementStateInterface parameter) {
		return visualElementStateInterfaceList.contains(parameter);
	}
	
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// Base class first; a skip or stop from it means the children are not visited.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;	
		}		
		
		// Children are visited in list order; the first stop ends the loop and is passed up.
		for (VisualElementStateInterface q : visualElementStateInterfaceList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement)q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	
        // A bean already made for this key is returned as is, so one element shared from several
        // places becomes one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        
		RomVisualElements newVisualElementsBean = new RomVisualElements();
		fillRomBean(newVisualElementsBean, dictionary);
		return newVisualElementsBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	
		 super.fillRomBean(createdBean, dictionary);
	      
		 // Child beans are made through the same dictionary, so a child met twice reuses its
		 // existing bean.
		 List<RomVisualElementStateInterface> listRomVisualElementStateInterface = new ArrayList<RomVisualElementStateInterface>();
		 for (VisualElementStateInterface element : getVisualElementStateInterfaceList()) {
			 listRomVisualElementStateInterface.add((RomVisualElementStateInterface)element.makeRomBean(dictionary));
		 }
		 
		 RomVisualElements bean = (RomVisualElements)createdBean;
		 bean.setVisualElementStateInterfaceList(listRomVisualElementStateInterface);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        super.loadFromRomBean(romBean, beanToElementMap);
  
        RomVisualElements bean = (RomVisualElements)romBean;
        
    	// Converted children are appended to whatever the list already holds; nothing is cleared
    	// first.
    	List<VisualElementStateInterface> listVisualElementStateInterface = getVisualElementStateInterfaceList();
        List<RomVisualElementStateInterface> listRomVisualElementStateInterface = bean.getVisualElementStateInterfaceList();
        // A bean with no list leaves this element's list unchanged.
        if (null != listRomVisualElementStateInterface) {
            for (final RomVisualElementStateInterface childRomVisualElementStateInterface : listRomVisualElementStateInterface) {              
            	listVisualElementStateInterface.add((VisualElementStateInterface)ReportElementFactory.makeReportElement(childRomVisualElementStateInterface, beanToElementMap));
            }
        }
        
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		
		// A fresh empty instance is filled by fillDeepCopy, which also serves subclasses passing
		// their own duplicate.
		VisualElements duplicate = new VisualElements();
		return fillDeepCopy(copyArtifacts, duplicate);
		        
	}
	
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		
		VisualElements dup = (VisualElements) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		
		for (VisualElementStateInterface nextVisualElementStateInterface : getVisualElementStateInterfaceList()) {
			
			// Each child is deep copied with the shared artifacts and appended in the original
			// order.
			dup.getVisualElementStateInterfaceList().add((VisualElementStateInterface) ((DeepCopyingElementInterface)nextVisualElementStateInterface).deepCopy(copyArtifacts));
		}
		
		
        return dup;
	}
	
	
}
