/*
 * Handles the AssociatedColumns wrapper, which has no attributes and only groups AssociatedColumn
 * children. Load creates the wrapper, links its parent, runs the superclass load and then appends
 * each AssociatedColumn child, parsed by XMLAssociatedColumn. The two save overloads write the
 * superclass part and then the children under the explicit AssociatedColumn tag. One overload
 * handles the model and the other handles the RomAssociatedColumns bean.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumns;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLAssociatedColumns extends XMLReportElement {

	public final static String ElementName = "AssociatedColumns";
	
	public XMLAssociatedColumns() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AssociatedColumns elem = new AssociatedColumns();
		
		// assign parent
		elem.setParent(parent);
		
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		elem.getAssociatedColumnList().addAll(loadSubElements(XMLAssociatedColumn.class, elem, environment));

		return elem;
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AssociatedColumns) {
			AssociatedColumns elem = (AssociatedColumns)element;
			super.saveElement(elem, environment);
			List subElemList = elem.getAssociatedColumnList();
			// A null list is skipped, so no AssociatedColumn children are written. The superclass
			// part above is still saved and true is still returned.
			if (subElemList != null) {
				saveSubElements("AssociatedColumn", subElemList, XMLAssociatedColumn.class, environment);
			}
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAssociatedColumns) {
			RomAssociatedColumns definition = (RomAssociatedColumns)rombean;
			super.saveElement(definition);
			// The list is a raw List here, so the type of its entries is not checked at compile
			// time before they are handed to XMLAssociatedColumn.
			List subElemList = definition.getAssociatedColumnList();
			if (subElemList != null) {
				saveRomSubElements("AssociatedColumn", subElemList, XMLAssociatedColumn.class);
			}
			return true;
		} else {
			return false;
		}
	}

}
