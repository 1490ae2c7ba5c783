/*
 * Represents a numeric relational variable: format, usage, aggregation, coordinate space, sort
 * settings, region map provider and an optional Presentations child. Setters check string
 * attributes with fixed value sets against nested enums or ReportElement.CoordinateSpace. The
 * custom sort can be held as a name, as a resolved CustomSort object, or both, and getCustomSort
 * prefers the object's name. When loading, a named sort is bound right away if the map already has
 * it, or a resolver that binds it later is queued. The reference methods let renames and reference
 * collection work on that same pair of fields.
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
import com.ralnoro.bireport.models.rom.data.result.RomNumericVariable;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class NumericVariable extends AbstractRelationalVariable implements NumericResultItemInterface, 
CustomSortableDataItemInterface, InternallyReferringInterface {

    // Specifies the name of a custom map or border to associate with the columns.
    private String regionMapProvider;
    // Whether the sort applied by the ordering variable is honored; null when unset.
    private Boolean sortDisabled = null;
    /**
     * Stored as given; unlike usage or aggregation, no setter checks it.
     */
    private String format;
    // categorical, quantitative, brush or selection
    private String usage;
    // one of the Aggregation tags
    private String definedAggregation;
    // one of the ReportElement.CoordinateSpace tags
    private String coordinateSpace;
    // The sortOn attribute specifies how the variable is sorted; only "custom" is accepted.
    private String sortOnCustom;
    /**
     * Child element whose parent link is kept by setPresentations.
     */
    private Presentations presentations;
    
    public NumericVariable() {
        super();
    }

    public String getRegionMapProvider() {
        return regionMapProvider;
    }

    public void setRegionMapProvider(String regionMapProvider) {
        this.regionMapProvider = regionMapProvider;
    }

    public Boolean isSortDisabledAsBoolean() {
        return sortDisabled;
    }

    public void setSortDisabled(Boolean sortDisabled) {
        this.sortDisabled = sortDisabled;
    }
    
    /**
     * Primitive form through coerce, while isSortDisabledAsBoolean keeps null so that bean
     * conversion and deep copy preserve an unset value.
     */
    public boolean isSortDisabled() {
        return coerce(sortDisabled);
    }

    public Presentations getPresentations() {
        return presentations;
    }

    public void setPresentations(Presentations presentations) {
        // The old child is detached before the field changes and the new one gets this as parent.
        // Passing null only detaches; passing the current child detaches it and then links it
        // again.
        if (this.presentations != null)
            this.presentations.setParent(null);
        this.presentations = presentations;
        if (this.presentations != null)
            this.presentations.setParent(this);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
        // Presentations is visited only after the inherited visit answers next. A stop from it is
        // passed up, and any other answer ends in next.
        if (presentations != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(presentations))
            return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;
    }

    protected enum SortOnCustom {
        custom("custom");
        private String _tag;

        public String getTag() {
            return _tag;
        }

        SortOnCustom(String tag) {
            _tag = tag;
        }

        /**
         * No separator is added, so with its single constant this gives "custom".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (SortOnCustom sort : values()) {
                sb.append(sort._tag);
            }
            return sb.toString();
        }

        public static SortOnCustom lookup(String tag) {
            for (SortOnCustom sort : values()) {
                if (sort.getTag().equals(tag))
                    return sort;
            }
            return null;
        }
    }
    

    public String getSortOn() {
        return sortOnCustom;
    }

    public void setSortOn(String sortOn) {
        setSortOn(sortOn, false);
    }
    
    public void setSortOn(String sortOn, boolean lenient) {
        // Only null or "custom" is stored; anything else is reported with the accepted list and
        // the old value stays.
        if (sortOn != null && SortOnCustom.lookup(sortOn) == null)
            reportInvalidArgument("bireport.models.data.live.item.sortOnNumericVariable.bad.fmt", sortOn, SortOnCustom.list(), lenient);
        else
            this.sortOnCustom = sortOn;
    }

    /**
     * A custom sort is held by name in customSort and by resolved object in customSortObject. Once
     * an object is set, its name is what getCustomSort reports.
     */
    private String customSort = null;
    private CustomSort customSortObject = null;

    private String customCoordinateSpace;

    /**
     * Role number stored with the reference recorded in collectReferences.
     */
    protected static final int REFERENCE_ROLE_CustomSort = 1;
    
    
    @Override
    public String getCustomSort() {
        // A resolved object's name wins over the stored string, so renaming the object changes
        // what this returns.
        if (customSortObject != null)
            return customSortObject.getName();
        return customSort;
    }

    public void setCustomSort(String CustomSort) {
        // The object is dropped only when a non-empty name different from the current one arrives.
        // With an object named "A", passing "B" drops it and stores "B", while passing "A" keeps
        // it. A value that Utils.isNotEmpty rejects leaves the object in place.
        if (Utils.isNotEmpty(CustomSort) && !CustomSort.equals(getCustomSort()))
            customSortObject = null;
        customSort = CustomSort;
    }
    
    @Override
    public CustomSort getCustomSortObject() {
        return customSortObject;
    }

    public void setCustomSortObject(CustomSort customSortObject) {
        this.customSortObject = customSortObject;
        // A non-null object clears the stored name, so afterwards the name comes only from the
        // object. Null leaves the name as it is.
        if (this.customSortObject != null)
            customSort = null;
    }

    
    
    /**
     * Some tags differ from names: distinct is "countDistinct", totcnt is "totalCount" and totpct
     * is "totalCountPercent"; these tags are what definedAggregation holds.
     */
    public enum Aggregation {
        average("average"), count("count"), max("max"), min("min"), distinct("countDistinct"), 
        sum("sum"), totcnt("totalCount"), totpct("totalCountPercent"),
        coefficientOfVariation("coefficientOfVariation"), correctedSumOfSquares("correctedSumOfSquares"), 
        countMissing("countMissing"), firstQuartile("firstQuartile"), median("median"), 
        pValue("pValue"), standardDeviation("standardDeviation"), standardErrorStatistic("standardErrorStatistic"), 
        thirdQuartile("thirdQuartile"), tStatistic("tStatistic"), uncorrectedSumOfSquares("uncorrectedSumOfSquares"), variance("variance"),
        kurtosis("kurtosis"),mode("mode"),skew("skew");
                
        private String _tag;
        
        Aggregation(String tag) {
            _tag = tag;
        }
        
        public String getTag() {
            return _tag;
        }
        
        public static boolean matchesKey(String tag) {
            return lookup(tag) != null;
        }
        
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Aggregation dt : values()) {
                if (sb.length()>0)
                    sb.append(", ");
                sb.append(dt._tag);
            }
            return sb.toString();
        }
        
        /**
         * Exact, case-sensitive tag match: "countDistinct" matches, but "distinct" does not.
         */
        public static Aggregation lookup(String tag) {
            for (Aggregation agg : values()) {
                if (agg._tag.equals(tag))
                    return agg;
            }
            return null;
        }
    }
    
    /**
     * Keys are used only for checking and for the list in error messages; no getter exposes them.
     */
    public enum Usage {
        categorical("categorical"), quantitative("quantitative"), brush("brush"), selection("selection");

        private String _key;

        Usage(String key) {
            _key = key;
        }
        
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }
        
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Usage dt : values()) {
                if (sb.length()>0)
                    sb.append(", ");
                sb.append(dt._key);
            }
            return sb.toString();
        }
        
        public static Usage lookup(String key) {
            for (Usage usage : values()) {
                if (usage._key.equals(key))
                    return usage;
            }
            return null;
        }        
    }
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean for this key is returned so that the same element does not produce a
        // second bean.
        if(dictionary.containsKey(getKey()))
            return (RomReportElementInterface) dictionary.get(getKey());
        RomNumericVariable newNumericVariableBean = new RomNumericVariable();
        fillRomBean(newNumericVariableBean, dictionary);
        return newNumericVariableBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean,dictionary);
        RomNumericVariable bean = (RomNumericVariable) createdBean;

        bean.setFormat      (this.getFormat());
        // String attributes are copied as stored. sortDisabled keeps null, and the custom sort
        // name comes from getCustomSort, so with an object set it is the object's name.
        bean.setUsage       (this.getUsage());
        bean.setDefinedAggregation    (this.getDefinedAggregation());
        bean.setCoordinateSpace       (this.getCoordinateSpace());
        bean.setCustomCoordinateSpace (this.getCustomCoordinateSpace());
        bean.setSortOn(this.getSortOn());
        bean.setCustomSort(this.getCustomSort());
        bean.setRegionMapProvider(this.getRegionMapProvider());
        bean.setSortDisabled(this.isSortDisabledAsBoolean());
        
        // A resolved sort object is also converted, with the same dictionary, and nested in the
        // bean next to its name.
        if (customSortObject != null) {
            bean.setCustomSortObject((RomCustomSort)customSortObject.makeRomBean(dictionary));
        }
        if(presentations!=null)
            bean.setPresentations((RomPresentations)presentations.makeRomBean(dictionary));
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomNumericVariable bean = (RomNumericVariable) romBean;

        this.setFormat         (bean.getFormat());
        // Loading goes through the strict setters, so an unknown usage, aggregation, coordinate
        // space or sortOn in the bean is reported rather than stored.
        this.setUsage          (bean.getUsage());
        this.setDefinedAggregation     (bean.getDefinedAggregation());
        this.setCoordinateSpace        (bean.getCoordinateSpace());
        this.setCustomCoordinateSpace  (bean.getCustomCoordinateSpace());
        this.setSortOn(bean.getSortOn());
        // The name is set before the object, so an object set afterwards clears it.
        this.setCustomSort(bean.getCustomSort());
        this.setRegionMapProvider(bean.getRegionMapProvider());
        this.setSortDisabled(bean.isSortDisabledAsBoolean());
        
        // An embedded sort bean wins; only without one is the name looked up among elements
        // already loaded.
        RomCustomSort customSortObject = bean.getCustomSortObject();
        if (customSortObject != null)
            setCustomSortObject((CustomSort) ReportElementFactory.makeReportElement(customSortObject, beanToElementMap));
        else {
            String customSortName = getCustomSort();
            if(Utils.isNotEmpty(customSortName)) {
                // Elements are looked up by name in the same map; whatever is found must be a
                // CustomSort for the cast to hold.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(customSortName);
                if(unique != null)
                    setCustomSortObject((CustomSort)unique);
                else
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, customSortName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            CustomSort customSort = (CustomSort)names.get(getReference());
                            if(customSort != null)
                                ((NumericVariable)getReferringElement()).setCustomSortObject(customSort);
                        }
                    });               
            }
        }
        
        RomPresentations beanPresentations = bean.getPresentations();
        if(beanPresentations!=null){
            // The factory builds the child and setPresentations links its parent to this variable.
            setPresentations((Presentations) ReportElementFactory.makeReportElement(beanPresentations, beanToElementMap));
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        NumericVariable duplicate = new NumericVariable();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        NumericVariable duplicate = (NumericVariable) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Attributes are copied through the setters; values set through them have already passed
        // their checks.
        duplicate.setFormat         (this.getFormat());
        duplicate.setUsage          (this.getUsage());
        duplicate.setDefinedAggregation      (this.getDefinedAggregation());
        duplicate.setCoordinateSpace         (this.getCoordinateSpace());
        duplicate.setCustomCoordinateSpace   (this.getCustomCoordinateSpace());
        duplicate.setSortOn(this.getSortOn());
        // The name is copied first, and a deep-copied object then clears the duplicate's name,
        // matching the original's state.
        duplicate.setCustomSort(this.getCustomSort());
        duplicate.setRegionMapProvider(this.getRegionMapProvider());
        duplicate.setSortDisabled(this.isSortDisabledAsBoolean());
        
        if (customSortObject != null)
            duplicate.setCustomSortObject((CustomSort)customSortObject.deepCopy(copyArtifacts));
        
        // The presentations child is deep-copied with the same artifacts and attached to the
        // duplicate as its parent.
        if(presentations!=null)
            duplicate.setPresentations((Presentations) presentations.deepCopy(copyArtifacts));
        
        return duplicate;
    }

    // impl of NumericResultItemInterface

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getUsage(){
        return usage;
    }
    
    public void setUsage(String usage){
        setUsage(usage, false);
    }
    
    public void setUsage(String usage, boolean lenient) {
        // Null clears the usage; an unknown key is reported with the four accepted keys and the
        // old value stays.
        if (usage != null && ! Usage.matchesKey(usage))
            reportInvalidArgument("bireport.models.result.numeric.usage.fmt", usage, Usage.list(), lenient);
        else
            this.usage = usage;
    }
    
    public String getDefinedAggregation() {
        return definedAggregation;
    }

    public void setDefinedAggregation(String definedAggregation) {
        setDefinedAggregation(definedAggregation, false);
    }
    
    public void setDefinedAggregation(String definedAggregation, boolean lenient) {
        // Checked against the Aggregation tags, not the constant names, so "countDistinct" is
        // accepted and "distinct" is reported.
        if (definedAggregation != null && !Aggregation.matchesKey(definedAggregation))
            reportInvalidArgument("bireport.models.result.numeric.aggregation.fmt", definedAggregation, Aggregation.list(), lenient);
        else
            this.definedAggregation = definedAggregation;
    }

    @Override
    public String getCoordinateSpace() {
        return coordinateSpace;
    }

    @Override
    public void setCoordinateSpace(String coordinateSpace) {
        setCoordinateSpace(coordinateSpace, false);
    }

    public void setCoordinateSpace(String coordinateSpace, boolean lenient) {
        // Null clears the value; a non-null tag unknown to CoordinateSpace is reported and the old
        // value stays.
        if (coordinateSpace != null) {
            if (ReportElement.CoordinateSpace.lookup(coordinateSpace) == null)
                reportInvalidArgument("bireport.models.result.numeric.coordinate.fmt", coordinateSpace, ReportElement.CoordinateSpace.list(), lenient);
            else
                this.coordinateSpace = coordinateSpace;
        } else
            this.coordinateSpace = null;
    }
    
    /**
     * The enum form stores the constant's tag directly with no lookup, because the constant
     * already comes from the accepted set.
     */
    public void setCoordinateSpace(CoordinateSpace coordinateSpace) {
        if (coordinateSpace != null)
            this.coordinateSpace = coordinateSpace.getTag();
        else
            this.coordinateSpace = null;
    }

    public String getCustomCoordinateSpace() {
        return customCoordinateSpace;
    }

    public void setCustomCoordinateSpace(String customCoordinateSpace) {
        this.customCoordinateSpace = customCoordinateSpace;
    }

    
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matches the held object by identity, or by name equal to getCustomSort, which is the
        // object's own name when one is set.
        return element == getCustomSortObject() || element.getName().equals(getCustomSort());
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        return elementName.equals(getCustomSort());
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        switch (purpose) {
        default:
            // Every purpose takes the default branch. The replacement is bound only when
            // fromElement is a CustomSort whose name equals the current custom sort name, and
            // setting it clears the stored name.
            if (fromElement instanceof CustomSort && ((NamedElementInterface) fromElement).getName().equals(getCustomSort()))
                setCustomSortObject((CustomSort) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Recorded whenever a name exists, even while the object is still unresolved and passed as
        // null.
        if (getCustomSort() != null) {
            collected.add(new ReferenceByName(this, getCustomSortObject(), getCustomSort(), REFERENCE_ROLE_CustomSort));
        }
    }

}
