/*
 * Reads and writes the CodeBlocks container, whose content is a list of CodeBlock children.
 * Loading sets the parent and base content before loading the children, so each XMLCodeBlock sees
 * this container as its parent. Saving writes base content and then each list entry, through
 * saveSubElements for live elements and saveRomSubElements for Rom beans.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.CodeBlocks;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCodeBlocks extends XMLReportElement
{
	public static final String ElementName = "CodeBlocks";

	public XMLCodeBlocks()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		CodeBlocks elem = new CodeBlocks();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Loaded children are appended to the container's existing list rather than replacing it.
		elem.getCodeBlockList().addAll(loadSubElements(XMLCodeBlock.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof CodeBlocks)
		{
			CodeBlocks elem = (CodeBlocks) element;
			super.saveElement(elem, environment);
			saveSubElements(elem.getCodeBlockList(), XMLCodeBlock.class, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomCodeBlocks)
		{
			RomCodeBlocks elem = (RomCodeBlocks) rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getCodeBlockList(), XMLCodeBlock.class);
			return true;
		}
		else return false;
	}
}
