/*
 * Reads and writes a slider prompt element. Loading builds a SingleSlider, sets its orientation
 * attribute and parent, and then hands it to the base class for the shared report-element content.
 * The two save paths, one for an editable model and one for a ROM bean, write the orientation
 * attribute before the base content. Each save returns false and writes nothing when given an
 * object of another type.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.SingleSlider;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomSingleSlider;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Parser/Serializer class for the Single Slider report element.
 */
public class XMLSingleSlider extends XMLReportElement
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "Slider";

	/**
	 * Attribute name for the orientation attribute.
	 */
	public static final String ATTR_Orientation = "orientation";

	/**
	 * @see XMLElement#loadElement(com.ralnoro.bireport.models.ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		SingleSlider elem = new SingleSlider();
		// Orientation is set before the parent and before base-class loading, so it is already on
		// the element when the base class runs.
		elem.setOrientation(loadAttribute(ATTR_Orientation, null));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * @see XMLElement#saveElement(com.ralnoro.bireport.models.ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		if (element instanceof SingleSlider)
		{
			SingleSlider elem = (SingleSlider) element;
			saveAttribute(ATTR_Orientation, elem.getOrientation());
			// The base save's boolean result is not checked; true is returned once the orientation
			// attribute and base content have been written.
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomSingleSlider)
		{
			RomSingleSlider elem = (RomSingleSlider)rombean;
			saveAttribute(ATTR_Orientation, elem.getOrientation(), null);
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
