/*
 * Abstract base for constraints tied to an anchor element, exposed both as an anchor name and as a
 * resolved anchor object. All four accessors are abstract and JsonIgnore, so subclasses decide
 * what JSON carries. The "@element" property chooses between the two responsive constraint
 * subtypes listed.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomAbstractAnchoredConstraintInterface;

/**
 * A constraint relative to an anchor element.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// These subtypes come from the responsive package; this package also has a
		// RomHorizontalConstraint with the same simple name, hence the fully qualified class
		// names.
		@JsonSubTypes.Type(value = com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint.class, name = "Responsive_HorizontalConstraint"),
		@JsonSubTypes.Type(value = com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint.class, name = "Responsive_VerticalConstraint") })
public abstract class RomAbstractAnchoredConstraint extends RomReportElement
		implements RomAbstractAnchoredConstraintInterface {

	/*
	 * ================================================================ anchor ===
	 */

	@JsonIgnore
	public abstract String getAnchor();

	// Sets only the name side; implementations decide whether the anchor object is updated too.
	@JsonIgnore
	public abstract void setAnchor(String anchor);

	/*
	 * ================================================================ anchor object ===
	 */

	@JsonIgnore
	public abstract RomReportElement getAnchorObject();

	// Typed as RomReportElement, so any report element can serve as the anchor object.
	@JsonIgnore
	public abstract void setAnchorObject(RomReportElement anchorObject);

}
