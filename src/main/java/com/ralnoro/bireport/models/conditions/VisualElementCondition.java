package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableStates;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameters;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopes;
import com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

//CHECKSTYLE:OFF
/**
 * Java class for VE_CONDITION_values complex type.
 */
//CHECKSTYLE:ON
public class VisualElementCondition extends ReportElement implements
        InternallyReferringInterface, SurrogateReferrerInterface, SurrogateReferentInterface {

    /**
     * Owned children such as conditionParameters, graphConditionUsage, alertableStates and
     * conditionScopes are re-parented to this condition by their setters. referenceObject and
     * applyToVariableObject are links to elements owned elsewhere, so they are never re-parented
     * here.
     */
    private ConditionParameters conditionParameters;
    private AlertableStates alertableStates;
    private String attributeMap;
    /**
     * The name half of the reference pair. While referenceObject is set this field is kept null
     * and getReference() returns the object's name instead.
     */
    private String reference;
    private RangeOrConditionInterface referenceObject;
    private GraphConditionUsage graphConditionUsage;
    private ConditionScopes conditionScopes;
    private Boolean nonVisual;
    private Boolean hidden;
    /**
     * The name half of the apply-to pair. It may hold "*" to mean all variables, and it is kept
     * null while applyToVariableObject is set.
     */
    private String applyToVariable;
    private BusinessItemOrPromptDefinitionInterface applyToVariableObject;

    /**
     * Gets the value of the nonVisual property. This is coerced to be boolean.
     * 
     * @return -- possible object is {@link Boolean }
     * 
     */
    public boolean isNonVisual() {
        // A null nonVisual reads as the coerced default here. Use isNonVisualAsBoolean() to tell
        // unset from false, as the bean and copy code do.
        return coerce(nonVisual);
    }
    /**
     * Gets the value of the nonVisual property.
     * 
     * @return -- possible object is {@link Boolean }
     * 
     */
    public Boolean isNonVisualAsBoolean() {
        return nonVisual;
    }
    /**
     * Sets the value of the nonVisual property.
     * 
     * @param value -- allowed object is {@link Boolean }
     * 
     */
    public void setNonVisual(Boolean value) {
        this.nonVisual = value;
    }

    /**
     * Gets the value of the hidden property. This is coerced to be boolean.
     * @return -- possible object is {@link Boolean }
     */
    public boolean isHidden() {
        return coerce(hidden);
    }

    /**
     * Gets the value of the hidden property.
     * @return -- possible object is {@link Boolean }
     */
    public Boolean isHiddenAsBoolean() {
        return hidden;
    }
    /**
     * Sets the value of the hidden property.
     * @param value -- allowed object is {@link Boolean }
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    /**
     * Get the value of the applyToVariable property.
     * @return -- possible object is {@link String }
     */
    public String getApplyToVariable() {
        //The visual element condition may hold:
        //(a) a name: applyToVariable,
        //(b) a singular link: applyToVariableObject,
        //(c) neither.
        if (applyToVariableObject != null) {
            // The link wins over the stored name, so a renamed linked element is reported by its
            // current name without touching applyToVariable.
            return applyToVariableObject.getName();
        }
        return applyToVariable;
    }

    /**
     * Sets the value of the applyToVariable property. 
     * @param value -- allowed object is {@link String }
     */
    public void setApplyToVariable(String value) {
        //If the string is contentful and different from existing, clear in order
        //to avoid a conflict.
        if (Utils.isNotEmpty(value) && !value.equals(getApplyToVariable())) {
            // An empty or null value leaves an existing link in place. Only a different non-empty
            // name drops the link, so getApplyToVariable() keeps returning the linked name in that
            // case.
            applyToVariableObject = null;
        }
        this.applyToVariable = value;
    }
    /**
     * Gets the object corresponding to applyToVariable.
     * @return -- possible object is {@link BusinessItemOrPromptDefinitionInterface }
     */
    public BusinessItemOrPromptDefinitionInterface getApplyToVariableObject() {
        return applyToVariableObject;
    }

    /**
     * Sets the link between a visual element and the variable it applies to.
     * @param applyTo -- allowed object is {@link BusinessItemOrPromptDefinitionInterface }
     */
    public void setApplyToVariableObject(BusinessItemOrPromptDefinitionInterface applyTo) {
        applyToVariableObject = applyTo;
        //state coexistence:  name and link are mutually exclusive
        if (applyTo != null) {
            // Setting a null link leaves the stored name as it is. So clearing the link falls back
            // to whatever name was held before.
            applyToVariable = null;
        }
    }

    /**
     * {@inheritDoc}
     * <p>Walks this reference.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        //visit conditionParameters, graphConditionUsage, alertableStates, conditionScopes
        if (conditionParameters != null) {
            // The children are visited in a fixed order and a stop from any one ends the walk at
            // once. A skip from a child does not stop its later siblings.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(conditionParameters)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (graphConditionUsage != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(graphConditionUsage)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (alertableStates != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(alertableStates)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (conditionScopes != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(conditionScopes)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * {@inheritDoc}
     * <p>{@link PromptDefinition}
     * <p>{@link BusinessItem}
     * <p>{@link RangeOrConditionInterface}
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        if (element instanceof BusinessItemOrPromptDefinitionInterface
                //doesn't matter if referrer is by name
                && hasReferenceTo(element.getName())) {
            return true;
        }
        // This throws if the element's name is null. If getReference() is null the result is false
        // rather than a match.
        return element instanceof RangeOrConditionInterface && ((RangeOrConditionInterface) element).getName().equals(getReference());
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must be non-null. A "*" apply-to name matches only the literal "*".
        if (elementName.equals(getApplyToVariable())) {
            return true;
        }
        return elementName.equals(getReference());
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // The name is compared before the link is replaced. Once setApplyToVariableObject runs,
        // getApplyToVariable() returns the new element's name, so a second call with the same
        // fromElement no longer matches.
        if (fromElement instanceof BusinessItemOrPromptDefinitionInterface) {
            //Target may be a name or link.  "from" object ought to match name.
            if (((BusinessItemOrPromptDefinitionInterface) fromElement).getName().equals(getApplyToVariable())
                    && ReferenceByName.isMatchingPurpose(purpose, 1)) {
                //forward reference
                setApplyToVariableObject((BusinessItemOrPromptDefinitionInterface) toElement);
            }
        }
        if (fromElement instanceof RangeOrConditionInterface) {
            if (((RangeOrConditionInterface) fromElement).getName().equals(getReference())
                    && ReferenceByName.isMatchingPurpose(purpose, 2)) {
                //forward reference
                setReferenceObject((RangeOrConditionInterface) toElement);
            }
        }
    }
    /**
     * Adds references susceptible to fidelity checking.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        //"applyToVariableObject" is made non-empty when there is external reference,
        //and kept synchronized with applyToVariable.
        if (getApplyToVariableObject() != null) {
            // Only a linked apply-to variable is collected. A bare name, including "*", is not
            // checked. The reference, however, is collected even while unlinked, in which case
            // getReferenceObject() is null.
            collected.add(new ReferenceByName(
                    this, getApplyToVariableObject(), getApplyToVariable(), 1));
        }
        if (getReference() != null) {
            collected.add(new ReferenceByName(
                    this, getReferenceObject(), getReference(), 2));
        }
    }

    /**
     * Returns relevant children for inspection.
     * @return a non-null list
     */
    @Override
    public List getChildren() {
        List children = super.getChildren();
        // graphConditionUsage is visited by welcome() but is not returned as a child here.
        Utils.appendToList(children, conditionParameters);
        Utils.appendToList(children, alertableStates);
        Utils.appendToList(children, conditionScopes);
        return children;
    }

    /**
     * Creates the corresponding ROM Bean.
     * @param dictionary -- records which elements have already been created
     * @return -- a new Bean.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the bean already made for this key lets shared elements map to one bean and
        // stops repeat creation. The new bean is not put into the dictionary here, so that
        // presumably happens in super.fillRomBean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomVisualElementCondition bean = new RomVisualElementCondition();
        fillRomBean(bean, dictionary);
        return bean;
    }

    /**
     * Fills in the Bean property values to match those of self.
     * @param createdBean -- a new bean
     * @param dictionary -- records which elements have already been created
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                    BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomVisualElementCondition bean = (RomVisualElementCondition) createdBean;

        //theirs = mine
        bean.setAttributeMap(getAttributeMap());
        bean.setHidden(isHiddenAsBoolean());
        // Both the name and the linked bean are written. The name comes from the link when one
        // exists, so the two agree in the bean.
        bean.setApplyToVariable(getApplyToVariable());
        bean.setReference(getReference());
        if (referenceObject != null) {
            bean.setReferenceObject((RomAbstractConditionalInterface) referenceObject.makeRomBean(dictionary));
        }
        if (conditionParameters != null) {
            bean.setConditionParameters((RomConditionParameters) conditionParameters.makeRomBean(dictionary));
        }
        if (graphConditionUsage != null) {
            bean.setGraphConditionUsage((RomGraphConditionUsage) graphConditionUsage.makeRomBean(dictionary));
        }
        if (alertableStates != null) {
            bean.setAlertableStates((RomAlertableStates) alertableStates.makeRomBean(dictionary));
        }
        if (conditionScopes != null) {
            bean.setConditionScopes((RomConditionScopes) conditionScopes.makeRomBean(dictionary));
        }
        if (applyToVariableObject != null) {
            bean.setApplyToVariableObject((RomBusinessItemOrPromptDefinitionInterface) applyToVariableObject.makeRomBean(dictionary));
        }
        bean.setNonVisual(isNonVisualAsBoolean());
    }

    /**
     * Fills in self's values to match the given bean.  If the referents have
     * not yet been loaded, it saves a note to establish references later.
     * @param romBean - a non-null bean corresponding to a visual element.
     * @param beanToElementMap - matches Java(tm) elements to Beans
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomVisualElementCondition bean = (RomVisualElementCondition) romBean;

        // The name is set before the object so that a later setReferenceObject can clear it. Doing
        // it the other way round would let a name that differs from the object's name drop the
        // link again.
        setReference(bean.getReference());

        setHidden(bean.isHiddenAsBoolean());
        // The apply-to name is loaded before the link for the same reason the reference name is
        // loaded before its object.
        setApplyToVariable(bean.getApplyToVariable());

        RomAbstractConditionalInterface beanRefObj = bean.getReferenceObject();
        if (beanRefObj != null) {
            setReferenceObject((RangeOrConditionInterface) ReportElementFactory.makeReportElement(beanRefObj, beanToElementMap));
        } else {
            //If element exists, use it.
            String ref = getReference();
            if (Utils.isNotEmpty(ref)) {
                // This lookup finds an element only if it was loaded earlier. Otherwise a resolver
                // is queued and runs once all names are known.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(ref);
                if (unique != null) {
                    setReferenceObject((RangeOrConditionInterface) unique);
                } else {
                    //Save a resolution process.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, ref) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // super.getReference() reads the name held by the resolver, not this
                            // condition's getReference().
                            RangeOrConditionInterface rangeOrCond = (RangeOrConditionInterface) names.get(super.getReference());
                            if (rangeOrCond != null) {
                                ((VisualElementCondition) getReferringElement()).setReferenceObject(rangeOrCond);
                            }
                        }
                    });
                }
            }
        }
        //copy object and keep name synchronized
        RomBusinessItemOrPromptDefinitionInterface applyToVariableObject = bean.getApplyToVariableObject();
        if (applyToVariableObject != null) {
            setApplyToVariableObject((BusinessItemOrPromptDefinitionInterface) ReportElementFactory.makeReportElement(applyToVariableObject, beanToElementMap));
        } else {
            String applyToVariableName = getApplyToVariable();
            //If name is "*", skip the lookup.
            if (!isStar(applyToVariableName) && Utils.isNotEmpty(applyToVariableName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(applyToVariableName);
                if (unique != null) {
                    setApplyToVariableObject((BusinessItemOrPromptDefinitionInterface) unique);
                } else {
                    //Save a resolution process.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, applyToVariableName) {
                        @Override
                        @SuppressFBWarnings("IA_AMBIGUOUS_INVOCATION_OF_INHERITED_OR_OUTER_METHOD")
                        public void resolve(Map<String, ReportElement> names) {
                            // Inside the anonymous resolver, getReference() is the resolver's own
                            // name, that is applyToVariableName. That is why the FindBugs
                            // ambiguity warning is suppressed.
                            BusinessItemOrPromptDefinitionInterface applyToVariable = (BusinessItemOrPromptDefinitionInterface) names.get(getReference());
                            // A name that still cannot be resolved leaves only the name stored and
                            // no link.
                            if (applyToVariable != null) {
                                ((VisualElementCondition) getReferringElement()).setApplyToVariableObject(applyToVariable);
                            }
                        }
                    });
                }
            }
        }

        // setAlertableStates and setConditionScopes do not detach a previous child, unlike the
        // other two setters. On a freshly loaded element there is nothing to detach.
        setAttributeMap(bean.getAttributeMap());
        if (bean.getConditionParameters() != null) {
            setConditionParameters((ConditionParameters) ReportElementFactory.makeReportElement(bean.getConditionParameters(), beanToElementMap));
        }
        if (bean.getGraphConditionUsage() != null) {
            setGraphConditionUsage((GraphConditionUsage) ReportElementFactory.makeReportElement(bean.getGraphConditionUsage(), beanToElementMap));
        }
        if (bean.getAlertableStates() != null) {
            setAlertableStates((AlertableStates) ReportElementFactory.makeReportElement(bean.getAlertableStates(), beanToElementMap));
        }
        if (bean.getConditionScopes() != null) {
            setConditionScopes((ConditionScopes) ReportElementFactory.makeReportElement(bean.getConditionScopes(), beanToElementMap));
        }
        setNonVisual(bean.isNonVisualAsBoolean());
        return this;
    }

    /**
     * {@inheritDoc}
     * @return - a non-null ReportElement
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        VisualElementCondition duplicateCondition = new VisualElementCondition();
        return fillDeepCopy(copyArtifacts, duplicateCondition);
    }
    /**
     * Fill in the element with values from the current object.
     * @param copyArtifacts - holder for elements already duplicated
     * @param duplicate -- a copy of current object (same class)
     * @return - the passed "duplicate" element (populated)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                    ReportElement duplicate) throws ReportDeepCopyException {
        VisualElementCondition dup = (VisualElementCondition) super.fillDeepCopy(copyArtifacts, duplicate);

        dup.setAttributeMap(getAttributeMap());
        // The reference is set by name first and then replaced by the copied object when there is
        // one. Through setReferenceObject this clears the name, so the pair stays exclusive.
        dup.setReference(getReference());
        dup.setHidden(isHiddenAsBoolean());
        dup.setApplyToVariable(getApplyToVariable());
        //complete copy refs
        if (referenceObject != null) {
            // deepCopy with shared copyArtifacts is expected to return the same duplicate for an
            // element copied elsewhere in the same pass, so a shared referent is not copied twice.
            dup.setReferenceObject((RangeOrConditionInterface) referenceObject.deepCopy(copyArtifacts));
        }
        if (conditionParameters != null) {
            dup.setConditionParameters((ConditionParameters) conditionParameters.deepCopy(copyArtifacts));
        }
        if (graphConditionUsage != null) {
            dup.setGraphConditionUsage((GraphConditionUsage) graphConditionUsage.deepCopy(copyArtifacts));
        }
        if (alertableStates != null) {
            dup.setAlertableStates((AlertableStates) alertableStates.deepCopy(copyArtifacts));
        }
        if (conditionScopes != null) {
            dup.setConditionScopes((ConditionScopes) conditionScopes.deepCopy(copyArtifacts));
        }
        dup.setNonVisual(isNonVisualAsBoolean());
        // Only BusinessItem and PromptDefinition links are copied. A link of any other
        // implementation is left off the copy, which keeps just the apply-to name set from
        // getApplyToVariable().
        if (applyToVariableObject instanceof BusinessItem) {
            dup.setApplyToVariableObject((BusinessItem) ((BusinessItem) applyToVariableObject).deepCopy(copyArtifacts));
        } else if (applyToVariableObject instanceof PromptDefinition) {
            dup.setApplyToVariableObject((PromptDefinition) ((PromptDefinition) applyToVariableObject).deepCopy(copyArtifacts));
        }

        return dup;
    }

    /**
     * Gets the value of the attribute map property.
     * 
     * @return -- possible object is {@link String }
     * 
     */
    public String getAttributeMap() {
        return attributeMap;
    }
    /**
     * Sets the value of the attributemap property. 
     * 
     * @param value -- allowed object is {@link String }
     * 
     */
    public void setAttributeMap(String value) {
        this.attributeMap = value;
    }

    /**
     * Gets the value of the conditionParameters property.
     * 
     * @return -- possible object is {@link ConditionParameters }
     * 
     */
    public ConditionParameters getConditionParameters() {
        return conditionParameters;
    }

    /**
     * Sets the value of the conditionParameters property.
     * @param value - allowed object is {@link ConditionParameters }
     */
    public void setConditionParameters(ConditionParameters value) {
        // The old child is detached before the new one is attached, so a replaced child does not
        // keep pointing at this condition as its parent.
        if (this.conditionParameters != null) {
            this.conditionParameters.setParent(null);
        }
        this.conditionParameters = value;
        if (this.conditionParameters != null) {
            this.conditionParameters.setParent(this);
        }
    }

    /**
     * Gets the value of the graphConditionUsage property.
     * 
     * @return -- possible object is {@link GraphConditionUsage }
     * 
     */
    public GraphConditionUsage getGraphConditionUsage() {
        return graphConditionUsage;
    }

    /**
     * Sets the value of the graphConditionUsage property.
     * 
     * @param value -- allowed object is {@link GraphConditionUsage }
     * 
     */
    public void setGraphConditionUsage(GraphConditionUsage value) {
        if (this.graphConditionUsage != null) {
            this.graphConditionUsage.setParent(null);
        }
        this.graphConditionUsage = value;
        if (this.graphConditionUsage != null) {
            this.graphConditionUsage.setParent(this);
        }
    }

    /**
     * Gets the value of the alertableStates property.
     * 
     * @return -- possible object is {@link AlertableStates }
     * 
     */
    public AlertableStates getAlertableStates() {
        return alertableStates;
    }

    /**
     * @param value - allowed object is {@link AlertableStates }
     */
    public void setAlertableStates(AlertableStates value) {
        // Unlike setConditionParameters, the previous alertableStates keeps this condition as its
        // parent when it is replaced.
        if (value != null) {
            value.setParent(this);
        }
        this.alertableStates = value;
    }

    /**
     * Gets the value of the conditionScopes property.
     * 
     * @return -- possible object is {@link ConditionScopes }
     * 
     */
    public ConditionScopes getConditionScopes() {
        return conditionScopes;
    }

    /**
     * Sets the value of the conditionScopes property.
     * 
     * @param value -- allowed object is {@link ConditionScopes }
     * 
     */
    public void setConditionScopes(ConditionScopes value) {
        // The previous conditionScopes is not detached when it is replaced.
        if (value != null) {
            value.setParent(this);
        }
        this.conditionScopes = value;
    }

    /**
     * Gets the name of the reference, which may be preferable to getReferenceObject().
     * @return -- possible object is {@link String }
     */
    public String getReference() {
        // When the reference is linked, its name always comes from the object, so a rename of the
        // target is reflected here.
        return referenceObject != null ? referenceObject.getName() : reference;
    }

    /**
     * Sets the reference.  Do not allow contents of object and name to vary.
     * @param referenceValue -- allowed object is {@link String }
     */
    public void setReference(String referenceValue) {
        //Clear object if differs from present value
        if (Utils.isNotEmpty(referenceValue) && !referenceValue.equals(getReference())) {
            // As with setApplyToVariable, an empty or null name never clears an existing link, so
            // the linked name still wins.
            referenceObject = null;
        }
        this.reference = referenceValue;
    }

    /**
     * @return -- possible object is {@link RangeOrConditionInterface }
     * 
     */
    public RangeOrConditionInterface getReferenceObject() {
        return referenceObject;
    }

    /**
     * @param value -- allowed object is {@link RangeOrConditionInterface }
     */
    public void setReferenceObject(RangeOrConditionInterface value) {
        this.referenceObject = value;
        if (referenceObject != null) {
            reference = null;
        }
    }

    /**
     * {@inheritDoc}
     * @return <code>true</code> if any referents are added (would be 0 or 1)
     * @param collectedElements - a non-null, non-empty (possibly) list
     */
    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        // This stands in as a referrer on behalf of the enclosing VisualElement ancestor. Per the
        // documentation it adds at most one reference.
        return addSurrogateReference(this, collectedElements, VisualElement.class);
    }

    /**
     * {@inheritDoc}
     * @return <code>true</code> if any referents are added (one per condition parameter)
     * @param collectedElements - a non-null, non-empty (possibly) list
     */
    @Override
    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
        boolean found = false;
        if (conditionParameters != null) {
            // Each condition parameter yields one surrogate reference with this condition as the
            // referent. No condition parameters, or an empty list, returns false.
            for (ConditionParameter referent : conditionParameters.getConditionParameterList()) {
                collectedElements.add(new SurrogateReference(this, referent));
                found = true;
            }
        }
        return found;
    }

    /**
     * @param str - possibly null, if not, a non-null, possibly empty string.
     * @return <code>true</code> if the name matches the apply to all variables symbolic name.
     */
    public static boolean isStar(String str) {
        // Comparing the literal first keeps a null argument from throwing, so null returns false.
        return "*".equals(str);
    }
}
