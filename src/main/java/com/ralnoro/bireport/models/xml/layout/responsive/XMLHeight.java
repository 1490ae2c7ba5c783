/*
 * Maps a Height element to and from XML. Every attribute is handled by the shared height/width
 * routines of the parent class. This class only supplies the concrete Height model object on load
 * and type-checks the element on save.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.Height;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeight;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLHeight extends XMLHeightWidth {

    /** Name of the element in the XML tree */
    public final static String ElementName = "Height";
   
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        // A new Height is built for each XML element. loadHeightWidthElement fills it, sets its
        // parent and returns that same instance.
        Height elem = new Height();

        return loadHeightWidthElement(elem, parent, environment);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof Height) {

            Height elem = (Height) element;

            return saveHeightWidthElement(elem, environment);

        } else {
            // Returning false reports that the element was not a Height, and nothing was written.
            return false;
        }
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomHeight) {

            RomHeight elem = (RomHeight) rombean;

            // Only RomHeight beans reach the shared ROM writer. Every other bean falls through to
            // false.
            return saveHeightWidthElement(elem);

        } else {
            return false;
        }
    }



}
