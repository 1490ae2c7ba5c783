/*
 * Handles the DefaultValue element, the second concrete parameter value kind next to CurrentValue.
 * Loading creates a DefaultValue, links its parent and lets the shared parent class read the
 * parameter name and its one prompt value. Saving writes only DefaultValue models or
 * RomDefaultValue beans, through that same parent class, and returns false otherwise.
 */
package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue;
import com.ralnoro.bireport.models.storedprocess.DefaultValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Parser/Serializer class for the DefaultValue element.
 */
public class XMLDefaultValue extends XMLAbstractParameterValue
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "DefaultValue";

	/**
	 * @see XMLElement#loadElement(ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		DefaultValue elem = new DefaultValue();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * @see XMLElement#saveElement(ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		if (element instanceof DefaultValue)
		{
			DefaultValue elem = (DefaultValue) element;
			// The shared parent writes the parameter attribute and value; its own boolean result
			// is ignored and true is returned here.
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomDefaultValue)
		{
			RomDefaultValue elem = (RomDefaultValue) rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
