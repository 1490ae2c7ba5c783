/*
 * Converts an ExportPrependCode element between XML and the model through loadValue and saveValue,
 * not the CDATA path used by PrependCode. The value is read after base content and stored without
 * trimming. Both save overloads write base content and then the value when it is not null, and
 * return false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.ExportPrependCode;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLExportPrependCode extends XMLReportElement
{
	public static final String ElementName = "ExportPrependCode";

	public XMLExportPrependCode()
	{
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		ExportPrependCode elem = new ExportPrependCode();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The loadValue result is kept untrimmed, so surrounding whitespace is preserved as far as
		// loadValue and saveValue themselves keep it.
		elem.setValue(loadValue());
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof ExportPrependCode)
		{
			ExportPrependCode elem = (ExportPrependCode) element;
			super.saveElement(elem, environment);
			if (elem.getValue() != null) saveValue(elem.getValue());
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomExportPrependCode)
		{
			RomExportPrependCode elem = (RomExportPrependCode) rombean;
			super.saveElement(elem);
			// Skipping a null value leaves the saved element without body text.
			if (elem.getValue() != null) saveValue(elem.getValue());
			return true;
		}
		else return false;
	}
}
