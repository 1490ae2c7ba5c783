/*
 * Models a rank item that owns an ordered list of rank levels and carries them through the same
 * lifecycle operations as the other report elements. The list is a ChildElementList bound to this
 * item, and this class changes it only through setRankLevelList and add. The visitor walk, ROM
 * bean export and import, and deep copy each handle the inherited RankItem state through the
 * superclass first, then the rank levels in list order.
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
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

/**
 * <p>
 * A rank item that holds a list of rank levels.
 */
public class ParentRankItem 
    extends RankItem
    implements InternallyReferringInterface, ParentRankItemsChildInterface, ReportElementListInterface<RankLevel>
{
    /**
     * No entry checks are made on this list; the accessor returns the rank level list of a given
     * ParentRankItem.
     */
    private List<RankLevel> rankLevelList = new ChildElementList<RankLevel>(this, ParentRankItem.class, 
            new ChildElementListAccessor() {        
                public List getChildList(ReportElement otherElement) {
                    return ((ParentRankItem) otherElement).getRankLevelList();
                }
    });

    public List<RankLevel> getRankLevelList() {
        return rankLevelList;
    }

    /**
     * Returns early when given its own list, since the clear would otherwise empty the source
     * before addAll; a null argument just clears the list.
     */
    public void setRankLevelList(List<RankLevel> rankLevelList)
    {
        if (this.rankLevelList == rankLevelList)
            return;
        this.rankLevelList.clear();
        if (rankLevelList != null) {
            this.rankLevelList.addAll(rankLevelList);
        }
    }

    //
    //
    // The following implements convenience methods that encapsulate action on the list getter
    
    @Override
    public RankLevel get(int index)
    {
        // Returns null for an index at or past the end, e.g. get(3) with three levels; negative
        // indexes are passed to the list unchecked.
        return (index < size()) ? rankLevelList.get(index) : null;
    }
    
    @Override
    public int size()
    {
        return getRankLevelList().size();
    }
    
    @Override
    public void add(RankLevel rankLevel)
    {
        this.rankLevelList.add(rankLevel);
    }

    @Override
    public boolean contains(RankLevel rankLevel)
    {
        return rankLevelList.contains(rankLevel);
    }

    public List<RankLevel> getList()
    {
        return getRankLevelList();
    }

    public void setList(List<RankLevel> list)
    {
        setRankLevelList(list);
    }

    //
    //
    // end implement convenience methods

    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // Levels are visited only when the superclass returns next, and the walk ends at the first
        // level whose descent returns stop.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        
        for (RankLevel level : rankLevelList) {
            if (Continuation.stop == visitor.down(level)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }

    
     @Override
     public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
     {
         // Reuses a bean already recorded under this element's key; the new bean is not recorded
         // here.
         if (dictionary.containsKey(getKey())) {
             return dictionary.get(getKey());
         }
         RomParentRankItem newParentRankItemBean = new RomParentRankItem();
         fillRomBean(newParentRankItemBean, dictionary);
         return newParentRankItemBean;
 
     }
 
     @Override
     public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
     {
         super.fillRomBean(createdBean, dictionary);
         RomParentRankItem bean = (RomParentRankItem) createdBean;
 
         // bean.init() and the bean's list are touched only when there is at least one level, so
         // an item without levels leaves the bean's rank level list as the bean was created.
         if (rankLevelList.size() > 0) {
             bean.init();
             for (RankLevel level : rankLevelList) {
                 bean.getRankLevelList().add((RomRankLevel) level.makeRomBean(dictionary));
             }
         }
     }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomParentRankItem bean = (RomParentRankItem) romBean;
        // Levels are appended after any existing ones, and a null list in the bean adds nothing.
        List<RomRankLevel> beanRankLevelList = bean.getRankLevelList();
        if (beanRankLevelList != null) {
            for (RomRankLevel beanLevel : beanRankLevelList) {
                this.add((RankLevel) ReportElementFactory.makeReportElement(beanLevel, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ParentRankItem duplicate = new ParentRankItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // Each level is deep-copied with the shared artifacts and appended in the original order.
        ParentRankItem duplicate = (ParentRankItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        for (RankLevel level : this.rankLevelList) {
            duplicate.add((RankLevel) level.deepCopy(copyArtifacts) );
        }
        return duplicate;
    }

}
