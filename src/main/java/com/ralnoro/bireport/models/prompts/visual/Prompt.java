/*
 * Models a report prompt element that points to a PromptDefinition, owns one prompt visual entry
 * as its child, and carries refresh settings. The definition is kept either as a resolved object
 * or as a bare name; the setters clear one side when the other changes, and getDefinitionReference
 * prefers the object's name. Loading from a RomPrompt finds the definition in the bean, then by
 * name among the loaded elements, and otherwise registers a resolver that runs later. The visitor,
 * the ROM conversion and the deep copy each handle the child visual after this element's own
 * state.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ObjectLevelRefreshInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPromptVisualEntryInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * The "prompt" element in a report.
 * 
 * @see ObjectLevelRefreshInterface
 */
public class Prompt extends VisualElement implements ObjectLevelRefreshInterface {

    /**
     * Nullable; null means no rate was set, and only getRefreshRate turns it into a primitive.
     */
    private Integer refreshRate;

    /**
     * Null or one of the Refresh tags; setRefresh rejects any other text.
     */
    private String refresh;

    /**
     * Name of the definition, used only while definitionObject is null; setDefinitionObject with
     * an object clears it.
     */
    private String definitionReference;

    private PromptDefinition definitionObject;

    /**
     * The single child visual; setPromptVisual keeps its parent pointer in step with this field.
     */
    private PromptVisualEntryInterface promptVisual;

    @Override
    public Integer getRefreshRateAsInteger() {
        return refreshRate;
    }

    @Override
    public void setRefreshRate(Integer refreshRate) {
        this.refreshRate = refreshRate;
    }

    @Override
    public int getRefreshRate() {
        // The stored value, which may be null, passes through coerce before it is returned as an
        // int.
        return coerce(refreshRate);
    }

    @Override
    public void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    /**
     * Maps the refresh tags held in the refresh field to constants; the tags are the only strings
     * setRefresh accepts.
     */
    public enum Refresh {
        REFRESH_RATE_FIXED("fixed"),
        REFRESH_RATE_FASTEST("fastest"),
        REFRESH_RATE_NONE("none"); // no refresh

        private String tag;

        private Refresh(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Returns true only when lookup finds an exact tag; a null key finds none, because
         * equals(null) is false.
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Joins the tags in declaration order with commas, giving "fixed, fastest, none" for error
         * messages.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Refresh dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Case-sensitive match, so "Fixed" returns null.
         */
        public static Refresh lookup(String tag) {
            for (Refresh refresh : values()) {
                if (refresh.tag.equals(tag)) {
                    return refresh;
                }
            }
            return null;
        }
    }

    @Override
    public String getRefresh() {
        return refresh;
    }

    @Override
    public void setRefresh(String refresh) {
        setRefresh(refresh, false);
    }

    public void setRefresh(String refresh, boolean lenient) {
        // Null is accepted and clears the setting. An unknown tag is reported together with the
        // list of allowed tags and the lenient flag, and the current value is kept.
        if (refresh != null && !Refresh.matchesKey(refresh)) {
            reportInvalidArgument("bireport.models.abstractRefreshElement.refresh.fmt", refresh,
                    Refresh.list(), lenient);
        } else {
            this.refresh = refresh;
        }
    }

    @Override
    public void setConditions(VisualElementConditions arg) {
        // Conditions are never stored on a prompt: a non-null argument is reported as an override
        // error, and null is ignored.
        if (arg != null) {
            reportOverrideError(Prompt.class.getSimpleName(), "Conditions");
        }
    }

    public static String getDefinitionReferenceDefault() {
        return null;
    }

    public String getDefinitionReference() {
        // A resolved object wins over the stored name, so renaming the definition changes what
        // this returns.
        return definitionObject != null ? definitionObject.getName() : definitionReference;
    }

    public void setDefinitionReference(String reference) {
        // Example: with an object named "A", setting "B" drops the object and the getter then
        // returns "B"; setting "A" or an empty string keeps the object, and the getter still
        // returns "A".
        if (Utils.isNotEmpty(reference) && !reference.equals(getDefinitionReference())) {
            definitionObject = null;
        }
        this.definitionReference = reference;
    }

    public PromptDefinition getDefinitionObject() {
        return definitionObject;
    }

    public void setDefinitionObject(PromptDefinition definitionReferenceObject) {
        this.definitionObject = definitionReferenceObject;
        // A non-null object clears the name, so after setting an object and then null,
        // getDefinitionReference returns null.
        if (this.definitionObject != null) {
            this.definitionReference = null;
        }
    }

    /**
     * Get prompt visual.
     * @return an interface
     */
    public PromptVisualEntryInterface getPromptVisual() {
        return promptVisual;
    }

    /**
     * Set prompt visual.
     * @param promptVisual new value
     */
    public void setPromptVisual(PromptVisualEntryInterface promptVisual) {
        // The old child is detached before it is replaced, so it no longer names this prompt as
        // its parent.
        if (this.promptVisual != null) {
            this.promptVisual.setParent(null);
        }
        this.promptVisual = promptVisual;
        if (this.promptVisual != null) {
            this.promptVisual.setParent(this);
        }
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matching by name applies only while no object is resolved; once one is, only the
        // identical instance counts.
        return super.hasReferenceTo(element)
                || element == definitionObject
                || (getDefinitionObject() == null && element.getName().equals(getDefinitionReference()));
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // Compares against the effective name, which is the object's name when one is set.
        return super.hasReferenceTo(elementName)
                || elementName.equals(getDefinitionReference());
    }

