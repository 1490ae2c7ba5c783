/*
 * Keeps the deprecated "Style" element name but does no real I/O. Both save overloads report false
 * for every element, and loading returns a fresh Style without reading any attributes or children.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

@Deprecated
public class XMLStyle extends XMLReportElement {

    public static final String ElementName = "Style";

    public XMLStyle() {
        super();
    }

    @Override
    public boolean saveElement(final ReportElement model, final XMLParseEnvironment environment)
            throws IOException {
        return false;
    }

    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException
    {
        return false;
    }


    @Override
    public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment)
            throws IOException {

        // The parent and environment are ignored, so the returned Style has no parent and nothing
        // from the document.
        final Style style = new Style();
        
        return style;
    }

}
