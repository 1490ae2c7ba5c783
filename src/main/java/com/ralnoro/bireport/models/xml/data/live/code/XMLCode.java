/*
 * Converts a Code element between XML and the model, treating its body as CDATA text. Loading
 * trims that text after the base load. Both save paths write base content first and then the value
 * without normalization, and they skip the value when it is null.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.Code;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCode extends XMLReportElement
{
	public static final String ElementName = "Code";

	public XMLCode()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		Code elem = new Code();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The body is read after the base load, and trimming means leading indentation and
		// trailing blank lines are lost on a round trip.
		elem.setValue(readCDATA(elem).trim());
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof Code)
		{
			Code elem = (Code) element;
			super.saveElement(elem, environment);
			// The null check keeps a missing value from being written, so the element is saved
			// with an empty body.
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomCode)
		{
			RomCode elem = (RomCode) rombean;
			super.saveElement(elem);
			if (elem.getValue() != null) saveValueNoNormalize(elem.getValue());
			return true;
		}
		else return false;
	}
}
