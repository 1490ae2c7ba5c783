/*
 * Maps a Timeframes container between XML and the model. Loading builds a Timeframes, links it to
 * its parent and applies the base element handling. It then collects every child XMLTimeframe
 * element into the container's timeframe list. There are two save entry points, one for live model
 * elements and one for Rom beans, and both write base content first and then each timeframe as a
 * child element.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Timeframes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframes;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTimeframes extends XMLReportElement
{
	public static final String ElementName = "Timeframes";

	public XMLTimeframes()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// The parent is set before the base load and before the children load, so each loaded
		// timeframe receives a container that is already linked into the tree.
		Timeframes elem = new Timeframes();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		elem.getTimeframes().addAll(loadSubElements(XMLTimeframe.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		// An element of any other type returns false and nothing is written.
		if (element instanceof Timeframes)
		{
			Timeframes elem = (Timeframes) element;
			super.saveElement(element, environment);
			saveSubElements(elem.getTimeframes(), XMLTimeframe.class, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomTimeframes)
		{
			RomTimeframes elem = (RomTimeframes) rombean;
			super.saveElement(rombean);
			saveRomSubElements(elem.getTimeframes(), XMLTimeframe.class);
			return true;
		}
		else return false;
	}
}