    @Override
    public void changeReferences(
                                 ReportElement fromElement,
                                 ReportElement toElement,
                                 int purpose) {
        super.changeReferences(fromElement, toElement, purpose);
        // The definition is replaced only when the old element is a PromptDefinition with the
        // current name and the purpose matches ROLE_DEFINITION; a non-null replacement also clears
        // the stored name.
        if (fromElement instanceof PromptDefinition
                && ((PromptDefinition) fromElement).getName().equals(getDefinitionReference())
                && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_DEFINITION)) {
            setDefinitionObject((PromptDefinition) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Adds one definition reference carrying the object, which may be null, and the name; no
        // name means nothing is added.
        if (getDefinitionReference() != null) {
            collected.add(new ReferenceByName(this, getDefinitionObject(), getDefinitionReference(), AbstractReference.ROLE_DEFINITION));
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // The prompt's own visit runs first, and any result other than next is returned as is, so
        // the child is not visited then.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // A stop from the child visual propagates, and any other result becomes next.
        if (promptVisual != null
                && ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) promptVisual)) {
            return ReportElementVisitorInterface.Continuation.stop;
        } else {
            return ReportElementVisitorInterface.Continuation.next;
        }
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A prompt converted earlier in this pass keeps its single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomPrompt newPromptBean = new RomPrompt();
        fillRomBean(newPromptBean, dictionary);
        return newPromptBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomPrompt bean = (RomPrompt) createdBean;
        bean.setRefresh(getRefresh());
        bean.setRefreshRate(getRefreshRateAsInteger());
        // The name is always written; when an object exists, its bean is also built through the
        // same dictionary, so a shared definition gives one bean.
        bean.setDefinitionReference(getDefinitionReference());
        if (this.definitionObject != null) {
            bean.setDefinitionObject((RomPromptDefinition) definitionObject.makeRomBean(dictionary));
        }
        PromptVisualEntryInterface curPromptVisual = getPromptVisual();
        if (curPromptVisual != null) {
            // The child's bean comes from the same dictionary and is set as the bean's prompt
            // visual.
            bean.setPromptVisual((RomPromptVisualEntryInterface) curPromptVisual.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomPrompt bean = (RomPrompt) romBean;
        // The name is loaded first and the object after it, because setDefinitionObject clears the
        // name once an object is set.
        setDefinitionReference(bean.getDefinitionReference());
        RomPromptDefinition romDefinition = bean.getDefinitionObject();
        setRefresh(bean.getRefresh());
        setRefreshRate(bean.getRefreshRateAsInteger());
        if (romDefinition != null) {
            // A definition embedded in the bean takes precedence over lookup by name and is built
            // through the factory with the shared map.
            setDefinitionObject((PromptDefinition) ReportElementFactory.makeReportElement(romDefinition, beanToElementMap));
        } else {
            String definitionName = getDefinitionReference();
            if (Utils.isNotEmpty(definitionName)) {
                // Looks the name up among the elements loaded so far; a hit is cast to
                // PromptDefinition.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(definitionName);
                if (unique != null) {
                    setDefinitionObject((PromptDefinition) unique);
                } else {
                    // If the definition has not been loaded yet, a resolver runs later with the
                    // full name map; if the name is still missing then, the prompt keeps only its
                    // name.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, definitionName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            PromptDefinition definition = (PromptDefinition) names.get(getReference());
                            if (definition != null) {
                                ((Prompt) getReferringElement()).setDefinitionObject(definition);
                            }
                        }
                    });
                }
            }
        }
        RomPromptVisualEntryInterface beanPromptVisual = bean.getPromptVisual();
        if (beanPromptVisual != null) {
            // The child is built by the factory, and setPromptVisual makes this prompt its parent.
            setPromptVisual((PromptVisualEntryInterface) ReportElementFactory.makeReportElement(beanPromptVisual, beanToElementMap));
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Prompt duplicate = new Prompt();
        // The new Prompt is filled by fillDeepCopy, which subclasses can extend.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(
                                      DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {
        Prompt duplicate = (Prompt) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The values come from this element's validated fields, so the strict setters accept them.
        duplicate.setRefresh(getRefresh());
        duplicate.setRefreshRate(getRefreshRateAsInteger());
        // The name is copied first; a deep-copied object then replaces it, because
        // setDefinitionObject clears the name when it is given an object.
        duplicate.setDefinitionReference(getDefinitionReference());
        if (definitionObject != null) {
            duplicate.setDefinitionObject((PromptDefinition) definitionObject.deepCopy(copyArtifacts));
        }
        if (getPromptVisual() != null) {
            // The child is deep-copied through DeepCopyingElementInterface, and setPromptVisual
            // makes the duplicate its parent.
            duplicate.setPromptVisual((PromptVisualEntryInterface) ((DeepCopyingElementInterface) getPromptVisual()).deepCopy(copyArtifacts));
        }
        return duplicate;
    }

}
