package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.prompts.values.NumberValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Parser for a number value that is stored as either a long or a double, according to its type.
 */
public class XMLNumberValue extends XMLReportElement {
	static public final String	ElementName   = "Number";
	static public final String	ATTR_Type   = "type";
	private static final String ATTR_Value = "value";
	private static final String ATTR_dynamicValue = "dynamicValue";

	@Override
  public ReportElement loadElement(
	    ReportElement parent,
	    XMLParseEnvironment environment
	)
  throws IOException {
		NumberValue elem = new NumberValue();
		// Load out of this XML DOM Element attributes
    elem.setType( loadAttribute( ATTR_Type, "int" ), environment.getLenientMode() );
    // The value is read according to the type. A value of "." (missing)
    // cannot be an int, so it is read as a double.
    String strValue = loadAttribute(ATTR_Value, null);
    // "." would make Long.parseLong throw, so the type is forced to "double" before parsing.
    if ( ".".equals( strValue ) ) {
      elem.setType( "double" );
    }
    // An empty or absent value leaves both the fixed and double values unset.
    if ( Utils.isNotEmpty( strValue ) ) {
      if ( "int".equals( elem.getType() ) ) {
        // An int type with a non-integer value such as "1.5" throws NumberFormatException.
        elem.setFixedValue( Long.parseLong( strValue ) );
      } else {
        elem.setDoubleValue( loadDoubleAttribute(ATTR_Value) );
      }
    }

    elem.setDynamicValue( loadAttribute( ATTR_dynamicValue ), environment.getLenientMode() );

    elem.setParent( parent );
    // Load any base class stuff out of this XML DOM Element
	    super.loadElement( elem, parent, environment );

  	return elem;
	}

  @Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof NumberValue ) )
      return false;
    NumberValue elem = (NumberValue)e;

    // Save the base class info
    super.saveElement( elem, environment );

    // Push member variables into attributes
    saveAttribute( ATTR_Type, elem.getType(), null );
    // The same type test as on load picks the attribute format, so an int written here reloads as
    // an int.
    if ( "int".equals( elem.getType() ) ) {
      saveLongAttribute( ATTR_Value, elem.getFixedValue() );
    } else {
      saveDoubleAttribute( ATTR_Value, elem.getDoubleValue() );
    }
    saveAttribute( ATTR_dynamicValue, elem.getDynamicValue() );

    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
	  if ( ! (rombean instanceof RomNumberValue ) )
	    return false;
	  RomNumberValue romVal = (RomNumberValue)rombean;
	  // Save the base class stuff
	  super.saveElement( romVal );
	  // Push any member variables into attributes
	  saveAttribute( ATTR_Type, romVal.getType(), null );
    if ( "int".equals( romVal.getType() ) ) {
      saveLongAttribute( ATTR_Value, romVal.getFixedValue() );
    } else {
      saveDoubleAttribute( ATTR_Value, romVal.getDoubleValue() );
    }
    saveAttribute(ATTR_dynamicValue, romVal.getDynamicValue(), null );

	  return true;
	}

}
