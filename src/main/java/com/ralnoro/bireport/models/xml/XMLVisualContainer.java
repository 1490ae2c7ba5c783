/*
 * Handles a VisualContainer, whose only addition to XMLVisualElement is an optional
 * StackNavigationControl child. Loading reads that child before the superclass pass. Saving writes
 * the superclass content first and then the child, from either the model or a RomVisualContainer
 * bean, and returns false for other types. The overload without a target creates the container and
 * then fills it through the same path.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.StackNavigationControl;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualContainer;

import java.io.IOException;

public class XMLVisualContainer extends XMLVisualElement {
	public static final String ElementName = "VisualContainer";

	@Override
	public void loadElement( ReportElement target, ReportElement parent, XMLParseEnvironment environment ) throws IOException {
		VisualContainer elem = (VisualContainer)target;
		elem.setParent( parent );
		// The child is loaded by handler class alone, with no tag name given. The result is cast
		// to StackNavigationControl and set directly, with no null check.
		elem.setStackNavigationControl( (StackNavigationControl)this.loadSubElement( XMLStackNavigationControl.class, elem, environment ) ) ;
		super.loadElement( elem, parent, environment );
	}



	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
		VisualContainer elem = new VisualContainer();
		this.loadElement( elem, parent, environment );
		return elem;
	}



	@Override
	public boolean saveElement( ReportElement report, XMLParseEnvironment environment ) throws IOException {
		boolean b = false;
		if( report instanceof VisualContainer ) {
			VisualContainer elem = (VisualContainer)report;
			b = true;
			super.saveElement( elem, environment );			
			// No null check is made here; the container's control is passed to saveSubElement as
			// is.
			this.saveSubElement(elem.getStackNavigationControl(), XMLStackNavigationControl.class, environment );

		}
		return b;
	}



	@Override
	public boolean saveElement( RomReportElement report ) throws IOException {
		boolean b = false;

		if( report instanceof RomVisualContainer ) {
			RomVisualContainer elem = (RomVisualContainer)report;
			b = true;
			super.saveElement( elem );			
			// The ROM path also uses the plain saveSubElement overload with the control from the
			// ROM bean, written after the superclass content.
			this.saveSubElement(elem.getStackNavigationControl(), XMLStackNavigationControl.class );

		}

		return b;
	}
}
