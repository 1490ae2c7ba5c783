/*
 * Reads and writes a crosstab Label, which is a position attribute on top of the content handled
 * by XMLAbstractSimpleText. Loading sets position before the superclass reads the rest.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Label;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.text.XMLAbstractSimpleText;

import java.io.IOException;

public class XMLLabel extends XMLAbstractSimpleText {
	public static final String ElementName = "Label";
	public static final String ATTR_Position = "position";



	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Label elem=new Label();
		elem.setPosition(loadAttribute(ATTR_Position,null),environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Label) {
			Label elem=(Label)element;
			// The model path writes position through saveRequiredAttribute with "top" and the
			// environment, whereas the Rom path below uses plain saveAttribute.
			saveRequiredAttribute(ATTR_Position,elem.getPosition(),"top",environment);
			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false without writing when the bean is not a RomLabel.
		if (rombean instanceof RomLabel) {
			RomLabel elem=(RomLabel)rombean;
			saveAttribute(ATTR_Position,elem.getPosition());
			super.saveElement(elem);
			return true;
		}
		return false;

	}

}
