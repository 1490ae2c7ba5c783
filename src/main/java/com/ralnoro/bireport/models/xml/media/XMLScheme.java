/*
 * Abstract base for scheme handlers. It saves any Scheme or RomScheme by delegating entirely to
 * the XMLReportElement save, adding no attributes or children. Loading is left to subclasses, and
 * XMLStylesheet also overrides both saves to write its own content.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Scheme;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomScheme;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Loading a Scheme object is left to specialized subclasses.
 */
public abstract class XMLScheme extends XMLReportElement {
    
    public XMLScheme() {
    }

    /**
     * Save a Scheme object.
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException 
    {
        // Any Scheme subtype is accepted here and reported as written. Elements of other types
        // return false and write nothing.
        if (report instanceof Scheme) {
            final Scheme styleScheme = (Scheme) report;
            super.saveElement(styleScheme, environment);

            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException 
    {
        // Rom counterpart: any RomScheme gets only the base class save.
        if (rombean instanceof RomScheme) {
            final RomScheme romStyleScheme = (RomScheme) rombean;
            super.saveElement(romStyleScheme);

            return true;

        } else {
            return false;
        }

    }
}
