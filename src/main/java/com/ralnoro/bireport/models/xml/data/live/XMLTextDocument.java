/*
 * Loads and saves the TextDocument element, which carries nothing beyond what the base report
 * element parser reads and writes. Loading creates a TextDocument, sets its parent and lets the
 * base class fill it. Each save method checks the type and returns false without writing if it
 * does not match.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.TextDocument;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomTextDocument;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTextDocument extends XMLReportElement {

	public static final String ElementName = "TextDocument";

	public boolean saveElement(ReportElement element, 
		XMLParseEnvironment environment) throws IOException{
	
		if(element instanceof TextDocument)
		{
			TextDocument elem=(TextDocument)element;
			super.saveElement(elem,environment);
			
		}
		else
		{
			return false;
		}
		
		return true;
	}

	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomTextDocument)
		{
			RomTextDocument elem=(RomTextDocument)rombean;
			super.saveElement(elem);
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		TextDocument textDoc = new TextDocument();
		// The parent is set before the base class loads the shared content.
		textDoc.setParent(parent);
		super.loadElement(textDoc, parent, environment);
		return textDoc;
	}

}
