package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Column;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Load and save object for Column object.
 */
public class XMLColumn extends XMLReportElement {

	public static final String ElementName = "Column";

	private static final String ATTR_variable = "variable";

	private static final String ATTR_width = "width";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Width is wrapped in a LengthOrInteger so one attribute can carry either a length or a
		// plain integer, and the same text is written back through getString.
		Column elem = new Column();
		elem.setVariable(loadAttribute(ATTR_variable));
		elem.setWidth(new LengthOrInteger(loadAttribute(ATTR_width)));
			
		// The parent is set before the base class load so inherited handling already sees the
		// element attached to its tree.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false for any other element type so the caller can try another saver.
		if (element instanceof Column) {
			Column elem = (Column) element;
			saveAttribute(ATTR_variable, elem.getVariable());
			saveAttribute(ATTR_width, elem.getWidth().getString());
			
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomColumn) {
			RomColumn elem = (RomColumn) rombean;
			saveAttribute(ATTR_variable, elem.getVariable());
			saveAttribute(ATTR_width, elem.getWidth().getString());
			
			super.saveElement(elem);
			return true;
		}	
		else
			return false;
	}
}
