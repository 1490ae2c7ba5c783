/*
 * Holds the list of Measure elements for a crosstab. It reads each child named by
 * XMLMeasure.ElementName into the model's measure list and writes that list back from either the
 * model or a RomMeasures bean.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Measures;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasures;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLMeasures extends XMLReportElement {
	public static final String ElementName="Measures";
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Measures elem = new Measures();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		elem.getMeasureList().addAll(loadSubElements(XMLMeasure.ElementName,XMLMeasure.class,elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Measures) {
			Measures elem=(Measures)element;
			super.saveElement(elem,environment);
			List mlist=elem.getMeasureList();
			// A null measure list writes no Measure children, but the method still returns true
			// because the element itself was handled.
			if (mlist != null) {
				saveSubElements(XMLMeasure.ElementName,mlist, XMLMeasure.class, environment);
			}

			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomMeasures) {
			RomMeasures elem=(RomMeasures)rombean;
			super.saveElement(elem);

			// Same null guard as the model path; the children go through saveRomSubElements under
			// the Measure element name.
			List mlist=elem.getMeasureList();
			if (mlist != null) {
				saveRomSubElements(XMLMeasure.ElementName,mlist, XMLMeasure.class);
			}
			return true;

		}
		return false;
	}

}
