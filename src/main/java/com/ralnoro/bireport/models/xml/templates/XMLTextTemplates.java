/*
 * Maps a TextTemplates container to and from its XML element and hands each child template to
 * XMLTextTemplate. Loading builds the model object, lets the base class read its own data, then
 * appends the loaded children. Saving writes the base data first and the template list after it,
 * with parallel paths for the live model and the Rom bean.
 */
package com.ralnoro.bireport.models.xml.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;
import com.ralnoro.bireport.models.templates.TextTemplates;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTextTemplates extends XMLReportElement
{
    public static final String ElementName = "TextTemplates";

    public XMLTextTemplates() {}

    @Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException {
        TextTemplates elem = new TextTemplates();
        // The parent is set before the base load, and the children are then loaded with elem as
        // their parent, so the new object is already attached while its subtree is read.
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        elem.getTextTemplateList().addAll(loadSubElements(XMLTextTemplate.class, elem, environment));
        return elem;
    }

    @Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
    {
        if (element instanceof TextTemplates)
        {
            TextTemplates elem = (TextTemplates)element;
            super.saveElement(elem, environment);
            saveSubElements(elem.getTextTemplateList(), XMLTextTemplate.class, environment);
            return true;
        }
        return false;
    }

 	@Override
 	public boolean saveElement(RomReportElement rombean) throws IOException {
 	   if (rombean instanceof RomTextTemplates) {
 		   RomTextTemplates elem = (RomTextTemplates) rombean;
           super.saveElement(elem);
           saveRomSubElements(elem.getTextTemplateList(), XMLTextTemplate.class);
           return true;
        } else {
 		  return false;
 	   }
 	}
}
