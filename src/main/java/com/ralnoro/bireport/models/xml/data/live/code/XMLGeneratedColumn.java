/*
 * Maps a GeneratedColumn's descriptive attributes between XML and the model: name, label, cross
 * reference, usage, format, data type and string length. All of them are read before the base
 * load. Usage and data type also receive the environment's lenient flag, and string length is read
 * as an integer. Each save overload writes its listed attributes before base content, for live and
 * Rom elements alike.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedColumn extends XMLReportElement
{
	public static final String ElementName = "GeneratedColumn";

	public XMLGeneratedColumn()
	{
		super();
	}

	/**
	 * These attribute names are shared by load and save, so changing one changes the XML attribute
	 * that is read and written.
	 */
	private static final String ATTR_name	    = "name";
	private static final String ATTR_label	    = "label";
	private static final String ATTR_xref	    = "xref";
	private static final String ATTR_usage	    = "usage";
	private static final String ATTR_format	    = "format";
	private static final String ATTR_dataType	    = "dataType";
	private static final String ATTR_stringLength = "stringLength";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		GeneratedColumn elem = new GeneratedColumn();
		elem.setName(loadAttribute(ATTR_name));
		elem.setLabel(loadAttribute(ATTR_label));
		elem.setXref(loadAttribute(ATTR_xref));
		// The lenient flag is handed to GeneratedColumn together with the usage text, as it is for
		// the data type two lines below.
		elem.setUsage(loadAttribute(ATTR_usage), environment.getLenientMode());
		elem.setFormat(loadAttribute(ATTR_format));
		elem.setDataType(loadAttribute(ATTR_dataType), environment.getLenientMode());
		// String length is read through the integer loader and saved through
		// getStringLengthAsInteger, so the same integer form is written back.
		elem.setStringLength(loadIntegerAttribute(ATTR_stringLength));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof GeneratedColumn)
		{
			GeneratedColumn elem = (GeneratedColumn) element;
			saveAttribute(ATTR_label, elem.getLabel());
			saveAttribute(ATTR_xref, elem.getXref());
			saveAttribute(ATTR_usage, elem.getUsage());
			saveAttribute(ATTR_format, elem.getFormat());
			saveAttribute(ATTR_dataType, elem.getDataType());
			saveIntegerAttribute(ATTR_stringLength, elem.getStringLengthAsInteger());
			super.saveElement(elem, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGeneratedColumn)
		{
			RomGeneratedColumn elem = (RomGeneratedColumn) rombean;
			saveAttribute(ATTR_label, elem.getLabel());
			saveAttribute(ATTR_xref, elem.getXref());
			// The Rom path calls the three-argument saveAttribute for usage and data type, while
			// the live path uses the two-argument form.
			saveAttribute(ATTR_usage, elem.getUsage(), null);
			saveAttribute(ATTR_format, elem.getFormat());
			saveAttribute(ATTR_dataType, elem.getDataType(), null);
			saveIntegerAttribute(ATTR_stringLength, elem.getStringLengthAsInteger());
			super.saveElement(elem);
			return true;
		}
		else return false;
	}
}
