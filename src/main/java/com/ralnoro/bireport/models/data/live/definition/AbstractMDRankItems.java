/*
 * Holds the ordered list of rank-item children for a report element and carries it through the
 * element's visiting, bean-conversion and deep-copy paths. The list is a ChildElementList bound to
 * this element. Its accessor, given another element of this class, returns that element's
 * rank-item list. Callers read and change the list through getRankItemList or getList and the
 * list-interface methods. The setters refill the existing list rather than replacing it.
 * fillRomBean turns each child into a bean in list order, loadFromRomBean appends children built
 * from beans, and fillDeepCopy appends a deep copy of each child to the duplicate.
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
import com.ralnoro.bireport.models.rom.data.live.definition.RomAbstractMDRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * container element for rank items.
 */
public abstract class AbstractMDRankItems
		extends ReportElement
		implements ReportElementListInterface<MultidimensionalRankItemsChildInterface> {
	
	/**
	 * No code in this class ever reassigns this field; the setters copy into it, so the
	 * ChildElementList wrapper built with this element as owner stays in place for the element's
	 * lifetime.
	 */
	private List<MultidimensionalRankItemsChildInterface> rankItemsList = 
			new ChildElementList<MultidimensionalRankItemsChildInterface>(
					this, AbstractMDRankItems.class, new ChildElementListAccessor() {
				@SuppressWarnings("unchecked")
				@Override
				public List getChildList(ReportElement otherElement) {
					// The accessor casts its argument, so it must be given an AbstractMDRankItems;
					// any other element type throws ClassCastException.
					return ((AbstractMDRankItems) otherElement).getRankItemList();
				}
			});

	/**
	 * @return the rankItemsList
	 */
	public List<MultidimensionalRankItemsChildInterface> getRankItemList() {
		return rankItemsList;
	}

	/**
	 * @param rankItemList the items to copy into the rankItemsList
	 */
	public void setRankItemList(List<MultidimensionalRankItemsChildInterface> rankItemList) {
		// Skips the work when handed the live list itself, since clearing first would otherwise
		// empty it before addAll. A null argument simply empties the list.
		if (rankItemsList != rankItemList) {
			rankItemsList.clear();	
			if (rankItemList != null) {
				rankItemsList.addAll(rankItemList);
			}			
		}
	}
	
    @Override
    public MultidimensionalRankItemsChildInterface get(int index) {
        // An index at or past the size yields null instead of throwing; for example, with three
        // items get(3) returns null.
        return index < size() ? rankItemsList.get(index) : null;
    }

    @Override
    public int size() {
        return getRankItemList().size();
    }



    @Override
    public void add(MultidimensionalRankItemsChildInterface item) {
        rankItemsList.add(item);
    }



    @Override
    public boolean contains(MultidimensionalRankItemsChildInterface item) {
        return rankItemsList.contains(item);
    }
    
	/**
	 * @return the rankItemsList
	 */
	public List<MultidimensionalRankItemsChildInterface> getList() {
		return getRankItemList();
	}

	/**
	 * @param list
	 *            the items to copy into the rankItemsList
	 */
	public void setList(List<MultidimensionalRankItemsChildInterface> list) {
		setRankItemList(list);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The element itself is visited first; any answer other than next is returned at once, and
		// the children are then not visited.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		for (MultidimensionalRankItemsChildInterface q : rankItemsList) {
			// Children go to visitor.down in list order and must be ReportElements for the cast. A
			// stop from any child ends the walk and is passed up; any other answer moves on to the
			// next child.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
    
    

	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean, 
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractMDRankItems bean = (RomAbstractMDRankItems) createdBean;
		// A fresh list is built so the bean gets its own list; each child's makeRomBean result
		// must be a RomMultidimensionalRankItemsChildInterface.
		List<RomMultidimensionalRankItemsChildInterface> listRomMultidimensionalRankItemsChildInterface = new ArrayList<RomMultidimensionalRankItemsChildInterface>();
		for (MultidimensionalRankItemsChildInterface element : getRankItemList()) {
			listRomMultidimensionalRankItemsChildInterface.add((RomMultidimensionalRankItemsChildInterface)element.makeRomBean(dictionary));
		}
		bean.setRankItemList(listRomMultidimensionalRankItemsChildInterface);
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractMDRankItems bean = (RomAbstractMDRankItems) romBean;
		
		// New children are appended to the current list, so any children already present are kept.
		// A null bean list leaves the element unchanged.
		List<MultidimensionalRankItemsChildInterface> listMultidimensionalRankItemsChildInterface = getRankItemList();
		List<RomMultidimensionalRankItemsChildInterface> listRomMDRankItem = bean.getRankItemList();
		if ( listRomMDRankItem != null ) {
			for (RomMultidimensionalRankItemsChildInterface childRomMDRankItem : listRomMDRankItem ) {
				listMultidimensionalRankItemsChildInterface.add( (MultidimensionalRankItemsChildInterface)ReportElementFactory.makeReportElement(
						childRomMDRankItem, 
						beanToElementMap ) );
			}
		}
		return this;
	}

	@Override
	public ReportElement fillDeepCopy( 
			DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement ) throws ReportDeepCopyException {
		// The base copy supplies the duplicate. Each child must implement
		// DeepCopyingElementInterface; it is deep-copied with the same copyArtifacts and appended
		// in the original order.
		AbstractMDRankItems duplicate = (AbstractMDRankItems)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (MultidimensionalRankItemsChildInterface nextRankItem: getRankItemList()) {
			duplicate.getRankItemList().add((MultidimensionalRankItemsChildInterface)(((DeepCopyingElementInterface)nextRankItem).deepCopy(copyArtifacts)));
		}
		return duplicate;
	}

}
