/*
 * Maps a Hierarchy data item to XML. XMLAbstractDataItem handles the shared data-item part, and
 * XMLLevel handles the Level children. Loading builds the hierarchy and then its levels, with the
 * hierarchy as their parent. Both save overloads write the item first and then its levels.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.Hierarchy;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

public class XMLHierarchy extends XMLAbstractDataItem
{

	public static final String ElementName = "Hierarchy";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{
		Hierarchy e = new Hierarchy();

		e.setParent(parent);
		super.loadElement(e, parent, environment);

		e.getLevelList().addAll(
				this.loadSubElements(XMLLevel.class, e, environment));

		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof Hierarchy)
		{
			Hierarchy e = (Hierarchy) element;

			super.saveElement(e, environment);

			List l = e.getLevelList();
			// A null level list writes no Level children instead of failing; the Rom overload
			// below does the same.
			if (l != null)
			{
				this.saveSubElements(XMLLevel.ElementName, l, XMLLevel.class,
						environment);
			}
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomHierarchy)
		{
			RomHierarchy e = (RomHierarchy) rombean;

			super.saveElement(e);

			List l = e.getLevelList();
			if (l != null)
			{
				this.saveRomSubElements(l, XMLLevel.class);
			}

			return true;
		}
		return false;
	}

}
