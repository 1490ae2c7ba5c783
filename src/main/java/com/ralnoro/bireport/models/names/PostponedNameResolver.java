package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElement;

import java.util.Map;

/**
 * Abstract data object recording an unresolved name-based reference to another report element.
 * Used when the reference is discovered in a context that cannot yet be resolved.
 *
 */
public abstract class PostponedNameResolver {
	/**
	 * Holds the element whose name reference waits for resolution until the named targets exist.
	 */
	private ReportElement referringElement;
	private String referenceName;

	public PostponedNameResolver(ReportElement referringElement, String reference) {
		this.referringElement = referringElement;
		this.referenceName = reference;
	}
	
	/**
	 * Called with a map from name to element once all candidates are known; subclasses bind the
	 * reference here.
	 */
	public abstract void resolve(Map<String, ReportElement> elements);

	public ReportElement getElement() {
		return this.referringElement;
	}
	
	public ReportElement getReferringElement() {
		return this.referringElement;
	}
	
	public void setReferringElement(ReportElement referringElement) {
		this.referringElement = referringElement;
	}
	
	public String getReference() {
		return referenceName;
	}
	
	/**
	 * Same value as getReference.
	 */
	public String getPostponedNameResolverReference() {
		return getReference();
	}
	
	public void setReference(String reference) {
		this.referenceName = reference;
	}
}
