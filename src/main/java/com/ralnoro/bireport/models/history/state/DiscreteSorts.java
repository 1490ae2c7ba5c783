/*
 * Holds an ordered list of DiscreteSort children and carries that list through validation, visitor
 * traversal, conversion to and from RomDiscreteSorts beans, and deep copy. The list is a
 * ChildElementList bound to this element, with an accessor that reaches the child list of another
 * DiscreteSorts. Each conversion or copy method first calls the superclass version and then
 * handles the children one at a time in list order. The per-child work is handed to the child's
 * own makeRomBean or deepCopy, or to ReportElementFactory when loading. Validation flags an empty
 * list.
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
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class DiscreteSorts 
    extends ReportElement 
    implements ReportElementListInterface<DiscreteSort>, SemanticValidationInterface {
    
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
	// Only an empty list is reported, through sve.empty; a list with any children adds no failure
	// here.
	if (discreteSortList.size() == 0) {
	    sve.empty(this);
	}
    }    
        
    /**
     * The anonymous accessor casts the other element to DiscreteSorts and returns its list, so
     * ChildElementList can work with the children of another instance.
     */
    List<DiscreteSort> discreteSortList = new ChildElementList<DiscreteSort>(
	    this, 
	    DiscreteSort.class, 
	    new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
		    return((DiscreteSorts) otherElement).getDiscreteSortList();
		}
	    });

    public List<DiscreteSort> getDiscreteSortList() {
	return discreteSortList;
    }

    public void setDiscreteSortList(List<DiscreteSort> discreteSortList) {
	// Passing this element's own list returns early; otherwise clear() would empty the very list
	// that addAll then copies from, leaving no children.
	if (this.discreteSortList == discreteSortList) {
	    return;
	}
	this.discreteSortList.clear();
	// A null argument leaves the list cleared, so setting null removes all children.
	if (discreteSortList != null) {
	    this.discreteSortList.addAll(discreteSortList);
	}
    }
    @Override
    public void add(DiscreteSort DiscreteSort) {
	discreteSortList.add(DiscreteSort);
    }

    @Override
    public DiscreteSort get(int index) {
	// Only the upper bound is checked: with three children, index 3 or more returns null, while a
	// negative index goes straight to List.get.
	if (index < discreteSortList.size()) {
	    return discreteSortList.get(index);
	} else {
	    return null;
	}
    }

    @Override
    public int size() {
	return this.getDiscreteSortList().size();
    }

    @Override
    public boolean contains(DiscreteSort parameter) {
	return discreteSortList.contains(parameter);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
	ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
	// Children are visited only when the superclass visit returns next; any other continuation is
	// passed up unchanged.
	if (c != ReportElementVisitorInterface.Continuation.next) {
	    return c;
	}
	for (DiscreteSort q : discreteSortList) {
	    // A stop from any child ends the loop at once, so later children are not visited.
	    if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
		return ReportElementVisitorInterface.Continuation.stop;
	    }
	}
	return ReportElementVisitorInterface.Continuation.next;
    }


    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// check for cycles and duplicates
	if (dictionary.containsKey(this.getKey())) {
	    return dictionary.get(this.getKey());
	}
	// create a new Bean
	RomDiscreteSorts newDiscreteSortsBean= new RomDiscreteSorts();
	fillRomBean(newDiscreteSortsBean, dictionary);
	return newDiscreteSortsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	super.fillRomBean(createdBean, dictionary);
	// Child beans are built in list order, and each child's makeRomBean may return a bean already
	// in the dictionary instead of a new one.
	List <RomDiscreteSort> listRomDiscreteSort = new ArrayList<RomDiscreteSort>(); 
	for (DiscreteSort element : this.getDiscreteSortList()) {
	  RomDiscreteSort romElement = (RomDiscreteSort) element.makeRomBean(dictionary);
	  listRomDiscreteSort.add(romElement);
      }
	RomDiscreteSorts bean = (RomDiscreteSorts) createdBean;
	bean.setDiscreteSortList(listRomDiscreteSort);
    }



    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
	    ReportElementDictionary beanToElementMap) {
    	super.loadFromRomBean(romBean, beanToElementMap); 
	RomDiscreteSorts bean = (RomDiscreteSorts) romBean;
	// Loaded children are appended to the current list rather than replacing it, so loading into a
	// non-empty DiscreteSorts keeps its existing children.
	List<DiscreteSort> listDiscreteSort = getDiscreteSortList();
	List<RomDiscreteSort>listRomDiscreteSort= bean.getDiscreteSortList();
	  // A null child list in the bean adds nothing.
	  if (listRomDiscreteSort != null) {
            for (RomDiscreteSort childRomDiscreteSort : listRomDiscreteSort) {
        	listDiscreteSort.add(
        		(DiscreteSort) ReportElementFactory.makeReportElement(
        			childRomDiscreteSort, 
        			beanToElementMap));
            }
        }
	return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
	final DiscreteSorts duplicate = new DiscreteSorts();
	return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Creates a deep copy of this object within a deep copy framework
     * @param copyArtifacts externally supplied pieces of the deep copy framework
     * @param duplicateElement the element to fill
     * @return a brand new deep copy on 'this' for return from deepCopy.
     * @throws ReportDeepCopyException
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
	DiscreteSorts duplicate = (DiscreteSorts) super.fillDeepCopy(copyArtifacts, duplicateElement);
	   // Each child is deep copied with the same copyArtifacts and appended to the duplicate's
	   // list, which keeps the original order.
	   for (DiscreteSort nextDiscreteSort : getDiscreteSortList()) {
		    duplicate.getDiscreteSortList().add((DiscreteSort) nextDiscreteSort.deepCopy(copyArtifacts));
		}
	return duplicate;
    }
}
