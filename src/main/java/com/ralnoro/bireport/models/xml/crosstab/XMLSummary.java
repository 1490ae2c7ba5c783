/*
 * Maps the crosstab Summary between XML and the model, and writes RomSummary beans. A summary has
 * a position attribute plus a Total child and a Subtotal child, each read and written by its own
 * mapper.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Subtotal;
import com.ralnoro.bireport.models.crosstab.Summary;
import com.ralnoro.bireport.models.crosstab.Total;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomSummary;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

public class XMLSummary extends XMLViewElement {
	public static final String ElementName="Summary";
	public static final String ATTR_Position = "position";


	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Summary elem=new Summary();
		elem.setParent(parent);
		elem.setPosition(loadAttribute(ATTR_Position, null),environment.getLenientMode());
		super.loadElement(elem, parent, environment);
		// Total and Subtotal are loaded after the inherited content, each with the new Summary as
		// parent; both save paths write them in the same order, total before subtotal.
		elem.setTotal((Total)loadSubElement(XMLTotal.class, elem, environment));
		elem.setSubtotal((Subtotal)loadSubElement(XMLSubtotal.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Summary) {
			Summary elem=(Summary)element;
			// Position is written with plain saveAttribute in both save paths, while loading
			// passes the environment's lenient mode to setPosition.
			saveAttribute(ATTR_Position,elem.getPosition());
			super.saveElement(elem,environment);
			saveSubElement(elem.getTotal(), XMLTotal.class, environment);
			saveSubElement(elem.getSubtotal(), XMLSubtotal.class, environment);

			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomSummary) {
			RomSummary elem=(RomSummary)rombean;

			saveAttribute(ATTR_Position,elem.getPosition());

			super.saveElement(elem);
			// The Rom path sends both children through saveRomSubElement instead of
			// saveSubElement.
			saveRomSubElement(elem.getTotal(), XMLTotal.class);
			saveRomSubElement(elem.getSubtotal(), XMLSubtotal.class);

			return true;
		}
		return false;
	}

}
