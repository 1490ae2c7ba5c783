/*
 * Maps an ExportAppendCode element between XML and the model using the plain value helpers rather
 * than CDATA reading. Loading reads the element value with loadValue after the base load and does
 * not trim it. Saving writes base content and then the value through saveValue, for both live
 * elements and Rom beans.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.ExportAppendCode;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLExportAppendCode extends XMLReportElement
{
	public static final String ElementName = "ExportAppendCode";

	public XMLExportAppendCode()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		ExportAppendCode elem = new ExportAppendCode();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Unlike AppendCode, no trim is applied here, so whatever loadValue returns is stored as
		// it is.
		elem.setValue(loadValue());
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof ExportAppendCode)
		{
			ExportAppendCode elem = (ExportAppendCode) element;
			super.saveElement(elem, environment);
			// A null value writes no body text, so only the base content is saved.
			if (elem.getValue() != null) saveValue(elem.getValue());
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomExportAppendCode)
		{
			RomExportAppendCode elem = (RomExportAppendCode) rombean;
			super.saveElement(elem);
			if (elem.getValue() != null) saveValue(elem.getValue());
			return true;
		}
		else return false;
	}
}
