package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomSubstitutions;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.StructureUtils;

import java.util.List;
import java.util.Map;

/**
 * A {@link Span} that is computed dynamically by the viewer based on the variables it
 * refers to. The {@link #getVariable variable} is either a {@link
 * com.ralnoro.bireport.models.data.live.BusinessItem} or
 * {@link com.ralnoro.bireport.models.prompts.PromptDefinition} whose value will be substituted
 * in the dynamic span based on the value of the specified {@link #getResultDefinition
 * result definition}. The result definition must be referenced in the parent
 * {@link com.ralnoro.bireport.models.text.Text} element.
 * <p/>
 * Syntax:  [dynamicSpan variable="VIEWS" resultDefinition="ResultDefinition1"]Text[/dynamicSpan]<br/>
 */
public class DynamicSpan extends Span implements SurrogateReferrerInterface,
                                                 SemanticValidationInterface {

    private String variable = null;
    private BusinessItemOrPromptDefinitionInterface variableObject = null;
    private Substitutions substitutions = null;
    private String dynamicSpanKey = null;
    private String prompt = null;  // name of prompt dependency, if any
    private PromptDefinition promptObject = null; // content provider of prompt dependency
    private String resultDefinition = null;
    private ResultDefinition resultDefinitionObject = null;
    private String metadataSource = null;


    /**
     *
     * Validates the object with respect to semantic / runtime issues unable to be
     * captured at the DTD / schema level.  Any validation failure is recorded in the given object.
     * <p/>
     * Called only during  explicit request for a <i>semantic</i> validation. Not all report element
     * types implement this interface.
     *
     * @param sve a validation errors collection.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Only a Text ancestor can be checked against; a span outside any Text skips the
        // result-definition rules and only gets the substitutions check.
        ReportElement parent = StructureUtils.getParent(this, Text.class);
        if (parent instanceof Text) {
            Text text = (Text) parent;
            String textName = text.getName();
            List<String> parentResultDefinitions = text.getResultDefinitionList();
            int num = parentResultDefinitions.size();
            // With no result definition named or attached, the span is ambiguous only when the
            // parent Text lists more than one; zero or one passes.
            if (resultDefinition == null && resultDefinitionObject == null) {
                if (num > 1) {
                    if (textName != null) {
                        // The text-name variant of each message is chosen only when the parent
                        // Text has a name to report.
                        sve.errorFromResource(this, "semantics.DynamicSpan.multipleText.txt");
                    } else {
                        sve.errorFromResource(this, "semantics.DynamicSpan.multiple.txt");
                    }
                }
            } else {
                // The getter is used so an attached object's name is checked rather than a
                // possibly stale stored string.
                String resultDefinitionName = getResultDefinition();
                if (!text.hasReferenceTo(resultDefinitionName)) {
                    if (textName != null) {
                        sve.errorFromResource(this, "semantics.DynamicSpan.listText.txt");
                    } else {
                        sve.errorFromResource(this, "semantics.DynamicSpan.list.txt");
                    }
                }
            }
        }
        // Substitutions are keyed by the dynamic span key, so without a key they can never apply;
        // this is reported as a warning, not an error.
        if ((dynamicSpanKey == null) && (substitutions != null)) {
            // substitutions without a dynamic span key only produce a warning
            String message = "semantics.DynamicSpan.substitutions.txt";
            sve.warnFromResource(this, message);
        }
    }

    /**
     * Returns the name of the variable definition used for this dynamic span
     * @return variable name
     */
    public String getVariable() {
        // An attached object wins over the stored name, so a rename of the object is reflected
        // here without touching this span.
        if (variableObject != null) {
            return ((UniquelyNamedElementInterface) variableObject).getName();
        }
        return variable;
    }

    /**
     * Sets the name of the variable definition used for this dynamic span
     *
     * @param value variable name
     */
    public void setVariable(String value) {
        // An empty or null value, or the same name again, keeps the attached object; only a
        // different non-empty name drops it. For example, setVariable("") leaves an attached
        // object in place, and getVariable() still returns its name.
        if (Utils.isNotEmpty(value) && !value.equals(getVariable())) {
            variableObject = null;
        }
        this.variable = value;
    }

    /**
     * Gets a variable ({@link com.ralnoro.bireport.models.data.live.BusinessItem} or
     * {@link com.ralnoro.bireport.models.prompts.PromptDefinition}) used for this dynamic span.
     *
     * @return BusinessItemOrPromptDefinitionInterface representing the variable
     */
    public BusinessItemOrPromptDefinitionInterface getVariableObject() {
        return variableObject;
    }

    /**
     * Sets a variable ({@link com.ralnoro.bireport.models.data.live.BusinessItem} or
     * {@link com.ralnoro.bireport.models.prompts.PromptDefinition}) used for this dynamic span
     *
     * @param value BusinessItemOrPromptDefinitionInterface used as variable
     */
    public void setVariableObject(BusinessItemOrPromptDefinitionInterface value) {
        // Attaching an object clears the stored name so the two can never disagree; passing null
        // keeps the old name as the fallback.
        this.variableObject = value;
        if (value != null) {
            variable = null;
        }
    }

    /**
     * Returns the set of substitutions in this dynamic span.
     * @return substitutions
     */
    public Substitutions getSubstitutions() {
        return substitutions;
    }

    /**
     * Sets the set of substitutions for this dynamic span.
     * @param substitutions substitutions
     */
    public void setSubstitutions(Substitutions substitutions) {
        // The old substitutions are detached before replacement so they do not keep pointing at
        // this span as their parent.
        if (this.substitutions != null) {
            this.substitutions.setParent(null);
        }
        this.substitutions = substitutions;
        if (this.substitutions != null) {
            this.substitutions.setParent(this);
        }
    }

    /**
     * Returns the dynamic span key for substituting the text in this dynamic span.
     * @return dynamic span key string
     */
    public String getDynamicSpanKey() {
        return dynamicSpanKey;
    }

    /**
     * Sets the dynamic span key for substituting the text in this dynamic span.
     * @param value dynamic span key string
     */
    public void setDynamicSpanKey(String value) {
        this.dynamicSpanKey = value;
    }

    /**
     * Returns the id of the prompt that determines the selections of this dynamic span.
     * @return prompt id
     */
    public String getPrompt() {
        if (promptObject != null) {
            return promptObject.getName();
        }
        return this.prompt;
    }

    /**
     * Sets the id of the prompt that determines the selections of this dynamic span.
     * @param value prompt id
     */
    public void setPrompt(String value) {
        // Same rule as setVariable: only a different non-empty name drops the attached prompt
        // object.
        if (Utils.isNotEmpty(value) && !value.equals(getPrompt())) {
            promptObject = null;
        }
        this.prompt = value;
    }

    /**
     * Gets a {@link PromptDefinition} object that is used by this dynamic span.
     *
     * @return PromptDefinition added to this dynamic span element
     */
    public PromptDefinition getPromptObject() {
        return promptObject;
    }

    /**
     * Sets a {@link PromptDefinition} object that is used by this dynamic span.
     *
     * @param value a prompt definition
     */
    public void setPromptObject(PromptDefinition value) {
        // A non-null object replaces the stored prompt name; null leaves the name in place.
        this.promptObject = value;
        if (value != null) {
            prompt = null;
        }
    }

    /**
     * Gets the name of the result definition specified by this dynamic span.
     * @return name of the ResultDefinition
     */
    public String getResultDefinition() {
        if (resultDefinitionObject != null) {
            return resultDefinitionObject.getName();
        }
        return this.resultDefinition;

    }

    /**
     * Sets the name of the result definition specified by this dynamic span.
     * @param value name of the ResultDefinition
     */
    public void setResultDefinition(String value) {
        // Same rule as setVariable: only a different non-empty name drops the attached result
        // definition object.
        if (Utils.isNotEmpty(value) && !value.equals(getResultDefinition())) {
            resultDefinitionObject = null;
        }
        this.resultDefinition = value;
    }

    /**
     * Gets the result definition specified by this dynamic span.
     * @return resultDefinition
     */
    public ResultDefinition getResultDefinitionObject() {
        return resultDefinitionObject;
    }

    /**
     * Sets the result definition for this dynamic span.
     * @param value resultDefinition
     */
    public void setResultDefinitionObject(ResultDefinition value) {
        // A non-null object replaces the stored name; null leaves the name in place.
        this.resultDefinitionObject = value;
        if (value != null) {
            resultDefinition = null;
        }
    }

    /**
     * Returns the metadata source used to resolve the dynamic span.
     *
     * @return metadataSource.source
     */
    public String getMetadataSource() {
        return metadataSource;
    }

    /**
     * Sets the metadata source used to resolve the dynamic span.
     * Accepts null or one of the strings "tableDateModified" or "interactiveFilters".
     *
     * @param metadataSourceKey metadataSource.source
     */
    public void setMetadataSource(String metadataSourceKey) {
        // Null is accepted and clears the source; an unknown key is reported and the current value
        // is kept unchanged.
        if ((metadataSourceKey != null) && !MetadataSourceType.matchesKey(metadataSourceKey)) {
            reportInvalidArgument("bireport.models.text.dynamic.metadataSource.fmt", metadataSourceKey,
                                  MetadataSourceType.list());
        } else {
            metadataSource = metadataSourceKey;
        }
    }

    /**
     * Each constant carries the exact string stored in metadataSource; lookups compare that tag,
     * not the constant name.
     */
    public enum MetadataSourceType {
        DYNAMIC_SPAN_TABLE_DATE_MODIFIED("tableDateModified"),
        DYNAMIC_SPAN_INTERACTIVE_FILTERS("interactiveFilters");

        private String tag = null;

        MetadataSourceType(String key) {
            this.tag = key;
        }

        public String getTag() {
            return this.tag;
        }

        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * For example, this returns "tableDateModified, interactiveFilters", in declaration order.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (MetadataSourceType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * A null or unmatched tag returns null, which matchesKey treats as invalid.
         */
        public static MetadataSourceType lookup(String tag) {
            for (MetadataSourceType metadataSource : values()) {
                if (metadataSource.tag.equals(tag)) {
                    return metadataSource;
                }
            }
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // When the base visit skips or stops, the substitutions child is not visited either.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        if (substitutions != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(substitutions)) return ReportElementVisitorInterface.Continuation.stop;
        else return ReportElementVisitorInterface.Continuation.next;
    }

    //-----------------------------------------------------------------------
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the bean already registered under this key keeps shared elements as one bean
        // and stops cycles.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomDynamicSpan newDynamicSpanBean = new RomDynamicSpan();
        fillRomBean(newDynamicSpanBean, dictionary);
        return newDynamicSpanBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDynamicSpan bean = (RomDynamicSpan) createdBean;
        bean.setVariable(getVariable());
        bean.setMetadataSource(getMetadataSource());
        bean.setDynamicSpanKey(getDynamicSpanKey());
        // Only the two known variable kinds are converted; any other implementation keeps just its
        // name in the bean.
        if (variableObject instanceof BusinessItem) {
            bean.setVariableObject((RomBusinessItem) ((BusinessItem) variableObject).makeRomBean(dictionary));
        } else if (variableObject instanceof PromptDefinition) {
            bean.setVariableObject((RomPromptDefinition) ((PromptDefinition) variableObject).makeRomBean(dictionary));
        }
        // The name is written before the object so the bean still holds a name when no object is
        // attached.
        bean.setResultDefinition(getResultDefinition());
        if (resultDefinitionObject != null) {
            bean.setResultDefinitionObject((RomResultDefinition)
                        resultDefinitionObject.makeRomBean(dictionary));
        }

        bean.setPrompt(getPrompt());
        if (promptObject != null) {
            bean.setPromptObject((RomPromptDefinition)
                                         promptObject.makeRomBean(dictionary));
        }

        if (substitutions != null) {
            bean.setSubstitutions((RomSubstitutions) substitutions.makeRomBean(dictionary));
        }
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomDynamicSpan bean = (RomDynamicSpan) romBean;
        // Names are set before objects, so an object found below overrides the name and clears the
        // stored string.
        setVariable(bean.getVariable());
        setMetadataSource(bean.getMetadataSource());
        setDynamicSpanKey(bean.getDynamicSpanKey());
        RomSubstitutions beanSubstitutions = bean.getSubstitutions();
        if (beanSubstitutions != null) {
            setSubstitutions(
                    (Substitutions) ReportElementFactory.makeReportElement(beanSubstitutions, beanToElementMap));
        }

        String variableName;
        RomBusinessItemOrPromptDefinitionInterface variableObject = bean.getVariableObject();
        // An embedded object wins; otherwise the name is looked up among elements already loaded,
        // and when it is absent the lookup is deferred until all names are known.
        if (variableObject != null) {
            setVariableObject((BusinessItemOrPromptDefinitionInterface)
                                      ReportElementFactory.makeReportElement(variableObject, beanToElementMap));
        } else if (Utils.isNotEmpty(variableName = getVariable())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
                    .get(variableName);
            if (unique != null) {
                setVariableObject((BusinessItemOrPromptDefinitionInterface) unique);
            } else {
                // The deferred resolver leaves the name in place when the name never appears.
                beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, variableName) {
                    public void resolve(Map<String, ReportElement> names) {
                        BusinessItemOrPromptDefinitionInterface variable =
                                (BusinessItemOrPromptDefinitionInterface) names.get(getReference());
                        if (variable != null) {
                            ((DynamicSpan) getReferringElement()).setVariableObject(variable);
                        }
                    }
                });
            }
        }

        // Result definition and prompt follow the same order: embedded object, then loaded
        // element, then deferred lookup.
        setResultDefinition(bean.getResultDefinition());
        RomResultDefinition resultDefinitionObject = bean.getResultDefinitionObject();
        String resultDefinitionName;
        if (resultDefinitionObject != null) {
            setResultDefinitionObject((ResultDefinition)
                    ReportElementFactory.makeReportElement(resultDefinitionObject, beanToElementMap));
        } else if (Utils.isNotEmpty(resultDefinitionName = getResultDefinition())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
                    .get(resultDefinitionName);
            if (unique != null) {
                setResultDefinitionObject((ResultDefinition) unique);
            } else {

                beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, resultDefinitionName) {
                    public void resolve(Map<String, ReportElement> names) {
                        ResultDefinition resultDefinition = (ResultDefinition) names.get(getReference());
                        if (resultDefinition != null) {
                            ((DynamicSpan) getReferringElement()).setResultDefinitionObject(resultDefinition);
                        }
                    }
                });
            }
        }

        setPrompt(bean.getPrompt());
        RomPromptDefinition promptObject = bean.getPromptObject();
        String promptName;
        if (promptObject != null) {
            setPromptObject((PromptDefinition)
                                    ReportElementFactory.makeReportElement(promptObject, beanToElementMap));
        } else if (Utils.isNotEmpty(promptName = getPrompt())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(promptName);
            if (unique != null) {
                setPromptObject((PromptDefinition) unique);
            } else {

                beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, promptName) {
                    public void resolve(Map<String, ReportElement> names) {
                        PromptDefinition prompt = (PromptDefinition) names.get(getReference());
                        if (prompt != null) {
                            ((DynamicSpan) getReferringElement()).setPromptObject(prompt);
                        }
                    }
                });
            }
        }
        return this;
    }

    //-----------------------------------------------------------------------
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        DynamicSpan duplicate = new DynamicSpan();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {

        DynamicSpan dup = (DynamicSpan) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Names are copied first so the duplicate keeps them even when there is no object to copy.
        dup.setVariable(getVariable());
        dup.setMetadataSource(getMetadataSource());
        dup.setDynamicSpanKey(getDynamicSpanKey());
        // Objects are copied through copyArtifacts so elements shared across the report map to the
        // same copy.
        if (variableObject instanceof BusinessItem) {
            dup.setVariableObject((BusinessItem) ((BusinessItem) variableObject).deepCopy(copyArtifacts));
        } else if (variableObject instanceof PromptDefinition) {
            dup.setVariableObject((PromptDefinition) ((PromptDefinition) variableObject).deepCopy(copyArtifacts));
        }
        dup.setResultDefinition(getResultDefinition());
        if (resultDefinitionObject != null) {
            dup.setResultDefinitionObject((ResultDefinition) resultDefinitionObject.deepCopy(copyArtifacts));
        }
        dup.setPrompt(getPrompt());
        if (promptObject != null) {
            dup.setPromptObject((PromptDefinition) promptObject.deepCopy(copyArtifacts));
        }
        if (substitutions != null) {
            dup.setSubstitutions((Substitutions) substitutions.deepCopy(copyArtifacts));
        }
        return dup;
    }

    //-----------------------------------------------------------------------
    public boolean hasReferenceTo(NamedElementInterface element) {
        // matches on both name and type
        if (element instanceof BusinessItemOrPromptDefinitionInterface) {
            // One check per reference kind; an element of several kinds matches if any of this
            // span's names equal its name.
            if (hasReferenceTo(element.getName())) return true;
        }
        if (element instanceof ResultDefinition) {
            if (hasReferenceTo(element.getName())) return true;
        }
        if (element instanceof PromptDefinition) {
            if (hasReferenceTo(element.getName())) return true;
        }
        return false;
    }

    public boolean hasReferenceTo(String elementName) {
        // elementName must not be null. The getters give attached-object names first, so a match
        // holds for both stored and attached references.
        if (elementName.equals(getVariable())) return true;
        if (elementName.equals(getResultDefinition())) return true;
        if (elementName.equals(getPrompt())) return true;
        return false;
    }

    //-----------------------------------------------------------------------
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Variable and prompt references use purpose 1 and result definitions use 10, matching
        // collectReferences; only the first matching reference is replaced.
        if ((fromElement instanceof BusinessItemOrPromptDefinitionInterface)
                && (((UniquelyNamedElementInterface) fromElement).getName().equals(getVariable())
                && ReferenceByName.isMatchingPurpose(purpose, 1))) {
            setVariableObject((BusinessItemOrPromptDefinitionInterface) toElement);
            return;
        }
        // Returning after a match means one call changes at most one reference, even if the same
        // name is used for more than one role.
        if ((fromElement instanceof ResultDefinition)
                && (((ResultDefinition) fromElement).getName().equals(getResultDefinition())
                && ReferenceByName.isMatchingPurpose(purpose, 10))) {
            setResultDefinitionObject((ResultDefinition) toElement);
            return;
        }
        if ((fromElement instanceof PromptDefinition)
                && (((PromptDefinition) fromElement).getName().equals(getPrompt())
                && ReferenceByName.isMatchingPurpose(purpose, 1))) {
            setPromptObject((PromptDefinition) toElement);
        }
    }

    //-----------------------------------------------------------------------
    public void collectReferences(List<ReferenceByName> collected) {
        // A reference is recorded whenever a name exists, with the object when attached and null
        // otherwise.
        if (getVariable() != null) {
            collected.add(new ReferenceByName(this, getVariableObject(),
                    getVariable(), 1));
        }
        if (getResultDefinition() != null) {
            collected.add(new ReferenceByName(this, getResultDefinitionObject(),
                    getResultDefinition(), 10));
        }
        if (getPrompt() != null) {
            collected.add(new ReferenceByName(this, getPromptObject(),
                    getPrompt(), 1));
        }
    }

    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        // This span stands in as the referrer on behalf of its enclosing VisualElement.
        return addSurrogateReference(this, collectedElements, VisualElement.class);
    }
}
