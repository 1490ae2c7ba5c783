/*
 * Loads and saves a StringTableFile, recording format, rowCount and file as attributes, and reads
 * or writes no body text. Loading sets these attributes before the base class loads its part.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.StringTableFile;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomStringTableFile;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLStringTableFile extends XMLAbstractObjectLevelElement {

	public static final String ElementName = "StringTableFile";
	
	public static final String ATTR_FORMAT = "format";
	
	public static final String ATTR_ROW_COUNT = "rowCount";
	
	public static final String ATTR_FILE = "file";

	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {	

		StringTableFile elem = new StringTableFile();
		
		elem.setParent( parent );
		
		elem.setFormat( loadAttribute( ATTR_FORMAT, null ) );
		// rowCount falls back to 0 when the attribute is absent, whereas format and file fall back
		// to null.
		elem.setRowCount( loadAttribute( ATTR_ROW_COUNT, 0 ) );
		elem.setFile( loadAttribute( ATTR_FILE, null ) );
				
		elem.setParent( parent );
		
		super.loadElement( elem, parent, environment );
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof StringTableFile ){
			StringTableFile elem = (StringTableFile)element;
	
			// Here the base class is saved first and the three attributes follow; the ROM overload
			// below writes the attributes first.
			super.saveElement( elem, environment );
			
			saveAttribute( ATTR_FORMAT, elem.getFormat(), null );
			// rowCount and file use the two-argument saveAttribute, without the explicit null
			// default passed for format.
			saveAttribute( ATTR_ROW_COUNT, elem.getRowCount() );
			saveAttribute( ATTR_FILE, elem.getFile() );
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomStringTableFile ){
			RomStringTableFile elem = (RomStringTableFile)rombean;

			saveAttribute( ATTR_FORMAT, elem.getFormat(), null );
			saveAttribute( ATTR_ROW_COUNT, elem.getRowCount() );
			saveAttribute( ATTR_FILE, elem.getFile() );
			
			super.saveElement( elem );
			
			return true;
		}
		return false;
	}

}
