/*
 * Maps the VisualPromptContainer model to XML. It adds a buttonText attribute and leaves
 * everything else to XMLVisualContainer. Loading creates the model object, sets its button text
 * and parent, and then has the parent class fill the remaining fields. Both save methods write
 * buttonText first and then delegate, returning false for elements of the wrong type.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.VisualPromptContainer;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualPromptContainer;

import java.io.IOException;

public class XMLVisualPromptContainer extends XMLVisualContainer {
	
	/** The Constant ElementName. */
	public static final String ElementName = "VisualPromptContainer";
	
	/** The Constant ATTR_buttonText. */
	private static final String ATTR_buttonText = "buttonText";
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		VisualPromptContainer elem = new VisualPromptContainer();
		// The button text is read with the one-argument loadAttribute, so no explicit default is
		// given here.
		elem.setButtonText(loadAttribute(ATTR_buttonText));
		elem.setParent(parent);
		// The inherited load fills the rest of the object created here, which is why the
		// two-argument parent overload is not used.
		super.loadElement(elem, parent, environment);
		return elem;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if (element instanceof VisualPromptContainer) {
			VisualPromptContainer elem = (VisualPromptContainer) element;
			// The button text is written before the inherited container attributes and children.
			saveAttribute(ATTR_buttonText, elem.getButtonText());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// A ROM bean that is not a RomVisualPromptContainer makes the method return false and
		// write nothing.
		if (rombean instanceof RomVisualPromptContainer) {
			RomVisualPromptContainer elem = (RomVisualPromptContainer) rombean;
			saveAttribute(ATTR_buttonText, elem.getButtonText());
			super.saveElement(elem);
			return true;
		}
		return false;
	}
	
}
