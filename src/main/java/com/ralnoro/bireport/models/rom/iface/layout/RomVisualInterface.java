/*
 * A view element that places one RomVisualElement under a RomRelativeConstraint and also holds a
 * String reference. It declares the same relative constraint, visual element and reference
 * accessors as RomContainedElementInterface, but without their annotations.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;

public interface RomVisualInterface extends RomViewElementInterface {
	public void setRelativeConstraint(RomRelativeConstraint relativeConstraint);

	public RomRelativeConstraint getRelativeConstraint();
	
	public RomVisualElement getVisualElement() ;

	public void setVisualElement(RomVisualElement visualElement) ;
	
	public String getReference() ;
	
	public void setReference(String reference) ;

}
