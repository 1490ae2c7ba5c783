/*
 * Handles the GeneratedColumns container that CodeBlock loads as one child. Loading links it to
 * its parent, applies base content and then appends every XMLGeneratedColumn child to its list.
 * Saving writes base content and then each list entry, through saveSubElements for live elements
 * and saveRomSubElements for Rom beans.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumns;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedColumns extends XMLReportElement
{
	public static final String ElementName = "GeneratedColumns";

	public XMLGeneratedColumns()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		GeneratedColumns elem = new GeneratedColumns();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Each child receives this container as its parent, because the container was linked and
		// given base content before the children were loaded.
		elem.getGeneratedColumnList().addAll(loadSubElements(XMLGeneratedColumn.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		// An element of any other type returns false and nothing is written.
		if (element instanceof GeneratedColumns)
		{
			GeneratedColumns elem = (GeneratedColumns) element;
			super.saveElement(elem, environment);
			saveSubElements(elem.getGeneratedColumnList(), XMLGeneratedColumn.class, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGeneratedColumns)
		{
			RomGeneratedColumns elem = (RomGeneratedColumns) rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getGeneratedColumnList(), XMLGeneratedColumn.class);
			return true;
		}
		else return false;
	}
}
