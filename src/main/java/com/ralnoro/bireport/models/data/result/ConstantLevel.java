package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomConstantLevel;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.Map;

/**
 * A constant level of a result, with an optional data type, sort-on value and custom sort; each of
 * the three is null when not specified.
 */
public class ConstantLevel extends AbstractLevel {

    /** The underlying variable whose accessor is {@link #isDrillable()}. */
    private Boolean drillable;
    /** The underlying variable whose accessor is {@link #getDataType()}. */
    private String dataType;
    /** The underlying variable whose accessor is {@link #getSortOn()}. */
    String sortOn;

    /**
     * Gets the value of drillable if it's specified, otherwise false
     *
     * @return true if the constant level is drillable
     */
    public boolean isDrillable() {
        // An unset drillable reads as false here, while isDrillableAsBoolean keeps null apart from
        // an explicit false.
        return coerce(drillable);
    }

    /**
     * Only use this method if you need to know if the drillable was explicitly specified.
     *
     * @return null if it wasn't specified
     */
    public Boolean isDrillableAsBoolean() {
        return drillable;
    }

    /**
     * Enables/disables the ability to drill into the assigned column data.
     *
     * | Value | Description
     * |-------|-------------------
     * | true  | column can be drilled into
     * | false | (default) column cannot be drilled into
     *
     * @param drillable
     */
    public void setDrillable(Boolean drillable) {
        // Null is accepted and clears the value, so the bean and deep-copy code can carry an unset
        // flag through unchanged.
        this.drillable = drillable;
    }

    /**
     * Determined by the assigned column data type; for internal use only.
     *
     * | Type | Description
     * |-------|-------------------
     * | string | character data
     * | date | SAS Date values
     * | datetime | actual times
     * | double | double-precision, floating-point values
     * | int | integer values
     * | time | time values
     */
    public enum LevelDataType {

        /** Character data. */
        str("string"),
        /** SAS Date values. */
        da("date"),
        /** Actual times. */
        dt("datetime"),
        /** Double-precision, floating-point values. */
        db("double"),
        /** Integer values. */
        in("int"),
        /** Time values. */
        ti("time");

        private String _key;

        /**
         * The key is the external spelling that setDataType checks; the constant name itself is
         * never matched.
         */
        private LevelDataType(final String key) {
            _key = key;
        }

