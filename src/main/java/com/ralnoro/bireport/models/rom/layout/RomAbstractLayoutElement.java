/*
 * Abstract base for the layout that a container applies to its elements. Jackson reads "@element"
 * and maps it to one of five concrete layouts listed below; no other name is accepted for this
 * base type.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomAbstractLayoutElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// The name strings here must appear in JSON as "@element"; a new layout subclass needs an
		// entry here to be readable.
		@JsonSubTypes.Type(value = RomStackLayout.class, name = "StackLayout"),
		@JsonSubTypes.Type(value = RomTiledLayout.class, name = "TiledLayout"),
		@JsonSubTypes.Type(value = RomSlideLayout.class, name = "SlideLayout"),
		@JsonSubTypes.Type(value = RomRelativeLayout.class, name = "RelativeLayout"),
		@JsonSubTypes.Type(value = RomResponsiveLayout.class, name = "ResponsiveLayout") })

/**
 * Defines a layout for the Container.
 *
 */
public abstract class RomAbstractLayoutElement extends RomReportElement implements RomAbstractLayoutElementInterface {

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Adds nothing beyond the base initialization.
		super.init();
	}
}
