/*
 * Accessors for an element placed inside a container. It covers how the element is constrained
 * (relative or responsive), which RomVisualElement it holds, its width and height as RomLength,
 * and a z-index. Each object-valued getter carries a TypescriptReference annotation with by set to
 * byObject and a relation name.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomContainedElementInterface {
	
	@TypescriptReference(by="byObject", relation = "relativeConstraint")
	public RomRelativeConstraint getRelativeConstraint();

	public void setRelativeConstraint(RomRelativeConstraint relativeConstraint);
	
	@TypescriptReference(by="byObject", relation = "responsiveConstraint")
	public RomResponsiveConstraint getResponsiveConstraint();

	public void setResponsiveConstraint(RomResponsiveConstraint responsiveConstraint);
	
	/**
	 * JsonIgnore makes Jackson leave the String reference out when reading or writing JSON.
	 */
	@JsonIgnore
	public String getReference() ;

	public void setReference(String reference) ;

	/**
	 * The relation name here is ref rather than the property name visualElement. In every other
	 * annotated getter in this interface the relation matches the property name.
	 */
	@TypescriptReference(by="byObject", relation = "ref")
	public RomVisualElement getVisualElement() ;

	public void setVisualElement(RomVisualElement visualElement);
	
	@TypescriptReference(by="byObject", relation = "width")
	public RomLength getWidth() ;

	public void setWidth(RomLength width) ;

	@TypescriptReference(by="byObject", relation = "height")
	public RomLength getHeight() ;

	public void setHeight(RomLength height);

	/**
	 * The getter is named getzIndex with a lowercase z, unlike getZIndex in the relative
	 * constraint interface, so a class implementing both needs both methods. Being an int, the
	 * value has no unset state, and zero is a valid value.
	 */
	public int getzIndex();

	public void setzIndex(int zIndex);
}
