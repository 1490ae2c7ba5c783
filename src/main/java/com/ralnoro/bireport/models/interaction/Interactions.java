/*
 * Holds an ordered list of Interaction children and carries it through visitor traversal,
 * conversion to and from ROM beans, and deep copying. Each of these walks the list in order and
 * hands the work for each child to the child itself. The list-interface methods read and change
 * the same list, so an element added through add is traversed, converted and copied like a loaded
 * one.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 
  interaction.rnc:
element Interactions { __ Groups interactions that fire the same event, or perform the same actions, or supply the same - information regards to other functions in the user interface.
( interaction+ & group? )
}

 */
public class Interactions extends ReportElement implements ReportElementListInterface<Interaction>{
	 /**
	  * ChildElementList whose accessor reaches another Interactions element's list through an
	  * unchecked cast.
	  */
	 private List<Interaction> interactionList = new ChildElementList<Interaction>(this, Interactions.class,
	          new ChildElementListAccessor()
	          {
	              public List getChildList(ReportElement otherElement)
	              { 
	                  return ((Interactions) otherElement).getInteractionList();
	              }
	          });

	@Override
	public ReportElementVisitorInterface.Continuation welcome(final ReportElementVisitorInterface visitor) {
        // Children are visited only when the superclass visit returns next; a stop from any child
        // ends the walk, and other answers continue to the next child.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
		for (Interaction q : interactionList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	// ROM mapping methods
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	    // Returns the bean already made for this key, so an element reached twice maps to one
	    // bean.
	    if (dictionary.containsKey(getKey()))
	    {
	        return dictionary.get(getKey());
	    }
	    final RomInteractions newInteractionsBean = new RomInteractions();
        fillRomBean(newInteractionsBean, dictionary);
	    return newInteractionsBean;
	}
	
	 public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
     {
		 super.fillRomBean(createdBean, dictionary);

		 RomInteractions bean = (RomInteractions)createdBean;
		 
		    // Children are converted in order into a new list that replaces the bean's list.
		    List<RomInteraction> listRomInteraction = new ArrayList<RomInteraction>();
            for (Object element : getInteractionList()){
                listRomInteraction.add((RomInteraction)((ReportElementInterface)element).makeRomBean(dictionary));
            }                
            bean.setInteractionList(listRomInteraction);
     }

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

        super.loadFromRomBean(romBean, beanToElementMap);
        RomInteractions bean = (RomInteractions)romBean;
        
		List<Interaction> listInteraction = getInteractionList();
		
		List<RomInteraction> listRomInteraction = bean.getInteractionList();
		// Beans are appended to the current children without clearing them first; a null bean list
		// loads nothing.
		if(listRomInteraction != null && listInteraction != null) {
		    for (Object childRomInteraction : listRomInteraction) {
		        listInteraction.add((Interaction)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomInteraction, beanToElementMap));
		    }
		}
		
		return this;
	}

    // ///////////////////////////////////////////////
    // Deep copy support
    @Override 
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The new instance starts empty, and fillDeepCopy adds a copy of each child.
        Interactions duplicate = new Interactions();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Interactions duplicate = (Interactions) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each child is deep copied with the shared artifacts and appended in order to the
        // duplicate's list.
        for (Object subEl : getInteractionList()) {
            Interaction nextInteraction = (Interaction)(subEl);
            duplicate.getInteractionList().add((Interaction)nextInteraction.deepCopy(copyArtifacts));
        }
        
        return duplicate;
    }
    
    
	// List<> support
	public List<Interaction> getInteractionList() {
		return interactionList;
	}


    public void setInteractionList(List<Interaction> interactionList) {
    	// The identity check keeps the list from being emptied by clearing it and then copying
    	// from itself; a null argument empties it.
    	if (this.interactionList == interactionList) return; // just in case...
        this.interactionList.clear();
        if (interactionList != null) {
        	this.interactionList.addAll(interactionList);
        }
    }



	
	public Interaction getInteraction(int index) {
		// Returns null at or past the end, e.g. index 3 with three children; a negative index
		// reaches List.get and throws IndexOutOfBoundsException.
		if (interactionList.size() > index) {
			return interactionList.get(index);
		}
		return null;
	}

	@Override
	public int size() {
		return getInteractionList().size();
	}

	@Override
	public Interaction get(int index) {
		// Same bounds rule as getInteraction, checked through size().
		return index < size() ? interactionList.get(index) : null;
	}

	@Override
	public void add(Interaction interaction) {
		interactionList.add(interaction);
	}

	@Override
	public boolean contains(Interaction interaction) {
		return interactionList.contains(interaction);
	}
}
