/*
 * Models a multidimensional rank item that owns an optional RankBy and an ordered list of
 * RankLevel children. The list is reachable through the ReportElementListInterface methods and
 * through getList/setList, which forward to the rank level getter and setter. Visiting, ROM bean
 * conversion and deep copy all handle the RankBy first and then the levels in list order. The
 * RankBy is assigned through setRankBy, which keeps its parent link in step with this element.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

public class MultidimensionalRankItem extends AbstractRankItem implements
	InternallyReferringInterface,
	MultidimensionalRankItemsChildInterface,
	ReportElementListInterface<RankLevel> {
    /**
     * The list is created once and only changed in place. The accessor reaches the same list on
     * another rank item by casting that element to this class.
     */
    private List<RankLevel> rankLevelList = new ChildElementList<RankLevel>(this,
        MultidimensionalRankItem.class,
	new ChildElementListAccessor(){
	    public List getChildList(ReportElement otherElement) {
		return ((MultidimensionalRankItem) otherElement).getRankLevelList ();
	    }
	});
    /**
     * 
     * @return a list of Rank Levels
     */
    public List<RankLevel> getRankLevelList () {
	return rankLevelList;
    }

    /**
     * 
     * @param rankLevelList - <code>null</code> clears the list
     */
    public void setRankLevelList (List<RankLevel> rankLevelList) {
	// If the item's own list were passed in, clear() would empty it before addAll could copy it
	// back, leaving no levels.
	if (this.rankLevelList == rankLevelList) { 
	    return;         
	}
	// Old levels are dropped before the new ones are appended, so null leaves no levels.
	this.rankLevelList.clear();
	if (rankLevelList!=null) {
	    this.rankLevelList.addAll(rankLevelList);
	}
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#get(int)
     */
    public RankLevel get(int index) {
	// Returns null for an index at or beyond size(). With three levels, get(3) is null.
	return index < size() ? rankLevelList.get(index) : null;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#size()
     */
    public int size() {
	return getRankLevelList().size();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#add(com.ralnoro.bireport.models.ReportElementInterface)
     */
    public void add(RankLevel rankLevel) {
	rankLevelList.add(rankLevel);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#contains(com.ralnoro.bireport.models.ReportElementInterface)
     */
    public boolean contains(RankLevel rankLevel) {
	return rankLevelList.contains(rankLevel);
    }
    /**
     * Accessor pair that forwards to the rank level getter and setter, so both sets of names act
     * on the same list.
     */
    public List<RankLevel> getList() {
	return getRankLevelList();
    }
    public void setList(List<RankLevel> list) {
	setRankLevelList(list);
    }
    /**
     * Optional: null means no RankBy, and each use below checks for null before dereferencing it.
     */
    private RankBy rankBy = null;

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.ReportElementVisitorInterface)
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
	// Any answer other than next from visiting this element itself ends the walk here, skipping
	// the RankBy and the levels.
	Continuation c = super.welcome(visitor);
	if (c != Continuation.next) {
	    return c;
	}
        // The RankBy is visited before the levels. A stop from it or from any level is returned at
        // once.
        if (rankBy != null) {
            if (Continuation.stop == visitor.down(rankBy)) {
        	return Continuation.stop;
            }
        }
	for (RankLevel level : rankLevelList) {
            if (Continuation.stop == visitor.down(level)) {
        	return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean()
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// A bean already recorded for this key is reused rather than rebuilt.
	if (dictionary.containsKey(getKey())) {
	    return dictionary.get(getKey());
	}
        RomMultidimensionalRankItem newMultidimensionalRankItemBean = new RomMultidimensionalRankItem();
        fillRomBean(newMultidimensionalRankItemBean, dictionary);
        return newMultidimensionalRankItemBean;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	super.fillRomBean(createdBean, dictionary);
	RomMultidimensionalRankItem bean = (RomMultidimensionalRankItem) createdBean;
	// The RankBy is converted with the same dictionary only when it is present; otherwise the
	// bean's RankBy is left unset.
	if (rankBy!=null) {
	    bean.setRankBy((RomRankBy)rankBy.makeRomBean(dictionary));
	}
	// init runs only when there is at least one level, so an item with no levels leaves the bean's
	// level list as the new bean had it. Each level is then converted and appended in order.
	if (rankLevelList.size()>0) {
	    bean.init();
	    for (RankLevel level : rankLevelList) {
		bean.getRankLevelList().add((RomRankLevel)level.makeRomBean(dictionary));
	    }
	}
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)
     */
    @Override
    public ReportElementInterface loadFromRomBean(
	    RomReportElementInterface romBean,
	    ReportElementDictionary beanToElementMap) {
	super.loadFromRomBean(romBean, beanToElementMap);
	RomMultidimensionalRankItem bean = (RomMultidimensionalRankItem) romBean;
	// Goes through setRankBy so the new RankBy gets this item as its parent.
	if (bean.getRankBy()!=null) {
	    this.setRankBy ((RankBy)ReportElementFactory.makeReportElement (bean.getRankBy(), beanToElementMap));
	}
	List<RomRankLevel> beanRankLevelList = bean.getRankLevelList();
	// Levels are appended through add without clearing existing ones, and a null bean list adds
	// nothing.
	if (beanRankLevelList != null) {
	    for (RomRankLevel beanLevel : beanRankLevelList) {
		add((RankLevel)ReportElementFactory.makeReportElement(beanLevel, beanToElementMap));
	    }
	}
	return this;
    }
    /**
     * @see CorePseudoReportElement#deepElementCopy(DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
	MultidimensionalRankItem duplicate = new MultidimensionalRankItem();
	return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
	// After the superclass fills inherited state, the RankBy and each level are deep-copied with
	// the same artifacts. The RankBy goes through setRankBy so its copy is parented to the
	// duplicate.
	MultidimensionalRankItem duplicate = (MultidimensionalRankItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
	if (rankBy!=null) {
	    duplicate.setRankBy ((RankBy)rankBy.deepCopy(copyArtifacts));
	}
	for (RankLevel level : this.rankLevelList) {
	    duplicate.add ((RankLevel)level.deepCopy(copyArtifacts));
	}
	return duplicate;
    }
    /**
     * @return the rankBy
     */
    public RankBy getRankBy() {
	return rankBy;
    }
    /**
     * @param rankBy the rankBy to set
     */
    public void setRankBy(RankBy rankBy) {
	// Detaches the previous RankBy before replacing it, then attaches the new one. Setting the
	// same object again detaches and then reattaches it, so it still ends with this item as
	// parent; passing null only detaches.
	if (this.rankBy != null) {
	    this.rankBy.setParent(null);
	}
	this.rankBy = rankBy;
	if (this.rankBy != null) {
	    this.rankBy.setParent(this);
	}
    }
}
