/*
 * Loads and saves a StringColumn, adding a single maxLength attribute to what
 * XMLAbstractResultColumn handles for every result column. On load the attribute is read before
 * the base class runs, and both save overloads write it first and then let the base class write
 * the rest.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.StringColumn;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomStringColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLStringColumn extends XMLAbstractResultColumn {

	public static final String ElementName = "StringColumn";
	
	public static final String ATTR_MaxLength = "maxLength";

	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		StringColumn elem = new StringColumn();
		
		elem.setParent( parent );
		
		// A missing maxLength loads as -1, the same default that saving omits, so a column
		// loaded without the attribute is written back without it.
		elem.setMaxLength( loadAttribute( ATTR_MaxLength, -1 ) );

		super.loadElement( elem, parent, environment );
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof StringColumn ){
			StringColumn elem = (StringColumn)element;

			// With -1 as the default argument, a column whose maxLength is still -1 gets no
			// attribute, while any other value, including 0, is written.
			saveAttribute( ATTR_MaxLength, elem.getMaxLength(), -1 );
			
			super.saveElement( elem, environment );
			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomStringColumn ){
			RomStringColumn elem = (RomStringColumn)rombean;

			// The ROM overload writes maxLength with the same -1 default, also before the base
			// class.
			saveAttribute( ATTR_MaxLength, elem.getMaxLength(), -1 );
			
			super.saveElement( elem );
			
			return true;
		}
		return false;
	}

}
