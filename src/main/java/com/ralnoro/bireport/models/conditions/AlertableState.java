package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.conditions.range.AttrRange;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 *
 * An alertable state of a report, defined by a name, a label, a clause (an If, AttrRange or other
 * AlertableClauseInterface instance) and its evaluation and hold interval settings.
 *
 */
public class AlertableState
extends ReportElement
implements InternallyReferringInterface, UniquelyNamedElementInterface, SurrogateReferrerInterface {
    private String  name;               // identifies AlertableState instance in the AlertableStates list
    private String  label;              // label associated with this AlertableState value
    private String  clause;             // name of the clause associated with the Alert type
    /**
     * clauseObject takes precedence over clause. While it is set, clause is kept null and
     * getClause reports the object's name.
     */
    private Object  clauseObject;       // variably an If, AttrRange or other AlertableClauseInterface instance
    private StrategyProperty evaluationStrategy;
    private UnitProperty     intervalUnit;
    private StrategyProperty holdIntervalStrategy;
    private UnitProperty     holdIntervalUnit;
    /**
     * Intervals are nullable; null means unspecified, and the int getters read it as 0.
     */
    private Integer evaluationInterval;
    private Integer holdInterval;

    public AlertableState()
    {
        super();
    }

    /**
     * Returns the specified evaluation interval or <tt>0</tt> if the evaluation interval is unspecified
     * @return the specified evaluation interval or <tt>0</tt> if the evaluation interval is unspecified
     */
    public int getEvaluationInterval() {
        return coerce(evaluationInterval);
    }

    /**
     * Returns the specified evaluation interval
     * @return the specified evaluation interval or <code>null</code> if the evaluation interval is unspecified
     */
    public Integer getEvaluationIntervalAsInteger() {
        return evaluationInterval;
    }

    /**
     * Sets the specified evaluation interval or <code>null</code> for unspecified
     * @param interval the specified evaluation interval or <code>null</code> for unspecified
     */
    public void setEvaluationInterval(Integer interval) {
        this.evaluationInterval = interval;
    }

    /**
     * Sets the specified evaluation interval
     * @param interval the specified evaluation interval
     */
    public void setEvaluationInterval(int interval) {
        this.evaluationInterval = interval;
    }

    /**
     * Returns the specified hold interval or <tt>0</tt> if the hold interval is unspecified
     * @return the specified hold interval or <tt>0</tt> if the hold interval is unspecified
     */
    public int getHoldInterval() {
        return coerce(holdInterval);
    }

    /**
     * Returns the specified hold interval
     * @return the specified hold interval or <code>null</code> if the hold interval is unspecified
     */
    public Integer getHoldIntervalAsInteger() {
        return holdInterval;
    }

    /**
     * Sets the specified hold interval or <code>null</code> for unspecified
     * @param interval the specified hold interval or <code>null</code> for unspecified
     */
    public void setHoldInterval(Integer interval) {
        this.holdInterval = interval;
    }

    /**
     * Sets the specified hold interval
     * @param interval the specified hold interval
     */
    public void setHoldInterval(int interval) {
        this.holdInterval = interval;
    }

    /**
     * Enumeration for the interval strategy of an alertable state.<br>
     * <li><b>systemControlled</b></li><br>
     * <li><b>fixedInterval</b></li><br>
     */
    public enum StrategyProperty {
        systemControlled("systemControlled"),
        fixedInterval("fixedInterval");

        private String tag;

        /**
         * @return Canonical spelling of enumeration's sole attribute
         */
        public String getTag() {
            return tag;
        }

        /**
         * Enumerator, for fixed strategy type environment
         * @param tag  String value
         */
        StrategyProperty( String tag ) {
            this.tag = tag;
        }

        /**
         * @return list of all defined Strategy Enum tags
         */
        static public String list() {
            // Gives "systemControlled, fixedInterval" for use in error messages.
            StringBuilder sb = new StringBuilder();
            for( StrategyProperty dt : StrategyProperty.values() ){
                if( sb.length() > 0 ) sb.append( ", " );
                sb.append( dt.tag );
            }
            return sb.toString();
        }

        /**
         * @return the enumerated value whose tag matches the supplied tag, or <code>null</code> if none matches.
         */
        static public StrategyProperty lookup( String tag ){
            // The match is exact and case-sensitive. A null tag matches nothing and returns null.
            for( StrategyProperty g : StrategyProperty.values() ){
                if( g.getTag().equals( tag ) ){
                    return g;
                }
            }
            return null;
        }
    }

    /**
     * Enumeration for the interval units of an alertable state.<br>
     * <li><b>second</b></li>
     * <li><b>minute</b></li>
     * <li><b>hour</b></li>
     * <li><b>day</b></li>
     */
    public enum UnitProperty {
        second("second"),
        minute("minute"),
        hour("hour"),
        day("day");

        private String tag;

        /**
         * @return Canonical spelling of enumeration's sole attribute
         */
        public String getTag() {
            return tag;
        }

        /**
         * Enumerator, for fixed unit type environment
         * @param tag  String value
         */
        UnitProperty(String tag ) {
            this.tag = tag;
        }

        /**
         * @return list of all defined Unit Enum tags
         */
        static public String list() {
            // Gives "second, minute, hour, day" for use in error messages.
            StringBuilder sb = new StringBuilder();
            for( UnitProperty dt : UnitProperty.values() ){
                if( sb.length() > 0 ) sb.append( ", " );
                sb.append( dt.tag );
            }
            return sb.toString();
        }

        /**
         * @return the enumerated value whose tag matches the supplied tag, or <code>null</code> if none matches.
         */
        static public UnitProperty lookup( String tag ){
            for( UnitProperty g : UnitProperty.values() ){
                if( g.getTag().equals( tag ) ){
                    return g;
                }
            }
            return null;
        }
    }

    /**
     * Create the ROM bean for this AlertableState instance
     * @param dictionary a ROM/BireportModel element association map
     * @return the appropriate ROM bean instance
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is returned, so each state yields at most one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomAlertableState newAlertableStateBean = new RomAlertableState();

        fillRomBean(newAlertableStateBean, dictionary);

        return newAlertableStateBean;
    }

    /**
     * Fill in a Rom bean from this element instance
     * @param createdBean the only-implicitly-derived class bean which fills in the Rom bean
     * @param dictionary element association map
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomAlertableState bean = (RomAlertableState)createdBean;

        bean.setName( getName() );
        bean.setLabel( getLabel() );

        bean.setEvaluationInterval( getEvaluationIntervalAsInteger() );
        bean.setHoldInterval( getHoldIntervalAsInteger() );
        bean.setEvaluationStrategy( evaluationStrategy != null ? evaluationStrategy.getTag() : null );
        bean.setIntervalUnit( intervalUnit != null ? intervalUnit.getTag() : null );

        bean.setClause( getClause() );
        // A clause object is turned into its own bean. When there is no object, only the clause
        // name set just above reaches the bean.
        if( clauseObject instanceof AlertableClauseInterface ) {
            bean.setClauseObject( ((ReportElement) clauseObject).makeRomBean( dictionary ) );
        }
        bean.setHoldIntervalStrategy( holdIntervalStrategy != null ? holdIntervalStrategy.getTag() : null );
        bean.setHoldIntervalUnit( holdIntervalUnit != null ? holdIntervalUnit.getTag() : null );
    }

    /**
     * Set this element's properties from the equivalent Rom Bean properties
     * @param romBean Rom bean to fill-in the data for this element
     * @param beanToElementMap map of this element to the Rom bean
     * @return element populated with data from the associated bean
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAlertableState bean = (RomAlertableState)romBean;

        setName( bean.getName() );
        setLabel( bean.getLabel() );

        setEvaluationInterval( bean.getEvaluationIntervalAsInteger() );
        setHoldInterval( bean.getHoldIntervalAsInteger() );
        // Null strategies and units in the bean are skipped, which leaves any values already set
        // in place. A non-null unknown tag is reported.
        if( bean.getEvaluationStrategy() != null ) {
            setEvaluationStrategy(bean.getEvaluationStrategy());
        }
        if( bean.getIntervalUnit() != null ) {
            setIntervalUnit( bean.getIntervalUnit() );
        }
        setClause( bean.getClause() );
        Object clauseObject = bean.getClauseObject();
        // An inline clause bean is built into a new element. Otherwise the clause is looked up by
        // name among elements already loaded.
        if( clauseObject != null ) {
            setClauseObject(ReportElementFactory.makeReportElement((RomReportElementInterface)clauseObject, beanToElementMap));
        } else {
            String referenceName = getClause();
            if( Utils.isNotEmpty(referenceName) ) {
                // The named element is looked up by clause name and must implement
                // UniquelyNamedElementInterface.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get( referenceName );
                if( unique != null ) {
                    this.setClauseObject(unique);
                } else {
                    // the named clause is not loaded yet, resolve it once all names are known
                    beanToElementMap.getReferenceResolvers().add( new PostponedNameResolver( this, referenceName ){
                        // This runs once all names are known. An unknown name leaves clauseObject
                        // null, and the clause name stays as loaded.
                        @Override
                        public void resolve( Map<String,ReportElement> names ) {
                            Object reference = names.get(super.getReference());
                            if( reference != null ) {
                                ((AlertableState) getReferringElement()).setClauseObject(reference);
                            }
                        }
                    });
                }
            }
        }
        if( bean.getHoldIntervalStrategy() != null ) {
            setHoldIntervalStrategy(bean.getHoldIntervalStrategy());
        }
        if( bean.getHoldIntervalUnit() != null ) {
            setHoldIntervalUnit( bean.getHoldIntervalUnit() );
        }

        return this;
    }

    /**
     * @return new instance of AlertableState, that is, recursively copied and new object identifiers (OIDs)
     */
    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException {
        AlertableState duplicate = new AlertableState();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    /**
     * @param copyArtifacts Proxy for all diffs between this instance and the current duplicate instance.
     * @param duplicateElement Proxy for the ReportElement duplicate
     * @return new instance of AlertableState, that is, recursively copied and new object identifiers (OIDs)
     */
    @Override
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException {
        AlertableState duplicate = (AlertableState) super.fillDeepCopy( copyArtifacts, duplicateElement );

        duplicate.setName(getName());
        duplicate.setLabel( getLabel() );

        duplicate.setEvaluationInterval( getEvaluationIntervalAsInteger() );
        duplicate.setHoldInterval( getHoldIntervalAsInteger() );
        // Enum values are shared between original and duplicate, since enum constants are
        // singletons.
        duplicate.setEvaluationStrategy( getEvaluationStrategy() );
        duplicate.setIntervalUnit( getIntervalUnit() );
        duplicate.setClause( getClause() );

        // Only If and AttrRange clauses are deep-copied. Another clause type leaves the duplicate
        // with just the name copied on the line above.
        if( clauseObject instanceof If ) {
            duplicate.setClauseObject( (If)((If)getClauseObject()).deepCopy( copyArtifacts ) );
        } else if( clauseObject instanceof AttrRange ) {
            duplicate.setClauseObject( (AttrRange)((AttrRange)getClauseObject()).deepCopy( copyArtifacts ) );
        }
        duplicate.setHoldIntervalStrategy( getHoldIntervalStrategy() );
        duplicate.setHoldIntervalUnit( getHoldIntervalUnit() );

        return duplicate;
    }

    /**
     * Check for a reference to the given element, either by object or by clause name
     * @param element - element to check for a reference
     */
    @Override
    public boolean hasReferenceTo( NamedElementInterface element ) {
        // The element matches if it is the clause object itself or if its name equals the clause
        // name. The element's name must not be null.
        return element == getClauseObject() || element.getName().equals( getClause() );
    }

    /**
     * Check for a name reference to something else
     * @param elementName - unique element name to check for a reference
     */
    @Override
    public boolean hasReferenceTo( String elementName ) {
        // elementName must not be null; a null clause never matches.
        return elementName.equals( getClause() );
    }
    /**
     * Modifies an element's reference to a specified peer or parent when duplicating a model, from-to mapping.
     * @param fromElement element from which to perform the change
     * @param toElement element to which to perform the change
     * @param purpose purpose of the reference change
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // The reference changes only when the old element is a clause type whose name equals this
        // clause, and only when the purpose matches 2, the same purpose recorded in
        // collectReferences.
        if( fromElement instanceof AlertableClauseInterface && ((NamedElementInterface)fromElement).getName().equals( getClause() ) ) {
            if( ReferenceByName.isMatchingPurpose(purpose, 2)) {
                setClauseObject(toElement);
            }
        }
    }

    @Override
    public void collectReferences( List<ReferenceByName> collected ) {
        // A reference is recorded only when a clause name exists, taken from either the object or
        // the stored name.
        if( getClause() != null ) {
            // The clause object may be null here when only the name is known; the reference still
            // carries the name.
            collected.add(new ReferenceByName(this, (NamedElementInterface)getClauseObject(), getClause(), 2 ) );
        }
    }

    /**
     * Assumes that the ReportElementVisitorInterface style is 'wrap'
     * @param visitor the ReportElementVisitorInterface wrapper instance
     * @return Continuation instance, stop/skip/next
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // A stop or skip from the superclass is passed back; the clause object is not visited from
        // here.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if( c != ReportElementVisitorInterface.Continuation.next ){
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }
    /**
     * @return name of AlertableState instance that identifies it in the AlertableStates list
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name Name of AlertableState instance that identifies it in the AlertableStates list
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return value of the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label value for the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return name of clause.
     */
    public String getClause() {
        // The object's name takes precedence. Any clauseObject must implement
        // UniquelyNamedElementInterface for this cast to work.
        if( clauseObject != null ) {
            return ((UniquelyNamedElementInterface)clauseObject).getName();
        }
        return clause;
    }

    /**
     * Sets the clause reference by name
     * <li>clause - name of the clause instance providing conditional limits</li>
     * @param clause
     */
    public void setClause(String clause) {
        // The current object is dropped only when a non-empty name differs from its name. A null
        // or empty name leaves the object in place, and getClause still returns the object's name.
        if( Utils.isNotEmpty(clause) && !clause.equals( getClause( ) ) ) {
            clauseObject = null;
        }
        this.clause = clause;
    }

    /**
     * @return the clauseObject which may be either attrRange or if.
     */
    public Object getClauseObject() {
        return clauseObject;
    }

    /**
     * Sets the clause attribute which may be either attrRange or if.
     * @param clauseObject the clause attribute to set
     * @throws IllegalArgumentException
     */
    public void setClauseObject(Object clauseObject) {
        // Only AlertableClauseInterface instances or null are accepted. Anything else throws, and
        // the current clause is left unchanged.
        if( clauseObject != null && !(clauseObject instanceof AlertableClauseInterface) ){
            throw new IllegalArgumentException(Utils.processFormat( "bireport.models.conditions.alertableState.txt", "" ));
        }
        this.clauseObject = clauseObject;
        // Setting an object clears the stored name, keeping the rule that at most one of the two
        // is in use. Setting null keeps the stored name.
        if( this.clauseObject != null ) {
            this.clause = null;
        }
    }

    /**
     * @return the evaluationStrategy as a StrategyProperty
     */
    public StrategyProperty getEvaluationStrategy(){
        return evaluationStrategy;
    }

    /**
     * @param strategy the evaluationStrategy to set
     */
    public void setEvaluationStrategy(String strategy) {
        setEvaluationStrategy(strategy, false);
    }

    /**
     * @param strategy the evaluationStrategy to set
     */
    public void setEvaluationStrategy(String strategy, boolean lenient) {
        // Null clears the strategy. An unknown tag is reported and leaves the current value
        // unchanged.
        if( strategy != null ) {
            StrategyProperty lookup = StrategyProperty.lookup(strategy);
            if( lookup == null ) {
                reportInvalidArgument( "bireport.models.conditions.strategy.fmt", strategy, StrategyProperty.list(), lenient);
            } else {
                setEvaluationStrategy(lookup);
            }
        } else {
            evaluationStrategy = null;
        }
    }

    /**
     * @param strategy the evaluationStrategy to set
     */
    public void setEvaluationStrategy(StrategyProperty strategy) {
        evaluationStrategy = strategy;
    }

    /**
     * @return the intervalUnit as a UnitProperty
     */
    public UnitProperty getIntervalUnit() {
        return intervalUnit;
    }

    /**
     * @param unit the intervalUnit to set
     */
    public void setIntervalUnit(String unit) {
        setIntervalUnit(unit, false);
    }

    /**
     * @param unit the intervalUnit to set
     */
    public void setIntervalUnit(String unit, boolean lenient) {
        // Null clears the unit. An unknown tag is reported and leaves the current value unchanged.
        if( unit != null ) {
            UnitProperty lookup = UnitProperty.lookup(unit);
            if( lookup == null ) {
                reportInvalidArgument( "bireport.models.conditions.unit.fmt", unit, UnitProperty.list(), lenient);
            } else {
                setIntervalUnit(lookup);
            }
        } else {
            intervalUnit = null;
        }
    }

    /**
     * @param unit the intervalUnit to set
     */
    public void setIntervalUnit(UnitProperty unit) {
        intervalUnit = unit;
    }

    /**
     * @return the holdIntervalStrategy as a StrategyProperty
     */
    public StrategyProperty getHoldIntervalStrategy(){
        return holdIntervalStrategy;
    }

    /**
     * @param strategy the holdIntervalStrategy to set
     */
    public void setHoldIntervalStrategy(String strategy) {
        setHoldIntervalStrategy(strategy, false);
    }

    /**
     * @param strategy the holdIntervalStrategy to set
     */
    public void setHoldIntervalStrategy(String strategy, boolean lenient) {
        // Same rule as the evaluation strategy, but reported with the hold-strategy message key.
        if( strategy != null ) {
            StrategyProperty lookup = StrategyProperty.lookup(strategy);
            if( lookup == null ) {
                reportInvalidArgument( "bireport.models.conditions.holdStrategy.fmt", strategy, StrategyProperty.list(), lenient);
            } else {
                setHoldIntervalStrategy(lookup);
            }
        } else {
            holdIntervalStrategy = null;
        }
    }

    /**
     * @param strategy the holdIntervalStrategy to set
     */
    public void setHoldIntervalStrategy(StrategyProperty strategy) {
        holdIntervalStrategy = strategy;
    }

    /**
     * @return the holdIntervalUnit as a UnitProperty
     */
    public UnitProperty getHoldIntervalUnit() {
        return holdIntervalUnit;
    }

    /**
     * @param unit the holdIntervalUnit to set
     */
    public void setHoldIntervalUnit(String unit) {
        setHoldIntervalUnit(unit, false);
    }

    /**
     * @param unit the holdIntervalUnit to set
     */
    public void setHoldIntervalUnit(String unit, boolean lenient) {
        // Same rule as the interval unit, but reported with the hold-unit message key.
        if( unit != null ) {
            UnitProperty lookup = UnitProperty.lookup(unit);
            if( lookup == null ) {
                reportInvalidArgument( "bireport.models.conditions.holdUnit.fmt", unit, UnitProperty.list(), lenient);
            } else {
                setHoldIntervalUnit(lookup);
            }
        } else {
            holdIntervalUnit = null;
        }
    }

    /**
     * @param unit the holdIntervalUnit to set
     */
    public void setHoldIntervalUnit(UnitProperty unit) {
        holdIntervalUnit = unit;
    }

    /**
     * @param collection the "proto replacement" collection of objects
     */
    @Override
    public boolean substituteAsReferrerFor( List<AbstractReference> collection ) {
        // References are redirected through this state toward a VisualElement, as done by
        // addSurrogateReference.
        return addSurrogateReference( this, collection, VisualElement.class );
    }

}
