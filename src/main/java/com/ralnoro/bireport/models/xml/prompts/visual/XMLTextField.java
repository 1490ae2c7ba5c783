/*
 * Reads and writes a text field prompt element that carries no attributes of its own. Loading
 * creates a TextField, links it to its parent and lets the base class fill in the shared
 * report-element content. The model and ROM save paths each hand a matching object straight to the
 * base class. Either save path returns false and writes nothing for any other type, so only
 * TextField or RomTextField instances are written here.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.TextField;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomTextField;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Parser/Serializer class for the Text Field report element.
 */
public class XMLTextField extends XMLReportElement
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "TextField";

	/**
	 * @see XMLElement#loadElement(com.ralnoro.bireport.models.ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		TextField elem = new TextField();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * @see XMLElement#saveElement(com.ralnoro.bireport.models.ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		if (element instanceof TextField)
		{
			TextField elem = (TextField)element;
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomTextField)
		{
			RomTextField elem = (RomTextField)rombean;
			super.saveElement(elem);
			return true;

		}
		return false;
	}
}
