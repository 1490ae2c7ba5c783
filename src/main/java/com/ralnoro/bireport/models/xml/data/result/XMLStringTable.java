/*
 * Reads and writes a StringTable, with format and rowCount as attributes and the table rows as the
 * element's CDATA text. The CDATA is read only after the base class has loaded its part. The row
 * text is trimmed and passed through Utils.assureTerminalNewline before it is stored, and it is
 * written back with saveValueNoNormalize after the attributes.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.StringTable;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomStringTable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Loads and saves the StringTable element, whose rows are kept as CDATA text.
 * 
 */
public class XMLStringTable extends XMLAbstractObjectLevelElement {

	public static final String ElementName = "StringTable";

	public static final String ATTR_FORMAT = "format";

	public static final String ATTR_rowCount = "rowCount";
	
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {	
		
		StringTable elem = new StringTable();
		
		elem.setParent( parent );
		
		elem.setFormat( loadAttribute( ATTR_FORMAT, null ) );
		// rowCount is read with loadIntegerAttribute and saved from getRowCountAsInteger, unlike
		// StringTableFile, which uses plain attribute calls with a fallback of 0.
		elem.setRowCount( loadIntegerAttribute( ATTR_rowCount ) );
				
		elem.setParent( parent );
		
		super.loadElement( elem, parent, environment );
		
		// trim drops leading and trailing whitespace, blank lines included, so CDATA made of a
		// newline, "a,b" and two newlines becomes just "a,b" before the newline step.
		String rows = Utils.assureTerminalNewline( readCDATA( elem ).trim() );
		
		elem.setValues( rows );
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof StringTable ){
			StringTable elem = (StringTable)element;
	
			// On this path the base class is saved before format and rowCount, while the ROM
			// overload writes those two attributes first; the row text comes last in both.
			super.saveElement( elem, environment );
			
			saveAttribute( ATTR_FORMAT, elem.getFormat(), null );
			saveIntegerAttribute( ATTR_rowCount, elem.getRowCountAsInteger() );
		
			saveValueNoNormalize( elem.getValues() );
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomStringTable ){
			RomStringTable elem = (RomStringTable)rombean;

			saveAttribute( ATTR_FORMAT, elem.getFormat(), null );
			saveIntegerAttribute( ATTR_rowCount, elem.getRowCountAsInteger() );
			
			super.saveElement( elem );
			
			saveValueNoNormalize( elem.getValues() );
			
			return true;
		}
		return false;
	}

}
