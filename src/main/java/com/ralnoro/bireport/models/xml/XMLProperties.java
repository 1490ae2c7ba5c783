/*
 * Reads and writes a Properties container element: its own data goes through XMLReportElement, and
 * each contained entry is handled by XMLProperty as a child element. Loading builds a new
 * Properties, sets its parent, loads the shared data, then appends the loaded children.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Properties;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomProperties;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;
import java.util.List;

public class XMLProperties extends XMLReportElement {

    public final static String ElementName="Properties";

    /**
     * Writes the container's own part before the child entries; any other element type returns
     * false with nothing written.
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof Properties) {
            Properties properties = (Properties) report;
            super.saveElement(properties, environment);
            saveSubElements(properties.getPropertyList(),  XMLProperty.class,environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement report) throws IOException {
        if (report instanceof RomProperties) {
            RomProperties rom = (RomProperties) report;
            super.saveElement(rom);
            saveRomSubElements(rom.getPropertyList(), XMLProperty.class);
            return true;
        }
        return false;
    }

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Properties properties = new Properties();
        properties.setParent(parent);
        super.loadElement(properties, parent, environment);
        // A null or empty result leaves the property list as the constructor made it.
        List list = loadSubElements(XMLProperty.ElementName, XMLProperty.class, properties, environment);
        if (list!=null && list.size()>0){
            properties.getPropertyList().addAll(list);
        }
        return properties;
    }
}
