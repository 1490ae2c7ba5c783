/*
 * Models one level of a hierarchy: the data column it reads, an optional raw-data column, how its
 * values are sorted, its coordinate space and an optional custom sort. The custom sort is held
 * either as a bare name or as a bound CustomSort object. Binding an object drops the name, and
 * getCustomSort reads the object's name first. The validated string properties pass unknown values
 * to reportInvalidArgument together with a lenient flag. Conversion to and from ROM beans and deep
 * copying move the same set of properties. The internal-referencing methods let a CustomSort that
 * is replaced or renamed be found and rebound through its name.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.source.CustomSortableDataItemInterface;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomLevel;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class Level extends AbstractLevel implements CustomSortableDataItemInterface, InternallyReferringInterface
{

    /**
     * Plain string with no validation; it is copied unchanged through ROM beans and deep copies.
     */
    private String regionMapProvider;

    public String getRegionMapProvider()
    {
        return regionMapProvider;
    }

    public void setRegionMapProvider(String regionMapProvider)
    {
        this.regionMapProvider = regionMapProvider;
    }

    private String column          = null; // the column in the list from which
                                           // the data is extracted
    private String rawDataColumn   = null;
    private String sortOn          = null; // what must be sorted on
    private String coordinateSpace = null; // define what entity is used as coordinates

    /**
     * Allowed sortOn values; setSortOn accepts only these tags, matched exactly.
     */
    public static enum SortOnExtended
    {
        binned("binned"), formatted("formatted"), raw("raw"), custom("custom");

        private String _tag;

        public String getTag()
        {
            return _tag;
        }

        SortOnExtended(String tag)
        {
            _tag = tag;
        }

        /**
         * Joins the tags with a comma and a space, giving "binned, formatted, raw, custom" for the
         * error message.
         */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (SortOnExtended sort : SortOnExtended.values())
            {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(sort._tag);
            }
            return sb.toString();
        }

        /**
         * Exact, case-sensitive match on the tag; unknown or null input gives null, so "Raw" does
         * not match raw.
         */
        public static SortOnExtended lookup(String tag)
        {
            for (SortOnExtended sort : SortOnExtended.values())
            {
                if (sort.getTag().equals(tag))
                    return sort;
            }
            return null;
        }
    }

    /**
     * Only seen while customSortObject is null; setCustomSortObject clears it when an object is
     * bound.
     */
    private String           customSort       = null; // name of the custom sort
    private CustomSort       customSortObject = null;
    /**
     * Free-form string that, unlike coordinateSpace, is never checked against CoordinateSpace.
     */
    private String           customCoordinateSpace;
    /**
     * Role number recorded with the custom sort reference in collectReferences.
     */
    protected final static int REFERENCE_ROLE_CustomSort = 1;

    @Override
    public String getCustomSort()
    {
        // A bound object wins over the stored name, so a rename of the CustomSort shows up here
        // without this field being updated.
        if (customSortObject != null)
            return customSortObject.getName();
        else
            return customSort;
    }

    public void setCustomSort(String CustomSort)
    {
        // Only a non-empty name that differs from the current one unbinds the object. Example:
        // while sort A is bound, setCustomSort("B") drops A and getCustomSort returns "B".
        // setCustomSort("A") or an empty name keeps A bound, and getCustomSort still returns A's
        // name.
        if (Utils.isNotEmpty(CustomSort) && !CustomSort.equals(this.getCustomSort()))
            customSortObject = null;
        this.customSort = CustomSort;
    }

    @Override
    public CustomSort getCustomSortObject()
    {
        return customSortObject;
    }

    public void setCustomSortObject(CustomSort customSortObject)
    {
        // Binding a non-null object drops the stored name. Passing null unbinds the object and
        // leaves the stored name, which is null if an object was bound before.
        this.customSortObject = customSortObject;
        if (this.customSortObject != null)
            this.customSort = null;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Returns the bean already built for this key, so a shared level yields one bean.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());

        RomLevel newLevelBean = new RomLevel();
        fillRomBean(newLevelBean, dictionary);
        return newLevelBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomLevel bean = (RomLevel) createdBean;
        bean.setColumn(getColumn());
        bean.setRawDataColumn(getRawDataColumn());
        bean.setSortOn(getSortOn());
        bean.setCoordinateSpace(getCoordinateSpace());
        bean.setCustomCoordinateSpace(getCustomCoordinateSpace());
        // getCustomSort gives the bound object's name when there is one, so the bean carries the
        // name next to the object bean.
        bean.setCustomSort(getCustomSort());
        bean.setRegionMapProvider(getRegionMapProvider());

        if (this.customSortObject != null)
        {
            // The custom sort becomes its own bean through the same dictionary, reusing one built
            // earlier under the same key.
            bean.setCustomSortObject((RomCustomSort) this.customSortObject.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomLevel bean = (RomLevel) romBean;
        setColumn(bean.getColumn());
        setRawDataColumn(bean.getRawDataColumn());
        // These setters use the strict, non-lenient form, so an invalid stored sortOn or
        // coordinate space is reported and the field is not set.
        setSortOn(bean.getSortOn());
        setCoordinateSpace(bean.getCoordinateSpace());
        setCustomCoordinateSpace(bean.getCustomCoordinateSpace());
        // The name is set first; an object bound below clears it again, so the level ends with
        // either a name or an object.
        setCustomSort(bean.getCustomSort());
        final RomCustomSort customSortObject = bean.getCustomSortObject();
        setRegionMapProvider(bean.getRegionMapProvider());

        if (customSortObject != null)
            setCustomSortObject((CustomSort) ReportElementFactory.makeReportElement(customSortObject,
                    beanToElementMap));
        else
        {
            final String customSortName = getCustomSort();
            if (Utils.isNotEmpty(customSortName))
            {
                // A name with no embedded bean is looked up among the elements loaded so far and
                // is bound at once if found.
                final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
                        .get(customSortName);
                if (unique != null)
                {
                    setCustomSortObject((CustomSort) unique);
                }
                else
                {
                    // the named sort is not known yet; resolve it once all names are loaded
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, customSortName) {
                        // Runs later with the full name map; if the name is still unknown there,
                        // the level keeps only the name set above.
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                            CustomSort customSort = (CustomSort) names.get(getReference());
                            if (customSort != null)
                                ((Level) getReferringElement()).setCustomSortObject(customSort);
                        }
                    });

                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        Level duplicate = new Level();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {

        // The superclass copies the shared state into duplicateElement and returns it, which must
        // be a Level for the cast.
        Level duplicate = (Level) super.fillDeepCopy(copyArtifacts, duplicateElement);

        duplicate.setColumn(getColumn());
        duplicate.setRawDataColumn(getRawDataColumn());
        duplicate.setSortOn(getSortOn());
        duplicate.setCoordinateSpace(getCoordinateSpace());
        duplicate.setCustomCoordinateSpace(getCustomCoordinateSpace());
        // Copies the name, taken from the bound object when there is one. The deep copy below then
        // binds the copied object and clears that name in the duplicate.
        duplicate.setCustomSort(getCustomSort());
        duplicate.setRegionMapProvider(getRegionMapProvider());

        if (this.customSortObject != null)
            duplicate.setCustomSortObject((CustomSort) this.customSortObject.deepCopy(copyArtifacts));

        return duplicate;
    }

    public String getColumn()
    {
        return column;
    }

    public void setColumn(String column)
    {
        this.column = column;
    }

    public String getRawDataColumn()
    {
        return rawDataColumn;
    }

    public void setRawDataColumn(String rawDataColumn)
    {
        this.rawDataColumn = rawDataColumn;
    }

    public String getSortOn()
    {
        return sortOn;
    }

    public void setSortOn(String sortOn)
    {
        setSortOn(sortOn, false);
    }

    /**
     * Null is accepted and clears the value. An unknown tag goes to reportInvalidArgument with the
     * lenient flag, and the old value is kept.
     */
    public void setSortOn(String sortOn, boolean lenient)
    {
        if (sortOn != null && SortOnExtended.lookup(sortOn) == null)
        {
            reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", sortOn, SortOnExtended.list(),
                    lenient);
        }
        else
        {
            this.sortOn = sortOn;
        }
    }

    public String getCoordinateSpace()
    {
        return coordinateSpace;
    }

    public void setCoordinateSpace(String coordinateSpace)
    {
        setCoordinateSpace(coordinateSpace, false);
    }

    /**
     * Same rule as setSortOn, but checked against the CoordinateSpace tags.
     */
    public void setCoordinateSpace(String coordinateSpace, boolean lenient)
    {
        if (coordinateSpace != null)
        {
            if (ReportElement.CoordinateSpace.lookup(coordinateSpace) == null)
            {
                reportInvalidArgument("bireport.models.result.measure.coordinate.fmt", coordinateSpace,
                        ReportElement.CoordinateSpace.list(), lenient);
            }
            else
            {
                this.coordinateSpace = coordinateSpace;
            }
        }
        else
        {
            this.coordinateSpace = null;
        }
    }

    /**
     * Typed overload that stores the enum's tag directly, with no lookup.
     */
    public void setCoordinateSpace(ReportElement.CoordinateSpace coordinateSpace)
    {
        if (coordinateSpace != null)
        {
            this.coordinateSpace = coordinateSpace.getTag();
        }
        else
        {
            this.coordinateSpace = null;
        }
    }

    public String getCustomCoordinateSpace()
    {
        return customCoordinateSpace;
    }

    public void setCustomCoordinateSpace(String customCoordinateSpace)
    {
        this.customCoordinateSpace = customCoordinateSpace;
    }

    //##############################
    // #region INTERNAL REFERENCING
    //##############################

    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // True if the element is the bound CustomSort itself, or if it has the same name as the
        // current custom sort, whether bound or not.
        return element == getCustomSortObject() || element.getName().equals(getCustomSort());
    }

    @Override
    public boolean hasReferenceTo(String elementName)
    {
        return elementName.equals(getCustomSort());
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        // Only a CustomSort whose name matches the current custom sort is replaced. toElement is
        // bound as the new object, which drops the stored name, and purpose is not consulted.
        if (fromElement instanceof CustomSort && ((NamedElementInterface) fromElement).getName().equals(getCustomSort()))
        {
            setCustomSortObject((CustomSort) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        if (getCustomSort() != null)
        {
            // Records the name together with the bound object, which is null when only the name is
            // known, under REFERENCE_ROLE_CustomSort.
            collected.add(new ReferenceByName(this, getCustomSortObject(), getCustomSort(), REFERENCE_ROLE_CustomSort));
        }
    }
}
