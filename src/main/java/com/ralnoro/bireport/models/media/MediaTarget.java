/*
 * Models a media target: a report element with a name, a window size and a reference to a media
 * scheme, held either by name in scheme or as the resolved object in schemeObject, and never meant
 * to hold both. getScheme, setScheme and setSchemeObject keep those two fields consistent, and
 * every other path (bean export and import, deep copy, reference collection and rewiring) goes
 * through them. Loading from a bean resolves the scheme at once when possible, or queues a
 * postponed resolver that sets the object later. The window size is checked against the WindowSize
 * tags, and migration maps the old definition value onto it.
 */
package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Media target element, referring to a media scheme by name.
 */
public class MediaTarget extends ReportElement implements UniquelyNamedElementInterface, InternallyReferringInterface {
    // attributes:
    private String name;
    /**
     * Only the non-migration path of setDefinition(String, XMLParseEnvironment) and the bean and
     * copy transfers write this; during migration it is cleared and the value moves to windowSize.
     */
    @Deprecated
    private String definition;
    /**
     * Holds the scheme name only while schemeObject is null; setSchemeObject with a non-null
     * object clears it, so getScheme must be used to read the effective name.
     */
    private String scheme;
    private String windowSize;
    private MediaScheme schemeObject;

    /**
     * Allowed window size tags; lookups compare the lower-case tag, so the DEFAULT constant
     * matches "default", not "DEFAULT".
     */
    public enum WindowSize {

        large("large"), medium("medium"), small("small"), DEFAULT("default");

        private String tag;

