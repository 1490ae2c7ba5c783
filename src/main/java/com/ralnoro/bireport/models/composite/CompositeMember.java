/*
 * Models one member of a composite: a reference to a visual element, held as a name or as an
 * attached object, plus a role tag validated against RoleType. Attaching an object clears the
 * stored name, and getReference then reports the object's name. The reference and role are written
 * to a RomCompositeMember bean and read back from one, with the element resolved directly, through
 * the dictionary, or by a queued resolver. They are also carried into deep copies, while the
 * reference methods let name lookups find, report and retarget the member's element.
 */
package com.ralnoro.bireport.models.composite;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeMember;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class CompositeMember extends ReportElement implements InternallyReferringInterface
{
    /**
     * Name of the referenced visual element, kept only while referenceObject is null.
     */
    private String reference;
    private VisualElement referenceObject;
    private String role;

    public String getReference()
    {
        // The attached element's name takes precedence: with an element named "Chart1" attached,
        // this returns "Chart1".
        if (referenceObject != null)
            return referenceObject.getName();
        return reference;
    }

    /**
     * A null or empty name never drops the attached element. A different non-empty name drops it,
     * while the same name keeps it.
     */
    public void setReference(String reference)
    {
        // If we are changing the reference, flush any cached object reference
        if (Utils.isNotEmpty(reference) && !reference.equals(getReference()))
            this.referenceObject = null;
        this.reference = reference;
    }

    public VisualElement getReferenceObject()
    {
        return referenceObject;
    }

    public void setReferenceObject(VisualElement referenceObject)
    {
        // A null element leaves the stored name in place, so the reference falls back to that
        // name.
        this.referenceObject = referenceObject;
        if (this.referenceObject != null)
            this.reference = null;
    }

    public String getRole()
    {
        return role;
    }

    public void setRole(String role)
    {
        setRole(role, false);
    }

    /**
     * Null clears the role. A tag outside "primary, supporting, underlying" leaves the current
     * role untouched and is passed to reportInvalidArgument along with the lenient flag.
     */
    public void setRole(String role, boolean lenient) {
        if (role != null && !RoleType.matchesKey(role))
            reportInvalidArgument("bireport.models.compositeMember.role.fmt", role, RoleType.list(), lenient);
        else
            this.role = role;
    }

    /**
     * The relative role within the composite of this particular element.
     */
    public enum RoleType {
        ROLE_PRIMARY("primary"),
        ROLE_SUPPORTING("supporting"),
        ROLE_UNDERLYING("underlying");

        private String tag;

        RoleType(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Exact, case-sensitive match, so "Primary" is rejected.
         */
        public static boolean matchesKey(String key) {
            return (lookup(key) != null);
        }

        /**
         * Joins every tag in declaration order, giving "primary, supporting, underlying".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (RoleType dt : values()) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        public static RoleType lookup(String tag) {
            for (RoleType role : values())
                if (role.tag.equals(tag))
                    return role;
            return null;
        }
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A member already converted under its key returns that bean instead of building a second
        // one.
        if (dictionary.containsKey(this.getKey()))
            return (RomReportElementInterface)dictionary.get(this.getKey());

        RomCompositeMember newCompositeMemberBean = new RomCompositeMember();
        fillRomBean(newCompositeMemberBean, dictionary);
        return newCompositeMemberBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomCompositeMember bean = (RomCompositeMember)createdBean;
        // Because getReference yields the element's name when one is attached, the bean receives
        // both that name and the converted element bean.
        bean.setReference(this.getReference());
        if (this.referenceObject != null)
            bean.setReferenceObject((RomVisualElement)referenceObject.makeRomBean(dictionary));
        bean.setRole(this.getRole());
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCompositeMember bean = (RomCompositeMember)romBean;
        // The role goes through the strict setter, so an unknown role from the bean is reported
        // rather than stored.
        setReference(bean.getReference());
        setRole(bean.getRole());
        RomVisualElement referenceObject = bean.getReferenceObject();
        // An embedded element bean is turned into an element through the factory with the same
        // dictionary; attaching it clears the name set just above.
        if (referenceObject != null) {
            setReferenceObject((VisualElement)ReportElementFactory.makeReportElement(referenceObject, beanToElementMap));
        } else {
            String referenceName = getReference();
            // Otherwise a non-empty name is looked up among the elements already loaded, and the
            // element found must be both uniquely named and a VisualElement.
            if (Utils.isNotEmpty(referenceName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(referenceName);
                if (unique != null) {
                    setReferenceObject((VisualElement)unique);
                } else {
                    // An unknown name is queued on the dictionary's resolvers, and the member
                    // keeps the bare name until resolve finds a match.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, referenceName) {
                        public void resolve(Map<String, ReportElement> names) {
                            // super.getReference() reads the name stored in the resolver, that is
                            // referenceName, not the member's own reference.
                            VisualElement reference = (VisualElement)names.get(super.getReference());
                            if (reference != null)
                                ((CompositeMember)getReferringElement()).setReferenceObject(reference);
                        }
                    });
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        CompositeMember duplicate = new CompositeMember();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        CompositeMember dup = (CompositeMember)super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setReference(this.getReference());
        // The element is copied through copyArtifacts rather than shared, and attaching the copy
        // clears the name copied above.
        if (referenceObject != null)
            dup.setReferenceObject((VisualElement)this.referenceObject.deepCopy(copyArtifacts));
        dup.setRole(this.getRole());
        return dup;
    }

	/**
	 * Answers true if this referring element refers to the given element, either directly
	 * or in some nested fashion.
	 */
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// Only VisualElement instances can match, and they match by name alone, not by identity.
		if (element instanceof VisualElement && hasReferenceTo(((VisualElement)element).getName()))
			return true;
		return false;
	}

	/**
	 * Answers true if this object refers to the given element, either directly
	 * or in some nested fashion.
	 */
	public boolean hasReferenceTo(String elementName)
	{
		// elementName must be non-null because equals is called on it; a member with no reference
		// never matches.
		if (elementName.equals(getReference()))
			return true;
		return false;
	}

	/**
	 * If this reference object refers to fromElement, it will now point to toElement instead.
	 */
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
		if (fromElement instanceof VisualElement) {
			VisualElement fromVis = (VisualElement)fromElement;
			// Retargets only on a name match and when the purpose matches 1, the role code this
			// class reports in collectReferences.
			if (fromVis.getName().equals(getReference()) && ReferenceByName.isMatchingPurpose(purpose, 1))
				setReferenceObject((VisualElement) toElement);
		}
	}

    public void collectReferences(List<ReferenceByName> collected)
    {
        // At most one entry is reported, carrying the element (possibly null), the name and role
        // code 1.
        if (getReference() != null)
            collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), 1));
    }
}
