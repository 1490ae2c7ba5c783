/*
 * Reads and writes a PrependCode element whose body is CDATA text, in the same way as AppendCode.
 * Loading trims the text after base content is loaded. Saving writes base content and then the
 * value without normalization when it is not null, through separate overloads for live elements
 * and Rom beans.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.PrependCode;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPrependCode extends XMLReportElement
{
	public static final String ElementName = "PrependCode";

	public XMLPrependCode()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		PrependCode elem = new PrependCode();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Only leading and trailing whitespace is removed: a body of "  y = 2;  " is stored as "y
		// = 2;", and inner spacing is kept.
		elem.setValue(readCDATA(elem).trim());
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof PrependCode)
		{
			PrependCode elem = (PrependCode) element;
			super.saveElement(elem, environment);
			// A null value means no body text is written, so the saved element carries only its
			// base content.
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomPrependCode)
		{
			RomPrependCode elem = (RomPrependCode) rombean;
			super.saveElement(elem);
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}
}
