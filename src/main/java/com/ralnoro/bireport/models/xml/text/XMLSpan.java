/*
 * Binds the "Span" element to a Span model object and leaves the action, text and nested span
 * handling to the rich-text base class.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLSpan extends XMLRichText
{
	public static final String ElementName = "Span";

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
	{
		// Other types return false without writing anything; the base class does all the writing
		// for a Span.
		if (report instanceof Span)
		{
			Span span = (Span)report;
			super.saveElement(span, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
	   if (rombean instanceof RomSpan) {
		   RomSpan romSpan = (RomSpan)rombean;
           super.saveElement(romSpan);
           return true;
       } else {
           return false;
      	}	  
	}

	public XMLSpan() {}
	
	public XMLSpan(String name)
	{
	    setName(name);
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// Each load creates a new Span, attaches it to the parent and fills it through the
		// rich-text loader, which also resolves its action.
		Span span = new Span();
		span.setParent(parent);
        super.loadElement(span, parent, environment);
		return span;
	}
}
