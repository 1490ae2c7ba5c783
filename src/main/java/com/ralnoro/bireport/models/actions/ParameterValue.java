/*
 * Models one action parameter value: an optional send format tag checked against SendValueFormat,
 * a unique level name, and a reference to a business item held either as a bare name or as an
 * attached object. The name and object fields work as a pair: attaching an object clears the
 * stored name, and getVariable then reports the object's name, so the reference is read through
 * getVariable. The same three values are written to a RomParameterValue bean and read back from
 * one, with the reference resolved at once, through the dictionary, or by a queued resolver. They
 * are also carried into deep copies, while the reference methods let name lookups find, report and
 * retarget the item.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomParameterValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class ParameterValue extends ReportElement implements InternallyReferringInterface, SurrogateReferrerInterface {
	
     /**
     * A value format. One of {binned, formatted, raw}.
     *
     */
    public enum SendValueFormat {
        binned("binned"),
        formatted("formatted"),
        raw("raw");

        /**
         * Tag text used when matching and listing formats; for all three constants it equals the
         * constant name.
         */
        private String _tag;
        public String getTag() {
            return _tag;
        }

        SendValueFormat(String tag) {
            _tag = tag;
        }

        /**
         * Joins every tag in declaration order with a comma and a space, giving "binned,
         * formatted, raw" for the message setSendAs reports on an unknown format.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (SendValueFormat dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Exact, case-sensitive linear match, so "Raw" or a null tag yields null rather than an
         * exception; setSendAs uses that null to detect an invalid value.
         */
        public static SendValueFormat lookup(String tag) {
            for (SendValueFormat svf : values()) {
                if (svf.getTag().equals(tag))
                    return svf;
            }
            return null;
        }
    }

    /**
     * Holds either null, meaning no format is chosen, or one of the SendValueFormat tags, since
     * setSendAs stores nothing else.
     */
    private String sendAs = null;

    private String uniqueLevelName;

    /**
     * Name of the referenced item, kept only while no object is attached, because
     * setVariableObject nulls it once a non-null object is set.
     */
    private String variable;
    private BusinessItemReferentInterface variableObject;

    public String getSendAs() {
        return sendAs;
    }

    public void setSendAs(String sendAs) {
        setSendAs(sendAs, false);
    }

    /**
     * Null is stored and clears the format. An unknown tag such as "bins" leaves the current value
     * untouched and is passed to reportInvalidArgument, together with the allowed list and the
     * lenient flag.
     */
    public void setSendAs(String sendAs, boolean lenient) {
        if (sendAs != null && SendValueFormat.lookup(sendAs) == null)
            reportInvalidArgument("bireport.models.actions.sendAs.fmt", sendAs, SendValueFormat.list(), lenient);
        else
            this.sendAs = sendAs;
    }

    /**
     * Role code carried by the single ReferenceByName entry this class reports.
     */
    protected static final int REFERENCE_ROLE_Variable = 20;

    /**
     * Answers true if this parameterValue refers to the given element, either directly
     * or in some nested fashion.
     */
    public boolean hasReferenceTo(NamedElementInterface element)
    {
    	// Matches by identity with the attached object or by equal names; because getVariable
    	// yields the object's name, a different element that shares that name also matches.
    	return (element == getVariableObject() || element.getName().equals(getVariable()));
    }

    /**
     * Answers true if this parameterValue refers to the given element, either directly
     * or in some nested fashion.
     */
    public boolean hasReferenceTo(String elementName)
    {
    	return elementName.equals(getVariable());
    }

    /**
     * If this reference object refers to fromElement, it will now point to toElement instead.
     */
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
    	// The purpose argument is ignored here. On a name match, toElement must implement
    	// BusinessItemReferentInterface or the cast fails, and attaching it replaces the stored
    	// name.
    	if (fromElement instanceof BusinessItemReferentInterface)
    	{
	    	if (((NamedElementInterface)fromElement).getName().equals(getVariable()))
	    		setVariableObject((BusinessItemReferentInterface)toElement);
    	}
    }
    
    public void collectReferences(List<ReferenceByName> collected)
    {
        // Nothing is reported when neither a name nor an object is set; otherwise one entry
        // carries the object, possibly null, together with the name.
        if (getVariable() != null)
            collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), REFERENCE_ROLE_Variable));
    }
    


    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
    	// A continuation other than next from the base visit is handed back unchanged; this class
    	// visits nothing further, so next is returned otherwise.
    	ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    	if (c != ReportElementVisitorInterface.Continuation.next)
    		return c;
    	
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted under its key returns that bean, so repeated conversion of
        // the same element yields one bean.
        if (dictionary.containsKey(this.getKey()))
            return (RomReportElementInterface)dictionary.get(this.getKey());

        RomParameterValue newParameterValueBean = new RomParameterValue();
        fillRomBean(newParameterValueBean, dictionary);
        return newParameterValueBean;
    }
    
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomParameterValue bean = (RomParameterValue)createdBean;
        
        bean.setSendAs(this.getSendAs());
        bean.setUniqueLevelName(this.getUniqueLevelName());
        bean.setVariable(this.getVariable());
        // The item is converted through the same dictionary, which lets its own makeRomBean reuse
        // a bean that already exists for it.
        if (this.getVariableObject() != null)
            bean.setVariableObject((RomBusinessItemReferentInterface)variableObject.makeRomBean(dictionary));
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomParameterValue bean = (RomParameterValue)romBean;
        this.setSendAs(bean.getSendAs());
        this.setUniqueLevelName(bean.getUniqueLevelName());
        // The name is set before the object; if an embedded object follows, setVariableObject
        // clears this name again.
        this.setVariable(bean.getVariable());
        RomBusinessItemReferentInterface beanVarObj = bean.getVariableObject();
        if (beanVarObj != null)
            this.setVariableObject((BusinessItemReferentInterface)ReportElementFactory.makeReportElement(beanVarObj, beanToElementMap));
        else {
            String varname = this.getVariable();
            // With no embedded object, a non-empty name is looked up among the elements already
            // loaded, and the element found must implement both UniquelyNamedElementInterface and
            // BusinessItemReferentInterface.
            if (Utils.isNotEmpty(varname)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(varname);
                if (unique != null) {
                    this.setVariableObject((BusinessItemReferentInterface) unique);
                } else {
                    // An unknown name is queued on the dictionary's resolvers; if the name is
                    // still missing from the map passed to resolve, the reference stays a bare
                    // name.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, varname) {
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItemReferentInterface varObj = (BusinessItemReferentInterface)names.get(getReference());
                            if (varObj != null)
                                ((ParameterValue)getReferringElement()).setVariableObject(varObj);
                        }
                    });
                }
            }
        }
        return this;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ParameterValue duplicate = new ParameterValue();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills a caller-supplied duplicate after the base class has filled the inherited state;
     * deepElementCopy supplies a fresh ParameterValue here.
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ParameterValue duplicate = (ParameterValue)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setSendAs(this.getSendAs());
        duplicate.setUniqueLevelName(this.getUniqueLevelName());
        duplicate.setVariable(this.getVariable());
        // The item is copied through copyArtifacts rather than shared, and attaching the copy
        // clears the name copied just above.
        if (variableObject != null)
            duplicate.setVariableObject((BusinessItemReferentInterface)variableObject.deepCopy(copyArtifacts));
        return duplicate;
    }

    public String getUniqueLevelName() {
        return uniqueLevelName;
    }

    public void setUniqueLevelName(String uniqueLevelName) {
        this.uniqueLevelName = uniqueLevelName;
    }

    public String getVariable() {
        // The attached object's name takes precedence: with an object named "Region" attached,
        // this returns "Region" whatever the stored name is.
        if (variableObject != null)
            return variableObject.getName();
        return variable;
    }

    /**
     * A null or empty name never drops the object, and while the object stays attached such a
     * value is hidden by getVariable. With "Region" attached, setVariable("Product") drops the
     * object, but setVariable("Region") keeps it.
     */
    public void setVariable(String variable) {
        // If we are changing the reference, flush any cached object reference
        if (Utils.isNotEmpty(variable) && !variable.equals(getVariable()))
            this.variableObject = null;
        this.variable = variable;
    }

    public BusinessItemReferentInterface getVariableObject() {
        return variableObject;
    }

    public void setVariableObject(BusinessItemReferentInterface variableObject) {
        // A null object leaves the stored name in place, so the reference falls back to that name.
        this.variableObject = variableObject;
        if (this.variableObject != null)
            this.variable = null;
    }

    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements)
    {
        // Delegates to the inherited addSurrogateReference, passing ActionParameter.class, and
        // returns its result.
        return addSurrogateReference(this, collectedElements, ActionParameter.class);
    }
}
