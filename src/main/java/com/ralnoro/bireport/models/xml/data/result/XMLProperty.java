/*
 * Maps a key/value Property element, for both the ReportElement and Rom bean models. The key
 * travels as the key attribute, and the value travels as the element's contained value.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Property;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomProperty;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLProperty extends XMLReportElement {

	public static final String ElementName = "Property";
	/**
	 * The model field is called propertyKey, but the XML attribute name is key.
	 */
	private static final String ATTR_propertyKey = "key";
	
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Property elem = new Property();
		elem.setPropertyKey(loadAttribute(ATTR_propertyKey));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The value is read after the key and the base class load, and loadValue's result is
		// stored as it is.
		elem.setValue(loadValue());
		return elem;
	}
	
	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment ) throws IOException {
		if (element instanceof Property ) {
			Property elem = (Property)element;
			saveAttribute( ATTR_propertyKey, elem.getPropertyKey() );
			super.saveElement(elem, environment);
			// A null value emits no contained value, but the key attribute is still written.
			if ( elem.getValue() != null ) {
				saveValue(elem.getValue());
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if (rombean instanceof RomProperty) {
			RomProperty elem = (RomProperty)rombean;
			saveAttribute( ATTR_propertyKey, elem.getPropertyKey() );
			super.saveElement(elem);
			// The same null rule as the other overload applies.
			if ( elem.getValue() != null ) {
				saveValue(elem.getValue());
			}			
			return true;
		}
		return false;
	}	
	
}
