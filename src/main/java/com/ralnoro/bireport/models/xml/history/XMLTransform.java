/*
 * Maps one conversion transform to the XML "Transform" element, which has a "key" and a "date"
 * attribute and no children. The attributes are read before the base element data on load and
 * written before it on save. The model save path omits the date when the environment reports
 * cache-safe output, while the ROM bean path always writes it. Any other type returns false
 * without writing.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomTransform;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTransform extends XMLReportElement {

	public static final String ElementName = "Transform";

	/**
	 * These attribute names are private, unlike the public constants of the other handlers; "key"
	 * is the same XML name that XMLVersion uses for its version key.
	 */
	private static final String ATTR_transformKey = "key";
	private static final String ATTR_Date = "date";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Transform elem = new Transform();
		
		// The parent is set after the attributes and just before the base data load.
		elem.setTransformKey(loadAttribute(ATTR_transformKey));
		elem.setDate(loadAttribute(ATTR_Date));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof Transform) {
			Transform elem = (Transform)element;
			
			saveAttribute(ATTR_transformKey, elem.getTransformKey());
			
			// Under cache-safe output only the key attribute and the base data remain.
			if (! environment.isCacheSafe()) {
				saveAttribute(ATTR_Date, elem.getDate());
			}
			
			super.saveElement(elem, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTransform) {
			RomTransform elem = (RomTransform)rombean;
			
			saveAttribute(ATTR_transformKey, elem.getTransformKey());
			saveAttribute(ATTR_Date, elem.getDate());
			
			super.saveElement(elem);
			
			return true;
		}
		else {
			return false;
		}
		
	}

}
