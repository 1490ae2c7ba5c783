/*
 * Holds the saved state of one visual element in a report history: an optional Selections child
 * plus a reference to the element, kept either as a bare name or as the resolved VisualElement
 * object. The name and the object are kept in step: while an object is set, the name comes from
 * the object and the stored string is cleared. Conversion to and from Rom beans, deep copying and
 * visitor traversal each carry the selections child and the element reference, and loading defers
 * name lookups it cannot yet satisfy. Subclasses supply the typed element object and the concrete
 * bean.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.history.state.RomSelections;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public abstract class VisualElementState extends ReportElement implements InternallyReferringInterface {
	
	/**
	 * Owned child; the setter keeps its parent link pointing back at this state.
	 */
	private Selections selections;
	protected String element;
    protected VisualElement elementObject;
	
	public Selections getSelections() {
		return selections;
	}
	public void setSelections(Selections selections) {
		// The outgoing selections is detached first so it no longer claims this state as parent
		// once replaced.
		if (null != this.selections) {
			this.selections.setParent(null);
		}
		this.selections = selections;
		if (null != this.selections) {
			this.selections.setParent(this);
		}
	}
	
	
	/**
	 * Subclasses return the stored elementObject cast to their own element type.
	 */
	public abstract VisualElement getElementObject();
	
	public VisualElement getVisualElement() {
		return getElementObject();
	}

	/**
	 * A resolved object wins over the stored name, so renaming the element is seen here without
	 * touching this state.
	 */
	public String getElement() {
		if (elementObject != null) {
			return elementObject.getName();
		}
		
		return element;
	}
	
	public void setElement(String element) {
		// A different non-empty name drops the resolved object so the two cannot disagree: with
		// object "chart1", setElement("chart2") clears it and getElement then returns "chart2". A
		// null or empty name keeps the object, and getElement keeps returning the object's name.
		if (Utils.isNotEmpty(element) && !element.equals(getElement())) {
			this.elementObject = null;
		}
		
		this.element = element;
	}
	
	public void setElementObject(VisualElement elementObject) {
		this.elementObject = elementObject;
		// A null object leaves the stored name in place, so the reference falls back to that name.
		if (elementObject != null) {
			element = null;
		}
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The base class visits first; any result other than next is passed back unchanged, so
		// selections are skipped.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;	
		}		
		
		if (null != selections) {
			// A stop from the selections subtree ends the whole walk; other results let it carry
			// on.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(selections)) {
				
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}

		
		return ReportElementVisitorInterface.Continuation.next;
	}

	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	
		 super.fillRomBean(createdBean, dictionary);
	      
		 RomVisualElementState bean = (RomVisualElementState)createdBean;

	     if (null != this.selections) {
	    	 bean.setSelections((RomSelections)selections.makeRomBean(dictionary));
		 }

	     // The name is written even when an element object is also converted, so the bean carries
	     // both forms.
	     bean.setElement(getElement());
	     
	     if (null != this.elementObject) {
	    	 bean.setElementObject((RomVisualElement)elementObject.makeRomBean(dictionary));
	     }
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        super.loadFromRomBean(romBean, beanToElementMap);
        
        RomVisualElementState bean = (RomVisualElementState)romBean;
        
    	RomSelections beanSelections = bean.getSelections();
    	
    	if (null != beanSelections) {
    		setSelections((Selections)ReportElementFactory.makeReportElement(beanSelections, beanToElementMap));
    	}

        // The name is set before the object so the later setElementObject call can clear it.
        setElement(bean.getElement());

		RomVisualElement elementObject = bean.getElementObject();
		
		if (null != elementObject) {
			// A bean that embeds the element is converted through the factory with the same
			// dictionary, so that element is built once.
			setElementObject((VisualElement)ReportElementFactory.makeReportElement(elementObject, beanToElementMap));
		}
		else {
			String elementName = getElement();
			if (Utils.isNotEmpty(elementName)) {
				// Without an embedded element the name is looked up among elements already loaded.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(elementName);
				if (null != unique) {
					setElementObject((VisualElement) unique);
				}
				else {
					// possibly not defined, need to postpone resolution OR a not existing reference.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(VisualElementState.this, elementName) {
						
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// Runs later against the full name map; a name that is still missing
							// leaves only the bare name stored.
							VisualElement element = (VisualElement) names.get(getReference());
							if (null != element) {
								VisualElementState referringElement = (VisualElementState)getReferringElement();
								referringElement.setElementObject(element);
							}							
						}
					});
				}
			}
		}
		
		return this;
	}
	
	// Internally referring interface section.
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
    		
		// Only visual elements can be referred to; any other named element gives false.
		if (element instanceof VisualElement) {
			return hasReferenceTo(element.getName());
		}

		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// Compares against getElement, so it matches the resolved object's current name when one
		// is set.
		if (elementName.equals(getElement())) {
			return true;
		}
		
		return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if (fromElement instanceof VisualElement) {
			if (((VisualElement)fromElement).getName().equals(getElement())) {
				// The object is replaced only when ReferenceByName.isMatchingPurpose accepts the
				// given purpose for 900.
				if (ReferenceByName.isMatchingPurpose(purpose, 900)) {
					setElementObject((VisualElement)toElement);
				}
			}			
		}
	}
	
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if (getElement() != null) {
			// Skipped when there is no name; the object may be null here when the name has not yet
			// been resolved.
			collected.add(new ReferenceByName(this, getElementObject(), getElement(), 1));
		}
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		
		VisualElementState duplicate = (VisualElementState) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		if (selections != null) {
			duplicate.setSelections((Selections)selections.deepCopy(copyArtifacts));
		}
		
        // The name is copied first; a copied element object then replaces it through
        // setElementObject.
        duplicate.setElement(getElement());
        
        if (null != elementObject) {
        	duplicate.setElementObject((VisualElement)elementObject.deepCopy(copyArtifacts));
        }
        
        return duplicate;
	}
}
