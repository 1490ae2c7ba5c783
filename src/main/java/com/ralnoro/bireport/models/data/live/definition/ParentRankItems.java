/*
 * Holds an ordered list of rank-item child elements and moves that list between the report model,
 * ROM beans and deep copies. Child order is kept in each direction: fillRomBean converts each
 * child with its own makeRomBean, loadFromRomBean builds each child through ReportElementFactory,
 * and fillDeepCopy deep-copies each child into the duplicate. Visitor traversal runs the
 * superclass part first and then goes down into each child in list order. Semantic validation
 * reports a failure when the list is empty.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class ParentRankItems extends ReportElement
	implements
		ReportElementListInterface<ParentRankItemsChildInterface> ,
		SemanticValidationInterface
{
	 public void collectSemanticValidationFailures(SemanticValidationFailures sve)
        {
           // An empty list is reported to sve through a newly created RankItems, not through this
           // element.
           if (rankItemsList.size() == 0)
           {
               sve.empty(new RankItems());
           }
        }

	/**
	 * The accessor gives the ChildElementList a way to reach the same list on another
	 * ParentRankItems; it casts its argument, so any other element type throws ClassCastException.
	 * The list instance is never replaced, because setRankItemList copies into it.
	 */
	private List<ParentRankItemsChildInterface> rankItemsList =
			new ChildElementList<ParentRankItemsChildInterface>(this, ParentRankItems.class,
					new ChildElementListAccessor()
					{
						public List getChildList(ReportElement otherElement)
						{
							return ((ParentRankItems)otherElement).getRankItemList();
						}
					});

	/**
	 * Zero or more rank item objects
	 */
	public List<ParentRankItemsChildInterface> getRankItemList()
	{
		return rankItemsList;
	}

	/**
	 * Sets list of rankItem items. This method copies content of the provided items into its already instantiated list of them
	 */
	public void setRankItemList(List<ParentRankItemsChildInterface> rankItemList)
	{
		// The identity check matters: clearing our own list and then copying from that same list
		// would leave it empty. A null argument just clears the list.
		if (rankItemsList == rankItemList) {return;}
		// copy content to our list
		rankItemsList.clear();
		if (rankItemList != null)
		{
			rankItemsList.addAll(rankItemList);
		}
	}

	// ReportElementListInterface implementation
	public ParentRankItemsChildInterface get(int index)
	{
		// Only indexes at or past the end return null; a negative index is passed on to the list.
		return index < size() ? rankItemsList.get(index) : null;
	}

	public int size()
	{
		return getRankItemList().size();
	}

	public void add(ParentRankItemsChildInterface item)
	{
		rankItemsList.add(item);
	}

	public boolean contains(ParentRankItemsChildInterface item)
	{
		return rankItemsList.contains(item);
	}

	public List<ParentRankItemsChildInterface> getList()
	{
		return getRankItemList();
	}

	public void setList(List<ParentRankItemsChildInterface> list)
	{
		setRankItemList(list);
	}
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c;
		c = super.welcome(visitor);

		// A superclass result other than next (for example stop) ends the visit before any child
		// is visited.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;

		for(ParentRankItemsChildInterface q: rankItemsList)
		{
			// Each child is cast to ReportElement for visitor.down, so children must be
			// ReportElement instances; the first stop from any child ends the loop and is passed
			// back up.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) q))
				{ return ReportElementVisitorInterface.Continuation.stop; }
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	public com.ralnoro.bireport.models.rom.iface.RomReportElementInterface makeRomBean (com.ralnoro.bireport.models.names.BeanElementDictionary dictionary)
	{
		// An element whose key is already in the dictionary gets back the bean recorded for that
		// key, not a second bean.
		if (dictionary.containsKey(this.getKey()))
			return (com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)dictionary.get(this.getKey());

		com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems newAbstractRankItemsBean 
			= new com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems();
		fillRomBean(newAbstractRankItemsBean, dictionary);
		return newAbstractRankItemsBean;
	}

	public void fillRomBean (com.ralnoro.bireport.models.rom.iface.RomReportElementInterface createdBean, com.ralnoro.bireport.models.names.BeanElementDictionary dictionary)
	{
		// The superclass part is filled first; the child list is then rebuilt in the same order,
		// with each child converted by its own makeRomBean so the dictionary is shared.
		super.fillRomBean(createdBean, dictionary);
		com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems bean
				= (com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems)createdBean;

		List<com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface> 
			listRomParentRankItemsChildInterface = new ArrayList<com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface>();
		for (ParentRankItemsChildInterface element : this.getRankItemList())
		{
		listRomParentRankItemsChildInterface.add(
			(com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface) element.makeRomBean(dictionary));		
		}
		bean.setRankItemList(listRomParentRankItemsChildInterface);
	}

	public ReportElementInterface loadFromRomBean (com.ralnoro.bireport.models.rom.iface.RomReportElementInterface romBean, com.ralnoro.bireport.models.names.ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems bean
					= (com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems)romBean;

		List<ParentRankItemsChildInterface> listParentRankItemsChildInterface 
				= this.getRankItemList();

		List<com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface> 
				listRomMDRankItem = bean.getRankItemList();
		if (listRomMDRankItem != null)
		{
			for (com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface 
					childRomMDRankItem : listRomMDRankItem)
			{
				listParentRankItemsChildInterface.add(
						(ParentRankItemsChildInterface) ReportElementFactory.makeReportElement(childRomMDRankItem, beanToElementMap));
			}
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		// A new empty instance is created and then filled, so subclasses can reuse fillDeepCopy on
		// their own instance.
		ParentRankItems dup = new ParentRankItems();
		return fillDeepCopy(copyArtifacts, dup);
	}
	/**
	 * Fills deep copy of this ParentRankItems into the duplicateElement.<br><br>
	 *
	 * In comparison to DeepCopy interface, this interface does not create new instance, but assumes the new instance is already created and
	 * provided to this method.
	 */
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		ParentRankItems duplicate = (ParentRankItems) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for(ParentRankItemsChildInterface nextRankItem: this.getRankItemList())
		{
			// Each child must also implement DeepCopyingElementInterface; children are copied with
			// the same copyArtifacts and appended in order to the duplicate's list.
			duplicate.getRankItemList().add((ParentRankItemsChildInterface)((DeepCopyingElementInterface)nextRankItem).deepCopy(copyArtifacts));
		}
		return duplicate;
	}
}
