/*
 * Converts an Axes container to and from XML as a list of Axis child elements handled by XMLAxis.
 * Each child is loaded with the new Axes as parent and appended to its axis list. Saving accepts
 * the model or ROM form, writes nothing for a null list, and returns false for other types.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Axes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomAxes;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

/**
 * Parser to load/save
 * {@link Axes} object to XML file.
 */
public class XMLAxes extends XMLReportElement {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Axes elem = new Axes();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Using XMLAxis.ElementName for the tag keeps loading and saving in step with the child
		// parser.
		elem.getAxisList().addAll(loadSubElements(XMLAxis.ElementName, XMLAxis.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Axes) {
			Axes elem = (Axes) element;
			super.saveElement(elem, environment);
			List axisList = elem.getAxisList();
			// A null axis list writes no Axis children, but the save still succeeds.
			if (axisList != null) {
				saveSubElements(XMLAxis.ElementName, axisList, XMLAxis.class, environment);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomAxes) {
			RomAxes elem = (RomAxes) element;
			super.saveElement(elem);
			List axisList = elem.getAxisList();
			if (axisList != null) {
				saveRomSubElements(XMLAxis.ElementName, axisList, XMLAxis.class);
			}
			return true;
		}
		return false;
	}

	public static final String ElementName = "Axes";
}
