/*
 * Reads and writes an AppendCode element whose body is text held in CDATA. Loading trims that
 * text, so surrounding whitespace and newlines do not survive a load. Saving writes the stored
 * value through saveValueNoNormalize, both for live elements and for Rom beans.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.AppendCode;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLAppendCode extends XMLReportElement
{
	public static final String ElementName = "AppendCode";

	public XMLAppendCode()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		AppendCode elem = new AppendCode();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Trimming drops only leading and trailing whitespace: a body of "\n  x = 1;\n" is stored
		// as "x = 1;", while inner line breaks are kept.
		elem.setValue(readCDATA(elem).trim());
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof AppendCode)
		{
			AppendCode elem = (AppendCode) element;
			super.saveElement(elem, environment);
			// A null value writes no body at all, leaving just the element and its base content.
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomAppendCode)
		{
			RomAppendCode elem = (RomAppendCode) rombean;
			super.saveElement(elem);
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}
}
