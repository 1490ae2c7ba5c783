package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLSection;

import java.io.IOException;

/**
 * This class is deprecated; it neither loads nor writes any content.
 */
@Deprecated
public class XMLSASProcessSection extends XMLSection
{
	/**
	 * Constructor for using the parser only
	 */
	public XMLSASProcessSection()
	{
	}

	/**
	 * Constructor for using the serializer only
	 */
	public XMLSASProcessSection(String name)
	{
		setName(name);
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		// The model path always refuses the element, so nothing is written for it.
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The ROM path reports the bean as handled but writes nothing, so no other parser is tried
		// for it.
		return true;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Loading always yields no element, so this section is dropped from the loaded report.
		return null;
	}


}
