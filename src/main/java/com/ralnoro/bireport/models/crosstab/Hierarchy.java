/*
 * Represents a hierarchy as an ordered list of CategoryLevel children, reachable both through
 * getLevelList and through the generic list methods get, size, add, contains, getList and setList.
 * The list object is created once as a ChildElementList bound to this hierarchy and is never
 * replaced, only cleared and refilled. Conversion to a RomHierarchy, loading from one, deep
 * copying and visitor traversal each walk the levels in list order.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel;
import com.ralnoro.bireport.models.rom.crosstab.RomHierarchy;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 * This class represents a single hierarchy in a crosstab or an
 * olapCrosstab axis.
 * Use a Hierarchy object in order to define a single hierarchy in
 * a Crosstab or OlapCrosstab.
 */
public class Hierarchy
    extends AbstractCrosstabVariable
    implements AxisDimensionInterface, 
    ReportElementListInterface<CategoryLevel>, 
    BusinessItemFolderContentInterface 
{

    /**
     * A ChildElementList owned by this hierarchy; its accessor reaches the level list of another
     * element by casting it to Hierarchy, so that element must be one.
     */
    private List<CategoryLevel> levelList = new ChildElementList<> (
            this, Hierarchy.class, new ChildElementListAccessor() {
        @Override
        public List getChildList (ReportElement otherElement)
        {
            return ((Hierarchy)otherElement).getLevelList();
        }});

    public List<CategoryLevel> getLevelList() {
        return levelList;
    }

    /**
     * Copies the entries into the existing list instead of replacing it; the identity check stops
     * the list from being cleared before copying from itself. A null argument leaves the list
     * empty.
     */
    public void setLevelList (List<CategoryLevel> levelList) {
        if (this.levelList == levelList)
            return;
        this.levelList.clear();
        if (levelList != null)
            this.levelList.addAll(levelList);
    }

    @Override
    public CategoryLevel get (int index)
    {
        // An index at or beyond size() gives null instead of an error; a negative index is passed
        // to the list unchecked.
        return index < size() ? levelList.get(index) : null;
    }

    @Override
    public int size ()
    {
      return getLevelList().size();
    }

    @Override
    public void add (CategoryLevel level)
    {
        levelList.add(level);
    }

    @Override
    public boolean contains (CategoryLevel level)
    {
        return levelList.contains(level);
    }

    public List<CategoryLevel> getList ()
    {
      return getLevelList();
    }

    public void setList (List<CategoryLevel> list)
    {
        setLevelList(list);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        // Levels are visited in list order, and a stop from any level ends the walk; other level
        // results are ignored.
        for (CategoryLevel level : levelList)
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(level))
                return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary)
    {
        if (dictionary.containsKey(this.getKey()))
        {
            return dictionary.get(this.getKey());
        }
        RomHierarchy newDimensionBean = new RomHierarchy();
        fillRomBean (newDimensionBean, dictionary);
        return newDimensionBean;
    }

    @Override
    public void fillRomBean (RomReportElementInterface createdBean,
                             BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomHierarchy bean = (RomHierarchy) createdBean;
        // The bean is initialised before the level beans are appended in list order, each through
        // makeRomBean with the shared dictionary.
        bean.init();
        for (CategoryLevel level : levelList)
        {
            bean.getLevelList().add((RomCategoryLevel)level.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomHierarchy bean = (RomHierarchy) romBean;
        // Levels are appended to the current list, so loading into a hierarchy that already has
        // levels keeps them; a bean without a level list adds nothing.
        if (bean.getLevelList() != null)
        {
            for (RomCategoryLevel romLevel : bean.getLevelList())
            {
                levelList.add((CategoryLevel) ReportElementFactory.makeReportElement(romLevel, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy (DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        Hierarchy duplicate = new Hierarchy();
        return fillDeepCopy (copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
        throws ReportDeepCopyException
    {
        Hierarchy duplicate = (Hierarchy) super.fillDeepCopy (copyArtifacts, duplicateElement);
        // Each level is deep-copied and appended through add, keeping the source order.
        for (CategoryLevel level : levelList)
            duplicate.add((CategoryLevel)level.deepCopy(copyArtifacts));
        return duplicate;
    }
}
