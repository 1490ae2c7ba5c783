/*
 * Handles the CurrentValue element, one of the two concrete parameter value kinds. Loading creates
 * a CurrentValue and passes it to the shared parent loader, which reads the parameter name and the
 * single prompt value. Saving accepts only CurrentValue models or RomCurrentValue beans, delegates
 * all writing to the shared parent and returns false for other types.
 */
package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.storedprocess.RomCurrentValue;
import com.ralnoro.bireport.models.storedprocess.CurrentValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Parser/Serializer class for the Current Value element.
 */
public class XMLCurrentValue extends XMLAbstractParameterValue
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "CurrentValue";

	/**
	 * @see XMLElement#loadElement(ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		CurrentValue elem = new CurrentValue();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * @see XMLElement#saveElement(ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		if (element instanceof CurrentValue)
		{
			CurrentValue elem = (CurrentValue) element;
			// The parent's boolean result is not used; once the type check here passes, true is
			// returned.
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomCurrentValue)
		{
			RomCurrentValue elem = (RomCurrentValue) rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
