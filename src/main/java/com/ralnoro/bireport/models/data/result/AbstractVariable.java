package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

import java.util.List;

/**
 * Abstract base class for a column in a data result.
 */
public abstract class AbstractVariable extends ReportElement implements LabeledElementInterface, BusinessItemOrResultItemInterface, InternallyReferringInterface {

	/** a string used as the label of a column, if there is one */
	protected String			label;

	/** a string used as the name of a column, for element lookup and internal reference */
	private String				varname				= null;

	/** The name of the referenced BusinessItem, used while the object itself is not resolved. */
	private String				reference			= null;

	/** The referenced BusinessItem object, if it has been resolved. */
	protected BusinessItem		referenceObject;

	/**
	 * Default constructor.
	 *
	 */
	public AbstractVariable() {
	}

	@Override
	public String getName() {
		return getVarname();
	}

	@Override
	public String getReference() {
		// A resolved object takes precedence; its current name is returned, so renaming the
		// BusinessItem updates the reference.
		return referenceObject != null ? ((UniquelyNamedElementInterface) referenceObject).getName() : reference;
	}

	@Override
	public void setReference(String reference) {
		// invalidate the referenced object if the new value is different
		if (Utils.isNotEmpty(reference) && !reference.equals(getReference())) {
			this.referenceObject = null;
		}
		this.reference = reference;
	}

	/**
	 * @return the referenceObject
	 */
	public BusinessItem getReferenceObject() {
		return referenceObject;
	}

	/**
	 * @param referenceObject
	 *        the referenceObject to set
	 */
	public void setReferenceObject(BusinessItem referenceObject) {
		// Setting a non-null object clears the name string, leaving the object as the single
		// source; null leaves the old name in place.
		this.referenceObject = referenceObject;
		if (this.referenceObject != null) {
			this.reference = null;
		}
	}

	/*----------------------------------------------------------*/
	/* Implementation of InternallyReferringInterface */
	/*----------------------------------------------------------*/

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Throws if the element has a null name; getReference may be null, which simply yields
		// false.
		return element.getName().equals(getReference());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return elementName.equals(getReference());
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if (fromElement instanceof UniquelyNamedElementInterface) {
			// Rebinds only when the names match and the purpose matches kind 2, the same kind
			// recorded in collectReferences.
			if (((UniquelyNamedElementInterface) fromElement).getName().equals(getReference()) && ReferenceByName.isMatchingPurpose(purpose, 2)) {
				setReferenceObject((BusinessItem) toElement);
			}
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if (getReference() != null) {
			// Records the resolved object as well, which may be null when only the name is known.
			collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), 2));
		}
	}

	/*----------------------------------------------------------*/

	/**
	 * Accessor.
	 * 
	 * @see com.ralnoro.bireport.models.names.LabeledElementInterface#getLabel()
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Setter.
	 * 
	 * @see com.ralnoro.bireport.models.names.LabeledElementInterface#setLabel(java.lang.String)
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	public String getVarname() {
		return varname;
	}

	public void setVarname(String varname) {
		this.varname = varname;
	}
}
