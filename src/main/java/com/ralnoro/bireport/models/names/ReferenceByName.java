/*
 * Records a link from a referring element to a named referent, together with the name string used
 * and an integer purpose code. The constructors funnel into the four-argument int form, which
 * stores every field and, for the style purpose only, replaces the stored name with a composed
 * string built from the referring element. getSource and getTarget expose both ends as
 * ReportElement. equals and hashCode compare purpose, name and both ends, so two instances match
 * in hash collections only when all four agree.
 */
package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;

public class ReferenceByName extends AbstractReference {

	private InternallyReferringInterface referringElement;
	private String reference;
	private NamedElementInterface referentElement;

	// for marshaling
	protected ReferenceByName() {
	}

	public ReferenceByName(InternallyReferringInterface referring, 
			NamedElementInterface referent, String reference) {
		// Falls back to ROLE_DEFAULT (1) when no purpose is given.
		this(referring, referent, reference, ROLE_DEFAULT);
	}
	
	public ReferenceByName(InternallyReferringInterface referring, 
			NamedElementInterface referent, String reference, 
			ReferencePurpose purpose) {
		// Converts the enum to its integer key; a null purpose throws NullPointerException here.
		this(referring, referent, reference, purpose.getKey());
	}

	/**
	 * Constructor
	 * 
	 * @param referring
	 * @param referent
	 * @param reference
	 * @param purpose
	 */
	public ReferenceByName(InternallyReferringInterface referring, 
			NamedElementInterface referent, String reference, 
			int purpose) {
		this(); 
		this.referringElement = referring;
		this.referentElement = referent;
		this.reference = reference;
		this.purpose = purpose;
		
		// Style references keep the composed string rather than the raw name, so equals, hashCode
		// and getReference all see the composed value; the referring element must be castable to
		// ReportElement for that call.
		if (purpose == ROLE_STYLE)
			this.reference = ReferenceUtils.computeComposedStyleString((ReportElement) referring, reference);
	}

	@Override
	public ReportElement getSource() {
		// The cast throws ClassCastException if the referring object is not a ReportElement;
		// getTarget has the same rule for the referent.
		return (ReportElement) getReferringElement();
	}

	@Override
	public ReportElement getTarget() {
		return (ReportElement) getReferentElement();
	}
	
	/**
	 * @return the source report element of this reference
	 */
	public InternallyReferringInterface getReferringElement() {
		return referringElement;
	}

	/**
	 * @param referringElement
	 *            the source report element to set
	 */
	protected void setReferringElement(InternallyReferringInterface referringElement) {
		this.referringElement = referringElement;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference
	 *            the reference to set
	 */
	protected void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @return the referentElement
	 */
	public NamedElementInterface getReferentElement() {
		return referentElement;
	}

	/**
	 * @param referentElement
	 *            the referentElement to set
	 */
	protected void setReferentElement(NamedElementInterface referentElement) {
		this.referentElement = referentElement;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: purpose 2 with all three objects null gives 33, then 1023, 31713 and finally
		// 983103.
		result = prime * result + purpose;
		result = prime * result + ((reference == null) ? 0 : reference.hashCode());
		result = prime * result + ((referentElement == null) ? 0 : referentElement.hashCode());
		result = prime * result + ((referringElement == null) ? 0 : referringElement.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a base instance even with the
		// same fields.
		if (getClass() != obj.getClass())
			return false;
		ReferenceByName other = (ReferenceByName) obj;
		if (purpose != other.purpose)
			return false;
		if (reference == null) {
			if (other.reference != null)
				return false;
		} else if (!reference.equals(other.reference))
			return false;
		if (referentElement == null) {
			if (other.referentElement != null)
				return false;
		} else if (!referentElement.equals(other.referentElement))
			return false;
		if (referringElement == null) {
			if (other.referringElement != null)
				return false;
		} else if (!referringElement.equals(other.referringElement))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RBN{");
		sb.append("from=").append(referringElement);
		sb.append(", ref='").append(reference).append('\'');
		sb.append(", to=").append(referentElement);
		// Prints "none" when the purpose code has no ReferencePurpose entry.
		sb.append(", purpose=").append(ReferencePurpose.lookup(purpose) != null ? ReferencePurpose.lookup(purpose).getTypeScriptRole() : "none");
		sb.append('}');
		return sb.toString();
	}
}
