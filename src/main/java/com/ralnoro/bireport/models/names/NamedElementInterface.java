package com.ralnoro.bireport.models.names;

/**
 * Interface for referable elements that are required to have names.  This attribute
 *         is equivalent in uses to the AttributeNameItem (element) of an Attribute.  This name
 *         is used to set attribute references on the target side of ReferenceByNameElements
 *         to record the original attribute name, better capturing the semantic characteristics
 *         of the original report.
 */
public interface NamedElementInterface extends ReferableElementInterface {
	/**
	 * The name is the default reference text when no explicit name is passed to createReference.
	 */
	public String getName();
}
