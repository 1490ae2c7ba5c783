/*
 * Reads and writes the DataMappings container, which holds a list of DataMapping children. Loading
 * creates the container, links its parent, runs the superclass pass and appends every DataMapping
 * child to the container's list. Each save overload writes the inherited content first and then
 * the children, skipping them when the list is null, and returns false for other types.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings;
import com.ralnoro.bireport.models.table.cellvisual.DataMappings;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLDataMappings extends XMLReportElement {
	
	public static final String ElementName = "DataMappings";
	
	public XMLDataMappings() {
        super();
    }

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		DataMappings elem = new DataMappings();
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);
        // Each child is loaded with the container as its parent, and loadSubElements returns them
        // as a list that is appended to the container's own list.
        elem.getDataMappingList().addAll( loadSubElements( XMLDataMapping.class, elem, environment ));
		
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof DataMappings) {
			DataMappings elem = (DataMappings) element;
            super.saveElement(elem, environment);
            List dataMappings = elem.getDataMappingList();
			if ( dataMappings != null) {
				// Every entry is written through XMLDataMapping, which writes the four names of
				// each mapping.
				saveSubElements(dataMappings, XMLDataMapping.class, environment);
			}
			return true;
		}
		return false;
	}
	
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDataMappings) {
			RomDataMappings elem = (RomDataMappings)rombean;
			super.saveElement(elem);
			List dataMappings = elem.getDataMappingList();
			if (dataMappings != null) {
				saveRomSubElements(dataMappings, XMLDataMapping.class);
			}
			return true;
		}
		return false;
	}
	
}
