/*
 * Reads and writes a ReferencedColumns container that holds an ordered list of ReferencedColumn
 * children. Loading creates the container, loads its inherited attributes, then parses every child
 * through XMLReferencedColumn into the container's list. Saving writes the container's own
 * attributes before its children, from either the model class or its ROM counterpart.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumns;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Contains multiple ReferencedColumn elements.
 * They are used to expose the columns from the data source
 * to the code that defines a 'transform'.
 *
 */
public class XMLReferencedColumns extends XMLReportElement {
	public static final String ElementName = "ReferencedColumns";
	 
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ReferencedColumns elem = new ReferencedColumns();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Each child is parsed by XMLReferencedColumn, which may queue postponed resolvers for
		// base names not yet seen.
		elem.getReferencedColumnList().addAll(loadSubElements(XMLReferencedColumn.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ReferencedColumns) {
        	ReferencedColumns elem = (ReferencedColumns)element;
        	super.saveElement(elem, environment);
			// The container's attributes are written first, then each list entry in list order
			// through XMLReferencedColumn.
			saveSubElements(elem.getReferencedColumnList(), XMLReferencedColumn.class, environment);
        	return true;
        }
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomReferencedColumns) {
        	RomReferencedColumns elem = (RomReferencedColumns)rombean;
        	super.saveElement(elem);
			// The ROM list goes through the same child parser as the model list.
			saveRomSubElements(elem.getReferencedColumnList(), XMLReferencedColumn.class);
        	return true;
        }
		return false;
	}
}
