/*
 * Maps a Width element to and from XML. All attribute and child handling is delegated to the
 * shared height/width helpers of XMLHeightWidth. This class only creates the Width object and
 * checks the element type before saving.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.Width;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidth;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLWidth extends XMLHeightWidth
{
	public static final String ElementName = "Width";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final Width elem = new Width();
		// The helper fills the new Width from the current XML element, and its return value
		// becomes the loaded result.
		return loadHeightWidthElement(elem, parent, environment);
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof Width)
		{
			final Width elem = (Width)element;
			return saveHeightWidthElement(elem, environment);
		}
		// Any element that is not a Width is declined with false, and nothing is written.
		return false;
	}

	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomWidth)
		{
			final RomWidth elem = (RomWidth)rombean;
			// The ROM path uses the helper overload that takes no environment.
			return saveHeightWidthElement(elem);
		}
		return false;
	}

}
