/*
 * Binds the "P" element to a Paragraph by supplying the concrete model object to the shared
 * simple-text loading and saving, which handle the mixed text, span and date content.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomParagraph;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLParagraph extends XMLAbstractSimpleText
{
	public static final String ElementName = "P";

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
	{
		if (report instanceof Paragraph)
		{
			// Other element types return false without writing anything; the inherited save writes
			// all of a Paragraph's content.
			Paragraph paragraph = (Paragraph)report;
			super.saveElement(paragraph, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
	   if (rombean instanceof RomParagraph) {
	       RomParagraph romParagraph = (RomParagraph)rombean;
           super.saveElement(romParagraph);
           return true;
       } else {
  	       return false;
  	   }
	}

	public XMLParagraph() {}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// Each load creates a new Paragraph, and the inherited parser fills it.
		Paragraph paragraph = new Paragraph();
		paragraph.setParent(parent);
        super.loadElement(paragraph, parent, environment);
		return paragraph;
	}
}