        WindowSize(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        /**
         * A null key gives false, because lookup's equals call on each tag never matches null.
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Builds the comma-separated tag list used in error messages, e.g. "large, medium, small,
         * default".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (WindowSize ws : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(ws.tag);
            }
            return sb.toString();
        }

        /**
         * Exact, case-sensitive match on the tag; returns null when nothing matches, e.g. "Large"
         * gives null.
         */
        public static WindowSize lookup(String tag) {
            for (WindowSize size : values()) {
                if (size.tag.equals(tag)) {
                    return size;
                }
            }
            return null;
        }
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Only media schemes count, so another element type with the same name as the scheme is
        // not treated as referenced.
        return element instanceof MediaScheme && hasReferenceTo(element.getName());
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must be non-null, since equals is called on it; comparing against getScheme
        // covers both the name-only and the resolved-object case.
        return elementName.equals(getScheme());
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Rewires only when the replaced scheme is the one currently referenced (matched by name)
        // and the purpose matches the same value used in collectReferences; toElement must then be
        // a MediaScheme.
        if (fromElement instanceof MediaScheme && ((MediaScheme) fromElement).getName().equals(getScheme()) && ReferenceByName.isMatchingPurpose(purpose, 700)) {
            setSchemeObject((MediaScheme) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        if (getScheme() != null) {
            // The reference carries both the possibly null object and the name, so resolved and
            // unresolved schemes are reported alike.
            collected.add(new ReferenceByName(this, getSchemeObject(), getScheme(), 700));
        }
    }

    /**
     * Create JAXB rom bean equivalent to this element. This method is called
     * recursively. Report elements referred to repeatedly (e.g. styles) are
     * represented only once.
     *
     * @param dictionary a non-null empty initially dictionary used for tracking
     *                   report elements
     * @return the newly created bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is returned, so an element reached twice during export
        // yields one shared bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMediaTarget newMediaTargetBean = new RomMediaTarget();
        fillRomBean(newMediaTargetBean, dictionary);
        return newMediaTargetBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMediaTarget bean = (RomMediaTarget) createdBean;
        bean.setName(getName());
        bean.setDefinition(getDefinition());
        // getScheme writes the effective name, the object's name when one is set, so the bean
        // always carries the name.
        bean.setScheme(getScheme());
        if (schemeObject != null) {
            // The scheme is exported through the same dictionary, so a scheme shared by several
            // targets becomes one bean.
            bean.setSchemeObject((RomMediaScheme) schemeObject.makeRomBean(dictionary));
        }
        bean.setWindowSize(getWindowSize());
    }

    /**
     * Copy details from JAXB root bean
     *
     * @param romBean              rom bean object to copy from
     * @param beanToElementMap beanToElementMap a not-null empty dictionary to make reference
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMediaTarget bean = (RomMediaTarget) romBean;
        setName(bean.getName());
        setDefinition(bean.getDefinition());
        // Loaded strictly (lenient false), so an unknown size from the bean is reported through
        // reportInvalidArgument.
        setWindowSize(bean.getWindowSize());
        // The name is set before the object; setSchemeObject below then clears it when an object
        // is found.
        setScheme(bean.getScheme());
        RomMediaScheme schemeObject = bean.getSchemeObject();
        if (schemeObject != null) {
            // An embedded scheme bean takes precedence over name lookup and is turned into an
            // element through the factory with the same map.
            setSchemeObject((MediaScheme) ReportElementFactory.makeReportElement(schemeObject, beanToElementMap));
        } else {
            // try to resolve immediately
            String schemeName = getScheme();
            if (Utils.isNotEmpty(schemeName)) {
                // The map is keyed by name here; a hit must be a MediaScheme or the cast fails.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(schemeName);
                if (unique != null) {
                    setSchemeObject((MediaScheme) unique);
                } else {
                    // queue postponed resolution
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, schemeName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // Runs later with the complete name map; if the scheme is still
                            // missing, the target keeps only the name reference.
                            MediaScheme scheme = (MediaScheme) names.get(getReference());
                            if (scheme != null) {
                                ((MediaTarget) getReferringElement()).setSchemeObject(scheme);
                            }
                        }
                    });
                }
            }
        }
        return this;
    }

    /**
     * used by deep copy, create a new instance of this class, return it, does
     * NOT copy contents
     *
     * @return create a new instance of class from which this method is
     * implemented
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MediaTarget duplicate = new MediaTarget();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The scheme object is deep-copied through copyArtifacts, so a scheme shared by several
        // targets maps to one copy within a copy run.
        MediaTarget d = (MediaTarget) super.fillDeepCopy(copyArtifacts, duplicateElement);
        d.setDefinition(getDefinition());
        d.setScheme(getScheme());
        d.setWindowSize(getWindowSize());
        if (schemeObject != null) {
            d.setSchemeObject((MediaScheme) schemeObject.deepCopy(copyArtifacts));
        }
        return d;
    }

    /**
     * ********* Setters & Getters ****************
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Deprecated
    public String getDefinition() {
        return definition;
    }

    @Deprecated
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDefinition(String definition, XMLParseEnvironment env) {
        // During migration the old definition is turned into a window size: "web" becomes
        // "default" and any valid tag such as "small" is stored leniently, while other values are
        // dropped; definition itself is always cleared.
        if (env.isMigration()) {
            if ("web".equals( definition)) {
                definition = "default";
            }
            if (WindowSize.matchesKey(definition)) {
                setWindowSize(definition, env.getLenientMode());
            }
            this.definition = null;
        } else {
            this.definition = considerMigration(definition, env, this, "definition");
        }
    }

    public String getScheme() {
        // The resolved object's name wins over the stored string, so renaming the scheme is seen
        // here without updating this target.
        if (schemeObject != null) {
            return schemeObject.getName();
        }
        return scheme;
    }

    public void setScheme(String scheme) {
        // A non-empty name different from the current one drops the object, e.g. object named "S1"
        // then setScheme("S2") leaves getScheme returning "S2"; the same name, null or empty keeps
        // the object.
        if (Utils.isNotEmpty(scheme)) {
            // logically remove one reference to a mediaScheme, will have to be resolved
            if (!scheme.equals(getScheme())) {
                this.schemeObject = null;
            }
        }
        this.scheme = scheme;
    }

    public MediaScheme getSchemeObject() {
        return schemeObject;
    }

    public void setSchemeObject(MediaScheme schemeObject) {
        this.schemeObject = schemeObject;
        // A null object leaves the stored name untouched, so clearing the object does not clear a
        // name set earlier.
        if (schemeObject != null) {
            this.scheme = null; // remove reference by name
        }
    }

    public String getWindowSize() {
        return windowSize;
    }

    public void setWindowSize(String windowSize) {
        setWindowSize(windowSize, false);
    }

    public void setWindowSize(String windowSize, boolean lenient) {
        // Null is accepted without a check; an unknown tag is reported with the allowed list, and
        // the value is stored afterwards unless reportInvalidArgument ends the call.
        if (windowSize != null && !WindowSize.matchesKey(windowSize)) {
            reportInvalidArgument("Bad size designation for window on media target", windowSize, WindowSize.list(), lenient);
        }
        this.windowSize = windowSize;
    }
}
