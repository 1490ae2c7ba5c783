/*
 * Reads and writes a Title, a simple text element made of paragraphs plus an "auto" flag. Loading
 * creates the Title, sets its parent and runs the base load. It replaces the paragraph list only
 * when at least one paragraph was read, and then reads the flag. The live save path writes the
 * flag, the base data and the paragraphs in that order. The ROM path writes paragraphs first, then
 * base data, then the flag.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

/** XML Loader for Title class.  **/
public class XMLTitle extends XMLAbstractSimpleText {

	public static final String ElementName = "Title"; 
	private static final String ATTR_auto = "auto";  
	
	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Title) {
			Title elem = (Title)report;
			
			
			// The flag is saved as a boolean attribute and read back by loadBooleanAttribute.
			saveBooleanAttribute(ATTR_auto, elem.isAutoAsBoolean());
			
			super.saveElement(elem, environment);
			
			saveSubElements(elem.getParagraphList(), XMLParagraph.class, environment);
			
			return true;
		}
		return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTitle) {
			RomTitle elem = (RomTitle) rombean;
			
			// In this path the paragraphs are written before the base data and the flag.
			saveRomSubElements(elem.getParagraphList(), XMLParagraph.class);

			super.saveElement(elem);
		
			saveBooleanAttribute(ATTR_auto, elem.isAutoAsBoolean());
		
			return true;
		}
		return false;
	}
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		Title title = new Title();
		title.setParent(parent);
		
		super.loadElement(title, parent, environment);

		List<Paragraph> paragraphList= loadSubElements(XMLParagraph.class, title, environment);
		// With zero paragraphs, the Title keeps whatever paragraph list it was constructed with.
		if (paragraphList.size() > 0) {
			title.setParagraphList(paragraphList);
		}
		
		title.setAuto(loadBooleanAttribute(ATTR_auto));
		
		return title;
	}
}
