package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableState;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableStates;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * List of alertable states for a report. An empty list is reported as a semantic validation failure.
 *
 */
public class AlertableStates
extends ReportElement
implements ReportElementListInterface<AlertableState>, SemanticValidationInterface {

    /**
     * An empty list is reported as a failure of this element; a list with one or more states adds
     * nothing to sve.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {
        if( alertableStateList.size() == 0 ) {
            sve.empty( this );
        }
    }

    /**
     * The child list is bound to this instance and is never replaced, so the setter and the
     * loaders change only its contents. The accessor lets the list reach the same list on another
     * AlertableStates instance.
     */
    List<AlertableState> alertableStateList = new ChildElementList<AlertableState>(this, AlertableStates.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((AlertableStates)otherElement).getAlertableStateList();
        }
    });

    /**
     * Assumes that the ReportElementVisitorInterface style is 'wrap'
     * @param visitor the ReportElementVisitorInterface wrapper instance
     * @return Continuation instance, stop/skip/next
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // The superclass visit runs first; a stop or skip from it ends this visit before any child
        // is visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if( c != ReportElementVisitorInterface.Continuation.next ){
            return c;
        }
        // Children are offered to the visitor in list order. Only stop ends the loop early; a skip
        // from one child still lets its later siblings be visited.
        for( AlertableState q : alertableStateList ){
            c = visitor.down(q);
            if( c == ReportElementVisitorInterface.Continuation.stop ){
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    public AlertableStates() {
    }

    /**
     * Create the ROM bean for this AlertableStates instance
     * @param dictionary a ROM/BireportModel element association map
     * @return the appropriate ROM bean instance
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is returned as is, so each element is turned into at
        // most one ROM bean. A shared element then maps to one bean, not to copies.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomAlertableStates newAlertableStatesBean = new RomAlertableStates();

        fillRomBean(newAlertableStatesBean, dictionary);

        return newAlertableStatesBean;
    }

    /**
     * Fill in a Rom bean from this element instance
     * @param createdBean the only-implicitly-derived class bean which fills in the Rom bean
     * @param dictionary element association map
     */
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomAlertableStates bean = (RomAlertableStates)createdBean;

        // A fresh ArrayList is built and handed to the bean, so the bean never holds this
        // element's child list itself.
        List<RomAlertableState> listRomAlertableState = new ArrayList<RomAlertableState>();
        for( AlertableState element : this.getAlertableStateList() ){
            listRomAlertableState.add( (RomAlertableState)element.makeRomBean( dictionary ) );
        }
        bean.setAlertableStateList(listRomAlertableState);
    }

    /**
     * Populate the AlertableStates instance from the equivalent ROM Bean
     * @param romBean contains a list of alertable states.
     * @param beanToElementMap dictionary of element instances populated during model creation
     * @return populated version of this instance
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomAlertableStates bean = (RomAlertableStates)romBean;

        List<RomAlertableState> listRomParms = bean.getAlertableStateList();

        // A bean without a list leaves this instance with no states, which the semantic check
        // above then reports as empty.
        if (listRomParms != null) {
            for (RomAlertableState childRomParm : listRomParms) {
                // New states are appended; states already present before the load are kept.
                alertableStateList.add( (AlertableState) ReportElementFactory.makeReportElement(childRomParm, beanToElementMap) );
            }
        }

        return this;
    }

    /**
     * @return new instance of AlertableStates, that is, recursively copied and new object identifiers (OIDs)
     */
    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException {
        AlertableStates duplicate = new AlertableStates();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    /**
     * @param copyArtifacts Proxy for all diffs between this instance and the current duplicate instance.
     * @param duplicateElement Proxy for the ReportElement duplicate
     * @return new instance of AlertableStates, that is, recursively copied and new object identifiers (OIDs)
     */
    @Override
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException {
        AlertableStates duplicate = (AlertableStates)super.fillDeepCopy( copyArtifacts, duplicateElement );

        // Each state is deep-copied, so the duplicate owns new children, not shared ones.
        for( Object subEl: this.getAlertableStateList() ) {
            AlertableState nextAlertableState = (AlertableState)subEl;
            duplicate.getAlertableStateList().add( (AlertableState)nextAlertableState.deepCopy( copyArtifacts ) );
        }

        return duplicate;
    }

    /**
     * @return the alertableStateList of alertable states defined by the AlertableStates instance
     */
    public List<AlertableState> getAlertableStateList() {
        return alertableStateList;
    }

    /**
     * @param alertableStateList of alertable states defined by the AlertableStates instance
     */
    public void setAlertableStateList(List<AlertableState> alertableStateList) {
        // the child list itself is kept, only its contents are replaced
        if( this.alertableStateList == alertableStateList ){
            return;
        }
        // Null clears the list and adds nothing.
        this.alertableStateList.clear();
        if( alertableStateList != null ){
            this.alertableStateList.addAll( alertableStateList );
        }
    }

    /**
     * Adds an AlertableState instance to this class's internal collection
     * @param alertableState AlertableState instance to add
     */
    @Override
    public void add(AlertableState alertableState) {
        alertableStateList.add( alertableState );
    }

    /**
     * Follows the Java collections retrieval idiom.
     * @param index for retrieving this AlertableStates instance out of the internal collection
     * @return the AlertableState object, or <code>null</code> if the index is past the end of the list
     */
    @Override
    public AlertableState get( int index ) {
        // An index at or past the end gives null instead of an exception. A negative index is
        // passed on to the list and fails there.
        if( index < alertableStateList.size() ){
            return alertableStateList.get( index );
        }
        return null;
    }

    /**
     * @return the number of elements in the internal list
     */
    @Override
    public int size(){
        return getAlertableStateList().size();
    }

	/**
	 * Returns <tt>true</tt> if this AlertableStates list contains the specified AlertableState element. More formally, returns <tt>true</tt>
	 * if and only if this list contains at least one element <tt>e</tt> such that <tt>(o==null ? e==null : o.equals(e))</tt>.
	 * <p>This method calls the contains method of the underlying list and returns the result
	 * @param parameter an alertable state parameter
	 * @return <tt>true</tt> only if this AlertableStates instance contains the specified AlertableState element
	 */
	@Override
	public boolean contains(AlertableState parameter) {
		return alertableStateList.contains(parameter);
	}
}
