/*
 * Converts a Date element whose only own attribute, generated, holds a timestamp as text. Loading
 * parses the text with XMLDateUtil only when it is non-empty, so an absent or empty attribute
 * leaves generated unset. Saving writes the attribute only for a non-null date, using
 * makeGMToutput for Date models and javaDateToString for RomDate beans. The base class then saves
 * the rest.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.Date;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.io.IOException;

public class XMLDate extends XMLReportElement
{
	public final static String ElementName = "Date";
	public final static String ATTR_Generated = "generated";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        Date elem = new Date();

        // With a null default, an absent attribute reaches the isNotEmpty check as null and is
        // skipped.
        String strValue = loadAttribute(ATTR_Generated, null);
        if (Utils.isNotEmpty(strValue))
        {
            java.util.Date javaDate = XMLDateUtil.stringToJavaDate(strValue);
            elem.setGenerated(javaDate);
        }

        // The parent is set whether or not a date was parsed.
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof Date)
        {
            Date elem = (Date)element;
            
            java.util.Date generatedDate = elem.getGenerated();
            if (generatedDate != null)
            {
                // Formatting on the model path goes through makeGMToutput.
                String dateString = XMLDateUtil.makeGMToutput(generatedDate);
                saveAttribute(ATTR_Generated, dateString, null);
            }
            
            super.saveElement(elem, environment);
            
            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
        if (rombean instanceof RomDate)
        {
            RomDate elem = (RomDate)rombean;

            if (elem.getGenerated() != null)
            {
                // The bean path formats with javaDateToString instead.
                String dateString = XMLDateUtil.javaDateToString(elem.getGenerated());
                saveAttribute(ATTR_Generated, dateString, null);
            }

            super.saveElement(elem);
            
            return true;
        }

        return false;
    }

}
