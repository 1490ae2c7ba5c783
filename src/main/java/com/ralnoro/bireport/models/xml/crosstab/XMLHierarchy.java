/*
 * Converts a crosstab hierarchy between XML and the Hierarchy model, and writes RomHierarchy beans
 * to XML. Its content is the inherited crosstab-variable data followed by a list of category level
 * children.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Hierarchy;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomHierarchy;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLHierarchy extends XMLAbstractCrosstabVariable {
	public static final String ElementName="Hierarchy";
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Hierarchy elem=new Hierarchy();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Each category level child is loaded with the new Hierarchy as parent and appended to its
		// level list in the order loadSubElements returns them; when there are none, nothing is
		// added.
		elem.getLevelList().addAll(loadSubElements(XMLCategoryLevel.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Hierarchy) {
			Hierarchy elem=(Hierarchy)element;
			super.saveElement(elem,environment);
			saveSubElements(elem.getLevelList(), XMLCategoryLevel.class, environment);
			return true;
		}
		return false;

	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false without writing for any bean that is not a RomHierarchy; otherwise
		// inherited content is written before the levels, as in the model path.
		if (rombean instanceof RomHierarchy) {
			RomHierarchy elem=(RomHierarchy)rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getLevelList(), XMLCategoryLevel.class);
			return true;
		}
		return false;
	}
}
