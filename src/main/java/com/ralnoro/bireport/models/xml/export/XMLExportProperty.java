/*
 * Converts one export setting, stored as a Property element, between XML and an ExportProperty or
 * RomExportProperty. Key and value come from attributes, and the element's text body is kept as
 * content. Saving writes the attributes, then the inherited content, then the body, and returns
 * false for an unrelated type.
 */
package com.ralnoro.bireport.models.xml.export;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.export.ExportProperty;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.export.RomExportProperty;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLExportProperty extends XMLReportElement {

	public static final String		ElementName	= "Property";

	public static final String		ATTR_Key	= "key";

	public static final String		ATTR_Value	= "value";

	/**
	 * The key setter also receives the environment's lenient-mode flag; the value is stored as
	 * read. The text body is read only after the parent link and the inherited load.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
		ExportProperty elem = new ExportProperty();

		String val = loadAttribute( ATTR_Key, null );
		elem.setPropertyKey( val, environment.getLenientMode() );

		val = loadAttribute( ATTR_Value, null );
		elem.setValue( val );

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		String content = loadValue();
		elem.setContent( content );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if ( element instanceof ExportProperty ) {

			ExportProperty elem = (ExportProperty)element;

			saveAttribute( ATTR_Key, elem.getPropertyKey() );
			saveAttribute( ATTR_Value, elem.getValue() );

			super.saveElement( elem, environment );

			// The body is written last, after attributes and inherited content, matching where
			// loadElement reads it.
			saveValue( elem.getContent() );

			return true;
		}
		return false;
	}

	/**
	 * Uses the same write order for the ROM bean: key, value, inherited content, then body,
	 * without a parse environment.
	 */
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if ( rombean instanceof RomExportProperty ) {

			RomExportProperty elem = (RomExportProperty)rombean;

			saveAttribute( ATTR_Key, elem.getPropertyKey() );
			saveAttribute( ATTR_Value, elem.getValue() );
			super.saveElement( elem );

			saveValue( elem.getContent() );
			return true;
		}
		return false;
	}

}
