/*
 * Maps a crosstab between its XML element and the Crosstab model, and also writes RomCrosstab
 * beans to XML. Loading creates a Crosstab and reads layout, missing-value label, style precedence
 * and measure sizing. It then lets the superclass load the inherited visual and result-definition
 * content, and reads the Label, Axes and Summary children with the new Crosstab as their parent.
 * Both save methods write in that same order: attributes, inherited content, then the three
 * children.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Axes;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.crosstab.Label;
import com.ralnoro.bireport.models.crosstab.Summary;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElementWithResultDefinitions;

import java.io.IOException;

public class XMLCrosstab extends XMLVisualElementWithResultDefinitions {
	public static final String ElementName="Crosstab";
	public static final String ATTR_STYLE_PRECEDENCE="stylePrecedence";
	public static final String ATTR_LAYOUT="layout";
	public static final String ATTR_MISSING_VALUE_LABEL="missingValueLabel";
	private static final String ATTR_measureSizing="measureSizing";


	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Crosstab elem=new Crosstab();
		// Layout, missing-value label and measure sizing setters receive the environment's lenient
		// mode, while style precedence is set without it.
		elem.setLayout(loadAttribute(ATTR_LAYOUT,null),environment.getLenientMode());
		elem.setMissingValueLabel(loadAttribute( ATTR_MISSING_VALUE_LABEL,null),environment.getLenientMode());
		elem.setStylePrecedence(loadAttribute(ATTR_STYLE_PRECEDENCE,null));
		elem.setParent(parent);
		elem.setMeasureSizing(loadAttribute(ATTR_measureSizing),environment.getLenientMode());

		super.loadElement(elem, parent, environment);
		elem.setLabel((Label)loadSubElement(XMLLabel.ElementName, XMLLabel.class, elem, environment));
		elem.setAxes((Axes)loadSubElement(XMLAxes.class, elem, environment));
		elem.setSummary((Summary)loadSubElement(XMLSummary.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Crosstab) {
			Crosstab elem=(Crosstab)element;

			saveAttribute(ATTR_LAYOUT,elem.getLayout());
			saveAttribute(ATTR_MISSING_VALUE_LABEL,elem.getMissingValueLabel());
			saveAttribute(ATTR_STYLE_PRECEDENCE,elem.getStylePrecedence());
			saveAttribute(ATTR_measureSizing,elem.getMeasureSizing());
	
			super.saveElement(elem,environment);
			saveSubElement(XMLLabel.ElementName, elem.getLabel(), XMLLabel.class,environment);
			// Axes is saved under the literal name "Axes", while loading finds it by class alone.
			saveSubElement("Axes", elem.getAxes(), XMLAxes.class,environment);
			saveSubElement(elem.getSummary(), XMLSummary.class,environment);
			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCrosstab) {
			RomCrosstab elem=(RomCrosstab)rombean;

			saveAttribute(ATTR_LAYOUT,elem.getLayout());
			saveAttribute(ATTR_MISSING_VALUE_LABEL,elem.getMissingValueLabel());
			saveAttribute(ATTR_STYLE_PRECEDENCE,elem.getStylePrecedence());
			saveAttribute(ATTR_measureSizing,elem.getMeasureSizing(),null);
	
			super.saveElement(elem);
			saveRomSubElement(XMLLabel.ElementName, elem.getLabel(), XMLLabel.class);
			saveRomSubElement("Axes", elem.getAxes(), XMLAxes.class);
			saveRomSubElement(elem.getSummary(), XMLSummary.class);
			return true;
		}
		return false;

	}

}