        /**
         * Joins the keys in declaration order, for example "string, date, datetime, double, int,
         * time", for use in the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (LevelDataType dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * Matching is exact and case-sensitive, so "String" or "INT" is rejected; a null key never
         * matches.
         */
        static boolean matchesKey(final String key) {
            for (LevelDataType ldt : values()) {
                if (ldt._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Internal use only; determined by the assigned column data type.
     *
     * @return the data type, or null if unspecified
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Internal use only; determined by the assigned column data type. Valid values are in {@link LevelDataType}
     *
     * @param dataType
     * @throws ArgumentException if the argument is not valid
     */
    public void setDataType(final String dataType) {
        setDataType(dataType, false);
    }

    /**
     * Internal use only; determined by the assigned column data type. Valid values are in {@link LevelDataType}
     *
     * @param dataType
     * @param lenient If true the setter will not reject a bad argument
     * @throws ArgumentException if the argument is not valid and lenient is false
     *
     */
    public void setDataType(final String dataType, final boolean lenient) {
        // Null always passes and clears the value; any other string must equal one of the
        // LevelDataType keys or the old value is kept.
        if ((dataType == null) || LevelDataType.matchesKey(dataType)) {
            this.dataType = dataType;
        } else {
            // Whether this throws or only reports depends on lenient; in both cases the field
            // keeps its previous value.
            this.reportInvalidArgument("bireport.models.data.result.level.datatype.fmt", dataType, LevelDataType.list(), lenient);
        }
    }

    /**
     * How this level is sorted. Valid values are in {@link AbstractSortItem.SortOnExtended}.
     * 
     * @return the sort-on value, or null if unspecified
     */
    public String getSortOn() {
        return sortOn;
    }

    /**
     * How this level is sorted. Valid values are in {@link AbstractSortItem.SortOnExtended}.
     *
     * @param sortOn
     * @throws ArgumentException if the argument is not valid
     */
    public void setSortOn(final String sortOn) {
        setSortOn(sortOn, false);
    }

    /**
     * How this level is sorted. Valid values are in {@link AbstractSortItem.SortOnExtended}.
     * 
     * @param sortOn
     * @param lenient If true the setter will not reject a bad argument
     * @throws ArgumentException if the argument is not valid and lenient is false
     */
    public void setSortOn(final String sortOn, final boolean lenient) {
        // A value is valid only when SortOnExtended.lookup finds it; null is always accepted and
        // clears the field.
        if ((sortOn == null) || (AbstractSortItem.SortOnExtended.lookup(sortOn) != null)) {
            this.sortOn = sortOn;
        } else {
            // On a rejected value the previous sortOn stays in place, whether or not lenient is
            // set.
            this.reportInvalidArgument("bireport.models.data.result.constantLevel.sorton.bad.fmt", sortOn, AbstractSortItem.SortOnExtended.list(), lenient);
        }
    }

    /**
     * The name and the object are held apart: the object wins when present, and the name is used
     * only until the object is resolved.
     */
    private String customSort = null;
    private CustomSort customSortObject = null;

    /**
     * The name of a CustomSort created in this report package.
     * 
     * @return the name of the custom sort
     */
    public String getCustomSort() {
        // A resolved object always takes precedence, so a later rename of the CustomSort shows up
        // here without touching this level.
        if (customSortObject != null) {
            return customSortObject.getName();
        }
        return customSort;
    }

    /**
     * Set the name of a CustomSort created in this report package, as an alternative to actually setting the custom sort object.
     * This can be problematic as resolving names during a load operation is postponed.
     * 
     * @param customSort
     * @see #getCustomSort
     * @see #getCustomSortObject
     */
    public void setCustomSort(final String customSort) {
        // An empty or null name leaves the object in place; only a non-empty name that differs
        // from the current one drops it, so passing the same name again keeps the link.
        if (Utils.isNotEmpty(customSort)) {
            if (!(customSort.equals(this.getCustomSort()))) {
                customSortObject = null;
            }
        }
        // The name is stored even when an object is also present; getCustomSort still reports the
        // object's name in that case.
        this.customSort = customSort;
    }

    /**
     * Gets the custom sort object.
     * 
     * @return the custom sort
     */
    public CustomSort getCustomSortObject() {
        return customSortObject;
    }

    /**
     * Sets the custom sort object.
     * 
     * @param customSortObject
     */
    public void setCustomSortObject(final CustomSort customSortObject) {
        // Setting null leaves any stored name in place, so the level falls back to that name.
        this.customSortObject = customSortObject;
        if (this.customSortObject != null) {
            // With an object set, a stored name could go stale if the object is renamed, so it is
            // cleared.
            this.customSort = null; // Avoid bad name.
        }
    }

    /**
     * Returns a Rom Bean. If the specified dictionary contains a Jaxbean with the same key, returns that.
     * Creates a Jaxbean for this ReportElement, loads it, and returns it.
     *
     * @param dictionary an instance of BeanElementDictionary that is used to deal with loops in the ReportElement
     * @return an instance of the corresponding Rom Bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reusing a bean that is already in the dictionary keeps shared or cyclic references
        // pointing at one bean instead of building duplicates.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        } else {
            RomConstantLevel newConstantLevelBean = new RomConstantLevel();

            this.fillRomBean(newConstantLevelBean, dictionary);

            return newConstantLevelBean;
        }
    }

    /**
     * Given a Rom Bean and a dictionary, fills the Rom Bean with the information from the corresponding ReportElement.
     * The dictionary is used to make the mapping between ReportElements and Jaxbeans and should contain any already created Jaxbeans.
     * 
     * @param createdBean
     * @param dictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConstantLevel bean = (RomConstantLevel) createdBean;
        bean.setDataType(this.getDataType());
        bean.setDrillable(this.isDrillableAsBoolean());
        bean.setSortOn(this.getSortOn());
        // The name is always written, taken from the object when one is set, so a reader can
        // resolve it by name even without the object.
        bean.setCustomSort(this.getCustomSort());
        // The object is converted through the same dictionary, so a CustomSort already turned into
        // a bean is reused rather than rebuilt.
        if (this.customSortObject != null) {
            bean.setCustomSortObject((RomCustomSort) customSortObject.makeRomBean(dictionary));
        }
    }

    /**
     * Given a Rom Bean that represents a report object it loads the ReportElement from the information in the Rom Bean.
     * 
     * @param romBean the input RomBean to be loaded into the ConstantLevel
     * @param beanToElementMap a temporary Bean to Element Map used when turning Rom Beans into ReportElements
     * @return the corresponding ConstantLevel
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // The superclass fields are loaded first; the lines below use the non-lenient setters, so
        // an invalid data type or sort-on value in the bean is reported here.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConstantLevel bean = (RomConstantLevel) romBean;

        this.setDataType(bean.getDataType());
        this.setDrillable(bean.isDrillableAsBoolean());
        this.setSortOn(bean.getSortOn());
        // The name is set before the object is looked at; setCustomSortObject below clears it once
        // an object is found.
        this.setCustomSort(bean.getCustomSort());

        RomCustomSort customSortObject = bean.getCustomSortObject();
        if (customSortObject != null) {
            // An embedded object takes priority over the name, so the name lookup is skipped in
            // this case.
            setCustomSortObject((CustomSort) ReportElementFactory.makeReportElement(customSortObject, beanToElementMap));
        } else { 
            final String customSortName = getCustomSort();
            if (Utils.isNotEmpty(customSortName)) {
                // The map can give back the already loaded element under its unique name; the cast
                // assumes that name belongs to a CustomSort.
                final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(customSortName);
                if (unique != null) { 
                    setCustomSortObject((CustomSort) unique);
                } else {
                    // The custom sort is not loaded yet; resolve its name once all elements are known.
                    beanToElementMap.getReferenceResolvers().add(
                            new PostponedNameResolver(ConstantLevel.this, customSortName) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // Runs after loading, with every named element known; if the
                                    // name is still not found, the level keeps only the name.
                                    CustomSort customSort = (CustomSort) names.get(this.getReference());
                                    if (customSort != null) {
                                        ((ConstantLevel) getReferringElement()).setCustomSortObject(customSort);
                                    }
                                }
                            });
                }
            }
        }
        // The same instance is returned for chaining by the factory.
        return this;
    }    

    /**
     * Returns a deep copy of this class.
     *
     * @return a {@link com.ralnoro.bireport.models.ReportElement} reference to a deep copy of this object instance
     * @throws ReportDeepCopyException if an exception occurs while invoking {@link #fillDeepCopy(DeepCopyArtifacts, ReportElement)}
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new empty instance is filled by fillDeepCopy, so subclasses can reuse the fill step
        // with their own type.
        ConstantLevel duplicate = new ConstantLevel();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills the output instance with some information copied from this instance. Updates the given instance of
     * {@link DeepCopyArtifacts} to be able to support the copying of circular references.
     *
     * @param copyArtifacts an instance of a {@link DeepCopyArtifacts}
     * @param duplicateElement an instance of a {@link com.ralnoro.bireport.models.ReportElement}
     * @return a reference to a copy of this object instance
     * @throws ReportDeepCopyException if an exception occurs while invoking {@link ReportElement#fillDeepCopy(DeepCopyArtifacts, ReportElement)}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass copy registers the duplicate in copyArtifacts first, so circular
        // references back to this level resolve to the duplicate.
        ConstantLevel duplicate = (ConstantLevel) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setDataType(this.getDataType());
        duplicate.setDrillable(this.isDrillableAsBoolean());
        duplicate.setSortOn(this.getSortOn());
        // The name is copied before the object; if an object follows, setCustomSortObject clears
        // this name again.
        duplicate.setCustomSort(this.getCustomSort());

        if (customSortObject != null) {
            // The CustomSort is deep-copied through the same artifacts, so a sort shared by
            // several levels maps to a single copy.
            duplicate.setCustomSortObject((CustomSort) customSortObject.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
