/*
 * Maps a WidthConstraint to and from XML. The element has no attributes of its own and acts as a
 * container for Width children. Loading sets the parent, runs the base-class load, then appends
 * each XMLWidth child. Saving writes the base-class part first and the width children after it.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.WidthConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLWidthConstraint extends XMLReportElement
{
	public static final String ElementName = "WidthConstraint";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final WidthConstraint elem = new WidthConstraint();
		// The parent is set before the base-class load and before the children are read, so both
		// steps see an element that is already attached.
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);
		
		// Only XMLWidth children are collected here. The list keeps the document's order.
		elem.getWidthList().addAll(loadSubElements(XMLWidth.class, elem, environment));

		return elem;
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof WidthConstraint)
		{
			final WidthConstraint elem = (WidthConstraint)element;

			// The base-class part is written before the children, in the same order that loading
			// reads them.
			super.saveElement(elem, environment);
			
			saveSubElements(elem.getWidthList(), XMLWidth.class, environment);
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomWidthConstraint)
		{
			final RomWidthConstraint elem = (RomWidthConstraint)rombean;
			super.saveElement(elem);
			// This is the ROM variant. It writes the same structure from RomWidthConstraint's
			// width list.
			saveRomSubElements(elem.getWidthList(), XMLWidth.class);
			return true;
		}
		return false;
	}

}
