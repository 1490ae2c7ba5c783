package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomAbstractConditional;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 *
 * Base class for conditionals, which may be attached to tab items for example.
 *
 */
public abstract class AbstractConditional extends ReportElement implements RangeOrConditionInterface, LabeledElementInterface {
    /**
     * All four properties stay null until set; null means unspecified.
     */
    private String name = null;
    private String label = null;
    private String scope = null; // "local" or "global"
    private Boolean shareable;

    /**
     * @return name of this RangeOrConditionInterface instance
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Set name for this RangeOrConditionInterface instance
     * @param name the name to set
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the label, implements LabeledElementInterface
     */
    @Override
    public String getLabelAttribute() {
        // This reads and writes the same field as getLabel/setLabel, so the two pairs can never
        // disagree.
        return label;
    }

    /**
     * @param label label to set, implements LabeledElementInterface
     */
    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }

    /**
     * @return true if this AbstractConditional is sharable. Sharable defaults to "false".
     */
    public boolean isShareable() {
        // The Boolean is coerced, so an unset value reads as false. Use isShareableAsBoolean to
        // tell unset apart from false.
        return coerce(shareable);
    }

    /**
     * @return the shareable setting of this AbstractConditional, or <code>null</code> if unspecified
     */
    public Boolean isShareableAsBoolean() {
        return shareable;
    }

    /**
     * Sets whether this AbstractConditional can be shared with other AbstractConditional instances.
     * @param shareable Boolean value that sets whether this AbstractConditional can be shared.
     */
    public void setShareable(Boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * Enumeration for the types of scope which a conditional can have.<br>
     * <li><b>local</b></li> only valid in the tab item in which it was declared<br>
     * <li><b>global</b></li> valid throughout the report.<br>
     */
    public enum Scope {
        local("local"),
        global("global");

        private String _key;

        /**
         * Enumerator, for fixed scope environment
         * @param key  String value
         */
        Scope(String key) {
            _key = key;
        }

        /**
         * @return list of all defined Scope Enum names
         */
        static public String list() {
            // Joins the keys with ", ", giving "local, global" for use in error messages.
            StringBuilder sb = new StringBuilder();
            for( Scope dt : Scope.values() ){
                if( sb.length() > 0 ) sb.append( ", " );
                sb.append( dt._key );
            }
            return sb.toString();
        }

        /**
         * @return true if the supplied key matches an enumerated name.
         */
        static boolean matchesKey( String key ){
            for( Scope s : Scope.values() ){
                // The comparison is exact and case-sensitive; a null key never matches.
                if( s._key.equals( key ) ){
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * @return the scope of this conditional
     */
    public String getScope() {
        return scope;
    }

    /**
     * Sets the scope of this AbstractConditional, either "local" or "global".
     * @param scope
     */
    public void setScope( String scope ){
        setScope( scope, false );
    }

    /**
     * Sets the scope of this AbstractConditional, either "local" or "global".
     * @param scope the scope value
     * @param lenient passed on when reporting an invalid scope value
     */
    public void setScope( String scope, boolean lenient  ){
        // Null is accepted and clears the scope. Any other value must equal "local" or "global"
        // exactly, case included. When it does not, the stored scope is left unchanged and the
        // value is reported along with the list of valid keys.
        if( scope != null && !Scope.matchesKey( scope )) {
            reportInvalidArgument("bireport.models.condition.scope.fmt", scope, Scope.list(), lenient);
        } else {
            this.scope = scope;
        }
    }

    /**
     * Assumes that the ReportElementVisitorInterface style is 'wrap'
     * @param visitor the ReportElementVisitorInterface wrapper instance
     * @return Continuation instance, stop/skip/next
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // A stop or skip from the superclass is passed back; this class adds no children of its
        // own to visit.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if( c != ReportElementVisitorInterface.Continuation.next ){
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * @return the children as provided by the superclass
     */
    @Override
    public List getChildren(){
        return super.getChildren();
    }

    /**
     * Fill in a Rom bean with the related properties which have been set in this instance.
     * @param createdBean the Rom bean which will be populated
     * @param dictionary a map from previously created BireportModel Element Type instances to ROM Bean Type instances.
     */
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The superclass fills its part of the bean first. The cast assumes the caller created a
        // RomAbstractConditional.
        super.fillRomBean(createdBean, dictionary);
        RomAbstractConditional bean = (RomAbstractConditional)createdBean;

        bean.setName( getName() );
        // The Boolean form is written so that an unset value stays null in the bean rather than
        // becoming false.
        bean.setShareable( isShareableAsBoolean() );
        bean.setLabel( getLabel() );
        bean.setScope( getScope() );
    }

    /**
     * Fill in the bireport model element from the ROM bean
     * @param romBean The ROM bean to be processed
     * @param beanToElementMap the map of previously processed ROM bean types
     * @return Bireport "model" element instance, so that it can be used by the caller.
     */
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap ) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractConditional bean = (RomAbstractConditional)romBean;

        setName( bean.getName() );
        setShareable( bean.isShareableAsBoolean() );
        setLabel( bean.getLabel() );
        // The scope goes through the strict setter, so a bean scope other than local or global is
        // reported, not stored.
        setScope( bean.getScope() );

        return this;
    }

    /**
     * Copies the shareable, label and scope properties into the duplicate of a derived class.
     *
     * @param copyArtifacts object to accumulate internal clone "diffs"
     * @param duplicateElement cloned instance of derived class
     * @return copy of original ReportElement
     * @throws ReportDeepCopyException
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass copy comes first and gives back the duplicate to fill.
        AbstractConditional dup = (AbstractConditional) super.fillDeepCopy(copyArtifacts, duplicateElement);

        dup.setShareable( isShareableAsBoolean() );
        dup.setLabel( getLabel() );
        dup.setScope( getScope() );
        return dup;
    }
}
