/*
 * Models one scope entry that names a business item and owns a list of ScopeLevel children. The
 * target is held either as a plain name or as a linked BusinessItem, and the setters keep the two
 * apart: linking an object drops the name, and setting a different name drops the object.
 * getReference always reports the linked object's name when there is one. That pair of fields,
 * plus the children, is carried through conversion to and from RomScopeItem beans, deep copying
 * and reference rewriting. While loading, a name that cannot yet be matched is left to a postponed
 * resolver.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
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
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScopeItem
    extends ReportElement
    implements ConditionScopesElementInterface,InternallyReferringInterface, SurrogateReferrerInterface {

    /**
     * Name of the referenced item; it is only consulted while referenceObject is null.
     */
    private String reference;

    /**
     * Linked business item. When it is non-null, its name takes precedence over the reference
     * field.
     */
    BusinessItem referenceObject;

    public String getReference() {
        if ( referenceObject != null ) {
            return ((UniquelyNamedElementInterface)referenceObject).getName();
        }
        return reference;
    }

    /**
     * The link is cleared only when Utils.isNotEmpty accepts the new name and that name differs
     * from the current one. For example, when linked to "Region", setReference("Region") keeps the
     * link while setReference("Country") drops it. An empty name keeps an existing link, so
     * getReference still returns the object's name.
     */
    public void setReference(String reference) {
        if (Utils.isNotEmpty(reference) && !reference.equals(getReference()) ) {
            referenceObject = null;
        }
        this.reference = reference;
    }

    public BusinessItem getReferenceObject() {
        return referenceObject;
    }

    /**
     * A null argument leaves the stored name as it was, so getReference falls back to that name,
     * which is null if an object was linked before.
     */
    public void setReferenceObject(BusinessItem referenceObject) {
        this.referenceObject = referenceObject;
        if ( this.referenceObject != null ) {
            reference = null;
        }
    }
    
    /**
     * The anonymous accessor hands the ChildElementList the scope-level list of any ScopeItem it
     * is given.
     */
    private List<ScopeLevel> scopeLevelList =
        new ChildElementList<>(this, ScopeItem.class,
                new ChildElementListAccessor() {
                    public List getChildList(ReportElement otherElement) {
                        return ((ScopeItem)otherElement).getScopeLevelList();
                    }
        });

    /**
     * The base visit runs first, and any result other than next is returned unchanged. Each child
     * is then visited through visitor.down, and a stop from any child ends the walk at once.
     */
    @Override public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c!=ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for(ScopeLevel q : scopeLevelList) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * A bean already registered under this element's key is returned as it is, so an element
     * shared by several parents maps to a single bean.
     */
    @Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if ( dictionary.containsKey(getKey()) ) {
            return dictionary.get(getKey());
        }
        RomScopeItem newScopeItemBean = new RomScopeItem();
        fillRomBean(newScopeItemBean, dictionary);
        return newScopeItemBean;
    }

    @Override public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomScopeItem bean=(RomScopeItem)createdBean;
        bean.init();

        // Children are converted with the same dictionary, so they also reuse any beans that
        // already exist.
        List<RomScopeLevel> listRomScopeLevel = new ArrayList<>();
        for ( Object element : getScopeLevelList() ) {
            listRomScopeLevel.add((RomScopeLevel)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setScopeLevelList(listRomScopeLevel);

        // The name is always written, and it is the object's name when the item is linked; the
        // linked object is converted as well when present.
        bean.setReference(getReference());
        if ( referenceObject != null )
            bean.setReferenceObject((RomBusinessItem)referenceObject.makeRomBean(dictionary));
    }

    /**
     * Children are appended to the current list. For the reference, a bean object takes
     * precedence; otherwise the name is looked up in beanToElementMap. If the lookup fails, a
     * resolver is queued that links the item once all names are known; when the name is still
     * missing at that point, only the name remains.
     */
    @Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomScopeItem bean = (RomScopeItem)romBean;

        List<RomScopeLevel> listRomConditionScope = bean.getScopeLevelList();
        if (null != listRomConditionScope) {
            for (Object childRomConditionScope : listRomConditionScope) {
                scopeLevelList.add((ScopeLevel) ReportElementFactory.makeReportElement((RomReportElementInterface)childRomConditionScope, beanToElementMap));
            }
        }
        // The name is set before any object, so that linking the object afterwards clears the name
        // rather than the reverse.
        setReference(bean.getReference());
        RomBusinessItem refObject = bean.getReferenceObject();
        if (refObject != null ) {
            setReferenceObject((BusinessItem) ReportElementFactory.makeReportElement(refObject, beanToElementMap));
        }
        else {
            String refName = getReference();
            if (Utils.isNotEmpty(refName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(refName);
                if (unique != null) {
                    setReferenceObject((BusinessItem) unique);
                }
                else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, refName) {
                        public void resolve( Map<String, ReportElement> names ) {
                            BusinessItem ref = (BusinessItem) names.get(super.getReference());
                            if (ref != null) {
                                ((ScopeItem)getReferringElement()).setReferenceObject(ref);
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
        ScopeItem duplicate = new ScopeItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
        throws ReportDeepCopyException {
        // Each child is deep-copied into the duplicate's list. The name is copied, and then the
        // linked object is deep-copied, which clears the duplicate's name again.
        ScopeItem duplicate = (ScopeItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for ( Object subEl : this.getScopeLevelList() ) {
            ScopeLevel nextScopeLevel = (ScopeLevel)subEl;
            duplicate.getScopeLevelList().add((ScopeLevel)nextScopeLevel.deepCopy(copyArtifacts));
        }
        duplicate.setReference(getReference());
        if ( referenceObject != null )
            duplicate.setReferenceObject( (BusinessItem)referenceObject.deepCopy(copyArtifacts));
        return duplicate;
    }

    /**
     * Get a list of {@link ScopeLevel} objects
     * 
     * @return Returns the scopeLevelList.
     */
    public List<ScopeLevel> getScopeLevelList() {
        return scopeLevelList;
    }

    /**
     * Set the list of {@link ScopeLevel} objects
     * 
     * @param scopeLevelList The scopeLevelList to set.
     */
    public void setScopeLevelList( List<ScopeLevel> scopeLevelList ) {
        // Passing in this element's own list must return early, because otherwise clear() would
        // empty the argument before it could be copied back. A null argument leaves the list
        // empty.
        if ( this.scopeLevelList == scopeLevelList ) return;
        this.scopeLevelList.clear();
        if ( scopeLevelList != null ) {
            this.scopeLevelList.addAll(scopeLevelList);
        }
    }

    public int size() {
        return getScopeLevelList().size();
    }

    /**
     * An index at or past the end yields null instead of throwing; a negative index is passed on
     * to the list's own get.
     */
    public ScopeLevel get( int index ) {
        return index < size() ? scopeLevelList.get(index) : null;
    }

    public void add( ScopeLevel conditionScope ) {
        scopeLevelList.add(conditionScope);
    }

    public boolean contains( ScopeLevel conditionScope ) {
        return scopeLevelList.contains(conditionScope);
    }

    public ScopeLevel getConditionScope( int i ) {
        if ( i < scopeLevelList.size() ) {
            return scopeLevelList.get(i);
        }
        return null;
    }

    /**
     * Matches by name only, and only when the element is a BusinessItem, comparing against
     * getReference, which is the linked object's name when there is one.
     */
    public boolean hasReferenceTo( NamedElementInterface element ) {
        return (element instanceof BusinessItem) &&
                element.getName().equals( getReference() );
    }

    @Override
    public boolean hasReferenceTo( String elementName ) {
        return elementName.equals(getReference());
    }

    /**
     * Relinks to toElement only when fromElement's name equals the current reference and the
     * purpose matches 2; toElement must be a BusinessItem.
     */
    public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose ) {
        if ( fromElement instanceof UniquelyNamedElementInterface &&
                ((UniquelyNamedElementInterface)fromElement).getName().equals( getReference() ) &&
                ReferenceByName.isMatchingPurpose(purpose, 2) ) {
            setReferenceObject( (BusinessItem)toElement );
        }
    }

    /**
     * A reference is added whenever a name exists, which includes the linked case. The referent
     * may be null when only the name is known.
     */
    public void collectReferences( List<ReferenceByName> collected ) {
        if ( getReference() != null ) {
            collected.add( new ReferenceByName(this, getReferenceObject(), getReference(), 2) );
        }
    }

    @Override public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        return addSurrogateReference(this, collectedElements, NamedElementInterface.class);
    }

    /**
     * Recursively collects surrogate references. A ScopeItem adds one reference and an
     * IntersectionScope recurses into its items; any other scope adds nothing and returns false.
     * For example, an intersection of two ScopeItems adds two references and returns true.
     */
    static public boolean collect( SurrogateReferentInterface surrogate, ConditionScopesElementInterface scope, List<AbstractReference> collectedElements ) {
        boolean found = false;
        if (scope instanceof ScopeItem ) {
            collectedElements.add(new SurrogateReference(surrogate, (ScopeItem)scope));
            found = true;
        } else if (scope instanceof IntersectionScope) {
            IntersectionScope inter = (IntersectionScope)scope;
            List<ScopeItem> items = inter.getScopeItemList();
            for( ScopeItem item : items) {
                if ( collect(surrogate,item,collectedElements) ) {
                    found = true;
                }
            }
        }
        return found;
    }
}
