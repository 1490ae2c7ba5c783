package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.definition.PredefinedDataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/** Livereport java object corresponding to element predefinedDataItem.
 */
public class SourcePredefinedDataItem extends DataItem
        implements InternallyReferringInterface {

    /** All overwritten properties have to be fixed to null all the time */
    @Override
    public void setAggregation(String aggregation) {
        // Rejecting a non-null value and never storing it keeps aggregation null; null itself
        // passes silently, so the constructor can call this.
        if (aggregation != null)
            reportOverrideError("PredefinedDataItem", "aggregation");
    }
    /**
     * The lenient overload is routed to the same rejection, so the flag never relaxes the
     * null-only rule.
     */
    @Override
    public void setAggregation(String aggregation, boolean lenient) {
        if (aggregation != null)
            reportOverrideError("PredefinedDataItem", "aggregation");
    }
    /**
     * sortOn can only ever be null here; any other value reaches reportOverrideError and is
     * dropped.
     */
    @Override
    public void setSortOn(String sortOn) {
        if (sortOn != null)
            reportOverrideError("PredefinedDataItem", "sortOn");
    }
    @Override
    public void setSortOn(String sortOn, boolean lenient) {
        if (sortOn != null)
            reportOverrideError("PredefinedDataItem", "sortOn");
    }
    /**
     * innerInterval is fixed to null; a non-null argument is reported and not kept.
     */
    @Override
    public void setInnerInterval(String innerInterval) {
        if (innerInterval != null)
            reportOverrideError("PredefinedDataItem", "innerInterval");
    }
    @Override
    public void setInnerInterval(String innerInterval, boolean lenient) {
        if (innerInterval != null)
            reportOverrideError("PredefinedDataItem", "innerInterval");
    }
    /**
     * outerInterval is fixed to null; a non-null argument is reported and not kept.
     */
    @Override
    public void setOuterInterval(String outerInterval) {
        if (outerInterval != null)
            reportOverrideError("PredefinedDataItem", "outerInterval");
    }
    @Override
    public void setOuterInterval(String outerInterval, boolean lenient) {
        if (outerInterval != null)
            reportOverrideError("PredefinedDataItem", "outerInterval");
    }


    // calculation [[has predefined values]]

    /** Calculation of predefined data item */
    private String calculation;

    /** Gets the calculation attribute of the PredefinedDataItem object.
     *  @return The calculation value.
     */
    public String getCalculation() {
        return calculation;
    }

    /** Sets the calculation attribute of the PredefinedDataItem object.
     *  The value has to be one of the predefined calculation values.
     * @param calculation The calculation value.
     */
    public void setCalculation(String calculation) {
        setCalculation(calculation, false);
    }
    /** Sets the calculation attribute of the predefined data item.
     *  @param lenient Passed on when {@code calculation} is an unknown value.
     */
    public void setCalculation(String calculation, boolean lenient) {
        // Null clears the value; a non-null string must be found by Calculation.lookup, otherwise
        // it is reported with the list of allowed values and the old value stays in place.
        if ((calculation != null)
         && (PredefinedDataItem.Calculation.lookup(calculation) == null))
            reportInvalidArgument(
                    "bireport.models.data.live.predefined.calculation.fmt",
                    calculation,
                    PredefinedDataItem.Calculation.list(),
                    lenient
            );
        else
            this.calculation = calculation;
    }

    // total - default (not set) [[has predefined values]]

    /** Total of predefined data item */
    private String total = null;

    /** Gets the total attribute of the PredefinedDataItem object.
     *  @return The total value.
     */
    public String getTotal() {
        return total;
    }

    /** Sets the total attribute of the PredefinedDataItem object.
     *  The value has to be one of the predefined totals values.
     *  @param total The total value.
     */
    public void setTotal(String total) {
        setTotal(total, false);
    }
    /** Sets the total attribute of the predefined data item.
     *  @param lenient Passed on when {@code total} is an unknown value.
     */
    public void setTotal(String total, boolean lenient) {
        // Same rule as calculation: null clears, an unknown name is reported against Totals.list()
        // and leaves the current total unchanged.
        if ((total != null)
         && (PredefinedDataItem.Totals.lookup(total) == null))
            reportInvalidArgument(
                    "bireport.models.data.live.predefined.totals.fmt",
                    total,
                    PredefinedDataItem.Totals.list(),
                    lenient
            );
        else
            this.total = total;
    }

    /**
     * Timeframe is fixed to null; the matching setter ignores its argument, so a set value never
     * reads back.
     */
    @Override
    public String getTimeframe() {
        return null;
    }
    @Override
    public void setTimeframe(String timeframe) {} // NOOP

    // base - default (not set)
    // taken as reference to a businessItem of usage quantitative

    /** Base of predefined data item */
    private BusinessItem baseObject = null;
    /**
     * Holds the base name while the object is unresolved; once baseObject is set, getBase reports
     * the object's name instead.
     */
    private String base = null;

    /** Gets the base attribute of the PredefinedDataItem object.
     *  @return The base uniquelyNamedElement name value.
     */
    public String getBase() {
        // The resolved object wins over the stored name, so renaming the base object changes what
        // this returns even though the string field is untouched.
        return (baseObject != null) ? baseObject.getName() : base;
    }

    /** Sets the base attribute of the PredefinedDataItem object.
     *  @param base The base uniquelyNamedElement name value.
     */
    public void setBase(String base) {
        // Only the name changes; a previously set baseObject is kept and still takes precedence in
        // getBase.
        this.base = base;
    }

    /** Gets the base object of the PredefinedDataItem object.
     *  @return The base uniquelyNamedElement object.
     */
    public BusinessItem getBaseObject() {
        return baseObject;
    }

    /** Sets the base object of the PredefinedDataItem object.
     *  @param baseObject The base uniquelyNamedElement object value.
     */
    public void setBaseObject(BusinessItem baseObject) {
        // check usage (if not null usage, it has to be quantitative)
        if ((baseObject != null)
         && (baseObject instanceof DataItem)
         && ((DataItem) baseObject).getUsage() != null
         && !((DataItem) baseObject).getUsage().equals("quantitative"))
            throw new IllegalArgumentException(
                    Utils.processFormat(
                            "bireport.models.data.live.data.source.predefined.base.fmt",
                            baseObject.getName(), ""
                    )
            );

        // the base must not be another pre-defined item
        if ((baseObject != null)
         && (baseObject instanceof SourcePredefinedDataItem))
            throw new IllegalArgumentException(
                    Utils.processFormat(
                            "bireport.models.data.live.data.source.predefined.base.pre.fmt",
                            baseObject.getName(), ""
                    )
            );

        // and set base
        this.baseObject = baseObject;
    }

    /**
     * Constructor for the PredefinedDataItem object.
     */
    public SourcePredefinedDataItem() {
        // The explicit null aggregation is accepted by the override, and usage is forced to
        // quantitative so this item satisfies the same rule it applies to its own base.
        super();
        // set initial defaults
        setAggregation(null);
        setExternalReference(null);
        setUsage("quantitative");
    }


    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // A match needs both a uniquely named element and its name equal to getBase; with no base
        // set, equals(null) is false.
        return (element instanceof UniquelyNamedElementInterface)
                && element.getName().equals(getBase());
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must not be null, since equals is called on it.
        return elementName.equals(getBase());
    }

    /**
     * Only references recorded with purpose 23 are retargeted; toElement must be a BusinessItem
     * and goes through setBaseObject's usage and type checks.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // change only in case of ref-object
        if ((fromElement instanceof UniquelyNamedElementInterface)
                && ((UniquelyNamedElementInterface) fromElement).getName().equals(getBase())
                && (ReferenceByName.isMatchingPurpose(purpose, 23))
        )
            setBaseObject((BusinessItem) toElement);
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Reported even when only the name is known; the object slot may be null until the name is
        // resolved.
        if (getBase() != null)
            collected.add(new ReferenceByName(this, getBaseObject(), getBase(), 23));
    }

    /* Visitor support */

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Adds no children of its own; only the inherited traversal runs, and a stop from it is
        // passed straight up.
        ReportElementVisitorInterface.Continuation c;
        // first offer the current element
        c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        // and finally
        return ReportElementVisitorInterface.Continuation.next;
    }


    /* ROM Support */

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // test for duplicity
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());

        // create one, if not present
        RomSourcePredefinedDataItem newSourcePredefinedDataItemBean = new RomSourcePredefinedDataItem();

        // fill-in our values
        fillRomBean(newSourcePredefinedDataItemBean, dictionary);

        // return created (but mostly not yet fully filled) bean
        return newSourcePredefinedDataItemBean;
    }

    /**
     * The superclass fills its fields first; the cast assumes the bean was made by makeRomBean of
     * this class.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomSourcePredefinedDataItem bean = (RomSourcePredefinedDataItem) createdBean;

        // move values from this element
        bean.setCalculation(getCalculation());
        // The name is copied as well as the object bean, so an unresolved reference survives the
        // round trip by name.
        bean.setTotal(getTotal());
        bean.setBase(getBase());
        if (getBaseObject() != null)
            bean.setBaseObject(
                    (RomBusinessItem) getBaseObject().makeRomBean(dictionary)
            );
    }

    /** {@inheritDoc}
     * (it fills the referenced object if found already created, other in the list of postponed resolvers).
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // Loading the superclass first lets its usage setting be in place before base checks run
        // below.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSourcePredefinedDataItem bean = (RomSourcePredefinedDataItem) romBean;

        // move values to this element
        setCalculation(bean.getCalculation());
        setTotal(bean.getTotal());
        setBase(bean.getBase());
        // now it is needed to load the base object ...
        RomBusinessItem baseObject = bean.getBaseObject();
        // An embedded bean wins; the name lookup and postponed resolution are only used when no
        // object was serialized.
        if (baseObject != null) {
            setBaseObject(
                    (BusinessItem) ReportElementFactory.makeReportElement(baseObject, beanToElementMap)
            );
        }
        else {
            // no referenced object, lets check & register name resolver
            String baseName = getBase();
            // An empty or null name means no base, so no resolver is registered.
            if (Utils.isNotEmpty(baseName)) {
                // try to locate a named object ..
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(baseName);
                // If the named element is already loaded it is linked now; otherwise a resolver is
                // queued to link it after all names are known.
                if (unique != null)
                    setBaseObject((BusinessItem) unique);
                else
                    beanToElementMap.getReferenceResolvers().add(
                            new PostponedNameResolver(this, baseName) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // A name still missing at resolution time leaves the base as a
                                    // bare name rather than failing.
                                    BusinessItem base = (BusinessItem) names.get(super.getReference());
                                    if (base != null)
                                        ((SourcePredefinedDataItem) getReferringElement()).setBaseObject(base);
                                }
                            }
                    );
            }
        }

        // and return filled item
        return this;
    }

    /**
     * Deeply copies the element and all involved (depended-on) elements. The copied elements are retrievable
     * through an instance of DeepCopyArtifacts class passed as a parameter.
     *
     * @param copyArtifacts An instance of the {@code DeepCopyArtifacts} class to fill with the copies of involved elements.
     * If several element copies should exist in a single bi report model copy, the same object has to be used
     * when calling {@code elementCopy} methods on other elements.
     * @return A copy of this element (filled with copies of all involved elements and of itself).
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A fresh instance already has the quantitative usage and null fixed properties before the
        // fields are copied in.
        SourcePredefinedDataItem duplicate = new SourcePredefinedDataItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * The superclass copy runs first and returns the same duplicate, which is then cast back to
     * this type.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // fill the super class first
        SourcePredefinedDataItem duplicate = (SourcePredefinedDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // fill all the simple values
        duplicate.setCalculation(getCalculation());
        // The name is copied before the object so that, with no base object, the duplicate still
        // refers by name.
        duplicate.setTotal(getTotal());
        duplicate.setBase(getBase());
        // now it is needed to copy the base object ...
        if (getBaseObject() != null)
            duplicate.setBaseObject(((BusinessItem) getBaseObject().deepCopy(copyArtifacts)));

        // return the created duplicate
        return duplicate;
    }

}
