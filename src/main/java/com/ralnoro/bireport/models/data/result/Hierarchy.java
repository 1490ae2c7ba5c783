/*
 * Models a hierarchy as an ordered list of level children plus an optional depth, on top of the
 * shared OLAP variable state handled by the superclass. Each conversion method lets the superclass
 * do its part first and then handles depth and levels. fillRomBean turns every level into its ROM
 * bean, loadFromRomBean rebuilds levels through ReportElementFactory, and fillDeepCopy deep-copies
 * every level. Visiting walks the superclass first and then each level in list order. The level
 * list object is created once and never replaced; its setters only change its contents.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.result.RomLevelListChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Hierarchy extends AbstractOlapVariable implements ReportElementListInterface<LevelListChildInterface>

{
    /**
     * Nullable: null means no depth was set, and the ROM bean and deep copy carry it through as
     * null rather than as the coerced int.
     */
    private Integer           depth;

    /**
     * Returns the depth as a primitive through coerce, so callers never see null; use
     * getDepthAsInteger to tell an unset depth apart.
     */
    public int getDepth()
    {
        return coerce(depth);
    }

    public Integer getDepthAsInteger()
    {
        return depth;
    }

    public void setDepth(Integer depth)
    {
        this.depth = depth;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    /**
     * Created once per instance and never reassigned; setLevelList and loadFromRomBean only change
     * its contents. The accessor hands ChildElementList the level list of another element, which
     * must be a Hierarchy or the cast fails.
     */
    private List<LevelListChildInterface> levelList = new ChildElementList<LevelListChildInterface>(this,
            Hierarchy.class, new ChildElementListAccessor() {
                @SuppressWarnings("unchecked")
                @Override
                public List<LevelListChildInterface> getChildList(ReportElement otherElement)
                {
                    return ((Hierarchy) otherElement).getLevelList();
                }
            });

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // The superclass decides first; any result other than next is returned as is, and the
        // levels are not visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
        for (LevelListChildInterface q : levelList)
        {
            // Levels are visited in list order; only a stop from down ends the walk early, and any
            // other result moves on to the next level.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) q))
                return ReportElementVisitorInterface.Continuation.stop;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Reuses the bean already recorded under this element's key, so an element reached twice
        // through shared references maps to one bean instead of a duplicate.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }
        RomHierarchy newHierarchyBean = new RomHierarchy();
        fillRomBean(newHierarchyBean, dictionary);
        return newHierarchyBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomHierarchy bean = (RomHierarchy) createdBean;
        // The Integer form keeps an unset depth as null in the bean.
        bean.setDepth(getDepthAsInteger());
        List<RomLevelListChildInterface> listRomLevel = new ArrayList<RomLevelListChildInterface>();
        for (LevelListChildInterface element : getLevelList())
        {
            // Each level builds its own bean with the same dictionary, so levels already converted
            // elsewhere are reused.
            listRomLevel.add((RomLevelListChildInterface) element.makeRomBean(dictionary));
        }
        bean.setLevelList(listRomLevel);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomHierarchy bean = (RomHierarchy) romBean;
        setDepth(bean.getDepthAsInteger());
        List<LevelListChildInterface> listLevel = getLevelList();
        List<RomLevelListChildInterface> listRomLevel = bean.getLevelList();
        // Levels are appended after whatever the list already holds; a null list in the bean
        // leaves the level list unchanged.
        if (listRomLevel != null)
        {
            for (RomLevelListChildInterface childRomLevel : listRomLevel)
            {
                listLevel.add((LevelListChildInterface) ReportElementFactory.makeReportElement(childRomLevel,
                        beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        Hierarchy duplicate = new Hierarchy();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {
        Hierarchy duplicate = (Hierarchy) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setDepth(getDepthAsInteger());

        // Each level is deep-copied with the same artifacts and appended, so the duplicate gets
        // its own level objects in the same order.
        for (LevelListChildInterface nextLevel : getLevelList())
        {
            duplicate.getLevelList().add((LevelListChildInterface) ((DeepCopyingElementInterface) nextLevel)
                    .deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    public List<LevelListChildInterface> getLevelList()
    {
        return levelList;
    }

    public void setLevelList(List<LevelListChildInterface> levelList)
    {
        // If the caller passes this object's own list, it would be cleared before being copied
        // from and end up empty; the identity check keeps it as is.
        if (this.levelList == levelList)
        {
            return;
        }
        // Contents are copied into the existing list rather than the field being replaced; a null
        // argument just empties it.
        this.levelList.clear();
        if (levelList != null)
            this.levelList.addAll(levelList);
    }

    public LevelListChildInterface getLevel(int i)
    {
        // An index at or past the end gives null; a negative index still reaches List.get, which
        // throws IndexOutOfBoundsException.
        if (i < levelList.size())
            return levelList.get(i);
        else
            return null;
    }

    @Override
    public int size()
    {
        return getLevelList().size();
    }

    @Override
    public LevelListChildInterface get(int index)
    {
        // Same bounds rule as getLevel: an index that is too large gives null, and a negative one
        // throws.
        return index < size() ? levelList.get(index) : null;
    }

    @Override
    public void add(LevelListChildInterface level)
    {
        levelList.add(level);
    }

    @Override
    public boolean contains(LevelListChildInterface level)
    {
        return levelList.contains(level);
    }
}
