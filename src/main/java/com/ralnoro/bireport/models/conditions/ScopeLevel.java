/*
 * Models a scope level that points at one business item, with no children. As with ScopeItem, the
 * target is either a name or a linked BusinessItem, and each setter clears the other field.
 * getUniqueLevelName returns the linked object's name whenever one is set. Conversion to and from
 * RomScopeLevel beans, deep copying and reference rewriting all carry both fields, and loading
 * falls back to a postponed resolver when the name is not yet known.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class ScopeLevel
    extends ReportElement
    implements InternallyReferringInterface,SurrogateReferrerInterface {

    /**
     * Level name, only consulted while uniqueLevelObject is null.
     */
    private String uniqueLevelName;

    /**
     * Linked business item. When it is non-null, it overrides uniqueLevelName for every reader.
     */
    private BusinessItem uniqueLevelObject;

    /**
     * @return Returns the uniqueLevelName.
     */
    public String getUniqueLevelName() {
        if ( uniqueLevelObject != null )
            return ((UniquelyNamedElementInterface)uniqueLevelObject).getName();
        return uniqueLevelName;
    }

    /**
     * @param uniqueLevel The uniqueLevelName reference to set.
     */
    public void setUniqueLevelName(String uniqueLevel) {
        // The object is dropped only for a name that Utils.isNotEmpty accepts and that differs
        // from the current one. For example, when linked to "Year", "Year" keeps the link and
        // "Month" drops it. An empty or null name keeps an existing link, so the getter still
        // returns the object's name.
        if ( Utils.isNotEmpty(uniqueLevel) && !uniqueLevel.equals( getUniqueLevelName() ) ) {
            uniqueLevelObject = null;
        }
        uniqueLevelName = uniqueLevel;
    }

    /**
     * Get the {@link BusinessItem} object which corresponds to the property set by setUniqueLevelName 
     * @return Returns a {@link BusinessItem} object
     */
    public BusinessItem getUniqueLevelObject() {
        return uniqueLevelObject;
    }

    /**
     * Set the {@link BusinessItem} object which corresponds to the property set by setUniqueLevelName 
     * @param uniqueLevelObject A {@link BusinessItem} object
     */
    public void setUniqueLevelObject(BusinessItem uniqueLevelObject) {
        // Null unlinks without restoring a name, so the getter returns whatever name is still
        // stored, possibly null.
        this.uniqueLevelObject = uniqueLevelObject;
        if ( this.uniqueLevelObject != null ) {
            uniqueLevelName = null;
        }
    }

    /**
     * With no children there is nothing further to visit, so the base result is effectively passed
     * straight through.
     */
    @Override public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c!=ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * A bean already registered under this element's key is reused, so a shared level maps to a
     * single bean.
     */
    @Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if ( dictionary.containsKey(getKey()) ) {
            return dictionary.get(getKey());
        }
        RomScopeLevel newScopeLevelBean = new RomScopeLevel();
        fillRomBean(newScopeLevelBean, dictionary);
        return newScopeLevelBean;
    }

    @Override public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomScopeLevel bean=(RomScopeLevel)createdBean;

        // The name written is the object's name when linked; the object itself is converted with
        // the same dictionary.
        bean.setUniqueLevelName(getUniqueLevelName());
        if ( uniqueLevelObject != null )
            bean.setUniqueLevelObject((RomBusinessItem)uniqueLevelObject.makeRomBean(dictionary));
    }

    @Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomScopeLevel bean = (RomScopeLevel)romBean;

        // The name comes first, so that a bean object linked afterwards clears it. Without an
        // object, the name is matched in beanToElementMap or deferred.
        setUniqueLevelName(bean.getUniqueLevelName() );
        RomBusinessItem refObject = bean.getUniqueLevelObject();
        if (refObject != null ) {
            setUniqueLevelObject((BusinessItem) ReportElementFactory.makeReportElement(refObject, beanToElementMap));
        }
        else {
            String refName = getUniqueLevelName();
            if (Utils.isNotEmpty(refName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(refName);
                if (unique != null) {
                    setUniqueLevelObject((BusinessItem) unique);
                }
                else {
                    // The resolver links the level once all names are collected, and it leaves
                    // only the name if no element carries that name.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, refName) {
                        public void resolve( Map<String, ReportElement> names ) {
                            BusinessItem ref = (BusinessItem) names.get(super.getReference());
                            if (ref != null) {
                                ((ScopeLevel)getReferringElement()).setUniqueLevelObject(ref);
                            }
                        }
                    });
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
        throws ReportDeepCopyException {
        ScopeLevel duplicate = new ScopeLevel();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
        throws ReportDeepCopyException {
        // The name is copied first; deep-copying the linked object then replaces it on the
        // duplicate.
        ScopeLevel dup = (ScopeLevel)super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setUniqueLevelName(getUniqueLevelName());
        if ( uniqueLevelObject != null )
            dup.setUniqueLevelObject( (BusinessItem)uniqueLevelObject.deepCopy(copyArtifacts));
        return dup;
    }

    /**
     * A match requires a BusinessItem whose name equals the level name, which is the linked
     * object's name when set.
     */
    @Override
    public boolean hasReferenceTo( NamedElementInterface element ) {
        return (element instanceof BusinessItem) &&
                element.getName().equals( getUniqueLevelName() );
    }

    @Override
    public boolean hasReferenceTo( String elementName ) {
        return elementName.equals(getUniqueLevelName());
    }

    /**
     * Relinks to toElement when fromElement's name equals the current level name and the purpose
     * matches 2; toElement is cast to BusinessItem.
     */
    public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose ) {
        if ( fromElement instanceof UniquelyNamedElementInterface &&
                ((UniquelyNamedElementInterface)fromElement).getName().equals( getUniqueLevelName() ) &&
                ReferenceByName.isMatchingPurpose(purpose, 2) ) {
            setUniqueLevelObject( (BusinessItem)toElement );
        }
    }

    /**
     * Reported whenever a name exists; the referent passed is the linked object, which may be
     * null.
     */
    public void collectReferences( List<ReferenceByName> collected ) {
        if ( getUniqueLevelName() != null ) {
            collected.add( new ReferenceByName(this, getUniqueLevelObject(), getUniqueLevelName(), 2) );
        }
    }

    /**
     * Delegates to addSurrogateReference with this level as referrer and NamedElementInterface as
     * the type argument.
     */
    @Override public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        return addSurrogateReference(this, collectedElements, NamedElementInterface.class);
    }

}
