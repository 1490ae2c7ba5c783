/*
 * Models an element placed inside a container, with a unique name, an optional width and height, a
 * link to a visual element, and two optional child constraints. The visual link is held either as
 * a name string or as a resolved object. Setting an object clears the string, and getReference
 * reports the object's name whenever an object is held. ROM loading, ROM filling and deep copying
 * all cover the same parts in order: scalar fields, the visual link, then the relative and
 * responsive constraints. Each constraint is re-parented to this element when it is assigned.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.List;
import java.util.Map;

/**
 * Type that can be contained within a container.
 */
public abstract class ContainedElement extends ViewElement implements UniquelyNamedElementInterface, InternallyReferringInterface, LayoutAnchorElementInterface, RepresentativeVisualInterface {

    /**
     * Visual element name used while no reference object is held; setReferenceObject sets it to
     * null.
     */
    private String reference;
    /**
     * Resolved visual element; when it is non-null, its name takes precedence over the reference
     * string in getReference.
     */
    private VisualElement referenceObject;
    /**
     * Both constraints are owned children; their setters detach the old one and point the new
     * one's parent at this element.
     */
    private RelativeConstraint _relativeConstraint;
    private ResponsiveConstraint responsiveConstraint;
    private String _name;
    private Length _width;
    private Length _height;

    /**
     * Get the responsive constraint for this element
     *
     * @return responsive constraint
     */
    public ResponsiveConstraint getResponsiveConstraint() {
        return responsiveConstraint;
    }

    /**
     * Set the responsive constraint for this element
     *
     * @param responsiveConstraint responsive constraint
     */
    public void setResponsiveConstraint(ResponsiveConstraint responsiveConstraint) {
        // Detaching the old constraint first stops it from still naming this element as its
        // parent; passing null only detaches.
        if (this.responsiveConstraint != null) {
            this.responsiveConstraint.setParent(null);
        }
        this.responsiveConstraint = responsiveConstraint;

        if (this.responsiveConstraint != null) {
            this.responsiveConstraint.setParent(this);
        }
    }

    /**
     * Compares the element's name with getReference, so it matches both a resolved object and a
     * bare name string; a null element or name is rejected with IllegalArgumentException first.
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        if (element == null || element.getName() == null) {
            throw new IllegalArgumentException(Utils.getMessage("bireport.models.named.element.empty.txt"));
        }
        return element.getName().equals(getReference());
    }

    /**
     * elementName must be non-null because equals is called on it; a null reference simply yields
     * false.
     */
    @Override
    public boolean hasReferenceTo(String elementName) {
        return elementName.equals(getReference());
    }

