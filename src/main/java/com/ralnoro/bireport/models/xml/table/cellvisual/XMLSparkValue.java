/*
 * Maps a SparkValue data-cell visual whose only own attribute is type; everything else is loaded
 * and saved by XMLAbstractDataCellVisual. Load reads the type with the lenient-mode flag, sets the
 * parent and calls the base class. Both save paths write the type and then delegate.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkValue;
import com.ralnoro.bireport.models.table.cellvisual.SparkValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLSparkValue extends XMLAbstractDataCellVisual {

	/** XML Element name */
	public final static String ElementName = "SparkValue";
	
	private final static String ATTR_type = "type";
	
	public XMLSparkValue() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SparkValue elem = new SparkValue();
		
		elem.setType(loadAttribute(ATTR_type), environment.getLenientMode());
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Writes the type before the base-class data; a non-SparkValue element gets false and no
	 * output.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof SparkValue) {
			SparkValue elem = (SparkValue)element;
			saveAttribute(ATTR_type, elem.getType());
			
			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomSparkValue) {
			RomSparkValue elem = (RomSparkValue)rombean;
			// The Rom path uses the three-argument saveAttribute with null as the last argument,
			// whereas the model path above uses the two-argument form.
			saveAttribute(ATTR_type, elem.getType(), null);
			
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}
}