    /**
     * Relinks only when the replaced element is a VisualElement whose name matches the current
     * reference and the purpose matches 2, the value collectReferences records. Because setting
     * the object clears the string, getReference then reports toElement's name.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof VisualElement && ((NamedElementInterface) fromElement).getName().equals(this.getReference())) {
            if (ReferenceByName.isMatchingPurpose(purpose, 2)) {
                this.setReferenceObject((VisualElement) toElement);
            }
        }
    }

    /**
     * Records one entry only when a name is known; the object passed may still be null if the name
     * is unresolved.
     */
    @Override
    public void collectReferences(java.util.List<ReferenceByName> collected) {
        if (getReference() != null) {
            collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), 2));
        }
    }

    /**
     * Returns early unless the inherited traversal reports next, and then visits the relative
     * constraint before the responsive one; only stop aborts, and any other child result lets
     * traversal continue.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        if (_relativeConstraint != null) {
            c = visitor.down(_relativeConstraint);
            if (ReportElementVisitorInterface.Continuation.stop == c) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        if (responsiveConstraint != null) {
            c = visitor.down(responsiveConstraint);
            if (ReportElementVisitorInterface.Continuation.stop == c) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomContainedElement bean = (RomContainedElement) createdBean;

        bean.setName(getName());

        bean.setReference(getReference());

        bean.setHeight(LengthUtils.convertFromLength(getHeight()));

        bean.setWidth(LengthUtils.convertFromLength(getWidth()));
        
        // A held object is serialized directly; otherwise the name is looked up in the report, so
        // the bean embeds a visual whenever the name resolves. The shared dictionary is passed on
        // to each nested conversion.
        if (referenceObject != null) {
            bean.setVisualElement((RomVisualElement) referenceObject.makeRomBean(dictionary));
        } else {
            VisualElement v = getVisualElement();
            if (v != null) {
                bean.setVisualElement((RomVisualElement) v.makeRomBean(dictionary));
            }
        }

        if (_relativeConstraint != null) {
            bean.setRelativeConstraint((RomRelativeConstraint) _relativeConstraint.makeRomBean(dictionary));
        }

        if (responsiveConstraint != null) {
            bean.setResponsiveConstraint((RomResponsiveConstraint) responsiveConstraint.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ContainedElement duplicate = (ContainedElement) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // This copied name survives only when no visual can be resolved, because
        // setReferenceObject below nulls the string.
        duplicate.setReference(this.getReference());

        duplicate.setHeight(LengthUtils.deepCopy(this.getHeight()));

        duplicate.setWidth(LengthUtils.deepCopy(this.getWidth()));
 
        if (referenceObject != null) {
            duplicate.setReferenceObject((VisualElement) referenceObject.deepCopy(copyArtifacts));
        } else {
            VisualElement v = getVisualElement();
            if (v != null) {
                duplicate.setReferenceObject((VisualElement) v.deepCopy(copyArtifacts));
            }
        }

        // The copied constraints are attached through the setters, so the duplicate becomes their
        // parent.
        if (_relativeConstraint != null) {
            duplicate.setRelativeConstraint((RelativeConstraint) _relativeConstraint.deepCopy(copyArtifacts));
        }

        if (responsiveConstraint != null) {
            duplicate.setResponsiveConstraint((ResponsiveConstraint) responsiveConstraint.deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    /**
     * Resolves the visual link in one of three ways. An embedded visual bean is built through
     * ReportElementFactory and its name replaces the stored reference. Otherwise a non-empty name
     * is looked up among elements already loaded. If the name is not found yet, a
     * PostponedNameResolver is queued to bind it once all names are known.
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomContainedElement bean = (RomContainedElement) romBean;
        this.setName(bean.getName());
        this.setReference(bean.getReference());
        this.setHeight(LengthUtils.convertFromRomLength(bean.getHeight()));
        this.setWidth(LengthUtils.convertFromRomLength(bean.getWidth()));
        RomVisualElement visualElement = bean.getVisualElement();
		if (visualElement != null) {
            this.setReference(visualElement.getName());
            this.setReferenceObject((VisualElement) ReportElementFactory.makeReportElement(visualElement, beanToElementMap));
        } else {
            String visName = getReference();
            if (Utils.isNotEmpty(visName)) {
                // The entry is cast to VisualElement, so a name belonging to a non-visual element
                // raises ClassCastException.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(visName);
                if (unique != null) {
                    this.setReferenceObject((VisualElement)unique);
                } else {
                    // resolve the reference once all named elements have been loaded
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // If the name is still missing from the final map, the element keeps
                            // only the name string.
                            VisualElement ve = (VisualElement) names.get(super.getReference());
                            if (ve != null) {
                                ((ContainedElement) getReferringElement()).setReferenceObject(ve);
                            }
                        }
                    });
                }
            }
        }

        // Constraint beans become elements through the factory and are attached with the setters
        // so that their parent links point here.
        RomRelativeConstraint beanRelativeConstraint = bean.getRelativeConstraint();
        if (beanRelativeConstraint != null) {
            this.setRelativeConstraint((RelativeConstraint) ReportElementFactory.makeReportElement(beanRelativeConstraint, beanToElementMap));
        }

        RomResponsiveConstraint beanResponsiveConstraint = bean.getResponsiveConstraint();
        if (beanResponsiveConstraint != null) {
            this.setResponsiveConstraint((ResponsiveConstraint) ReportElementFactory.makeReportElement(beanResponsiveConstraint, beanToElementMap));
        }

        return this;
    }

    /**
     * Simple helper that attempts to look up the actual visual element based on current reference string. Will return
     * null if unsuccessful.
     *
     * @return visual identified by current reference (or null)
     */
    public VisualElement getVisualElement() {
        // Searches afresh on every call and never stores the result in referenceObject, so
        // fillRomBean and fillDeepCopy repeat the lookup whenever no object is held.
        return ReportStructure.findVisualElement(getReference(), getSASReport());
    }

    /**
     * Get the relative constraint for this element
     *
     * @return relative constraint
     */
    public RelativeConstraint getRelativeConstraint() {
        return _relativeConstraint;
    }

    /**
     * Set the relative constraint for this element
     *
     * @param relativeConstraint
     */
    public void setRelativeConstraint(RelativeConstraint relativeConstraint) {
        if (_relativeConstraint != null) { // disconnect existing parent
            _relativeConstraint.setParent(null);
        }

        _relativeConstraint = relativeConstraint;

        if (_relativeConstraint != null) {
            _relativeConstraint.setParent(this);
        }
    }

    /**
     * Prefers the held object's name; otherwise returns the stored string, and either may be null.
     */
    public String getReference() {
    	return referenceObject != null ? referenceObject.getName() : reference;
    }

    /**
     * A non-empty name that differs from the current reference drops the held object. For example,
     * with an object named A, setReference("B") clears the object and getReference returns B.
     * setReference("A"), null or an empty string leaves the object in place, and getReference
     * still returns A.
     */
    public void setReference(String reference) {
    	if (Utils.isNotEmpty(reference) && !reference.equals(getReference())) {
    		referenceObject = null;
    	}
    	this.reference = reference;
    }

    public VisualElement getReferenceObject() {
		return referenceObject;
	}

	/**
	 * A non-null object nulls the string, so the object's name becomes the only source for
	 * getReference; setting null leaves the string as it is.
	 */
	public void setReferenceObject(VisualElement referenceObject) {
		this.referenceObject = referenceObject;
    	if (this.referenceObject != null) {
    		reference = null;
    	}
	}

	@Override
    public String getName() {
        return _name;
    }

    @Override
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Get the width
     *
     * @return width length
     */
    public Length getWidth() {
        return _width;
    }

    /**
     * Set the width
     *
     * @param width length
     */
    public void setWidth(Length width) {
        this._width = width;
    }

    /**
     * Get the height
     *
     * @return height length
     */
    public Length getHeight() {
        return _height;
    }

    /**
     * Set the height
     *
     * @param height length
     */
    public void setHeight(Length height) {
        this._height = height;
    }
}
