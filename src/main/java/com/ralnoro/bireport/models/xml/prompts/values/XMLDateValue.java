/*
 * Converts a <Date> prompt value between its XML element and either the DateValue model or the
 * RomDateValue bean. Loading reads the type, value, binUnit and sasType attributes as strings,
 * with null for any that is missing, sets the parent and then runs the base class load. Each save
 * overload checks the element's class, writes the same four attributes and then hands off to the
 * base class.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DateValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

// <Date>
public class XMLDateValue extends XMLReportElement {
	static public final String ElementName      = "Date";
	static public final String ATTR_Value       = "value";
	static public final String ATTR_Type        = "type";
	static public final String ATTR_SASDateType = "sasType";
	static public final String ATTR_BinUnit     = "binUnit";

	@Override
  public ReportElement loadElement(
      ReportElement parent,
      XMLParseEnvironment environment
      )
  throws IOException {
		DateValue elem = new DateValue();

    // Load member variables from attributes
    elem.setType( loadAttribute( ATTR_Type, null ) );
    elem.setValue( loadAttribute( ATTR_Value, null ) );
    // The binUnit and sasType setters take the lenient mode flag along with the raw string; type
    // and value are passed without it.
    elem.setBinUnit( loadAttribute( ATTR_BinUnit,null ), environment.getLenientMode() );
    elem.setSasDateType( loadAttribute( ATTR_SASDateType, null ), environment.getLenientMode() );
    elem.setParent( parent );

    // Load any base class stuff out of this XML DOM Element
    super.loadElement( elem, parent, environment );

    // Return the parsed element
    return elem;
	}

  @Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    // Returns false for anything but a DateValue, so nothing is written for a mismatched element.
    if ( ! ( e instanceof DateValue ) )
      return false;
    DateValue elem = (DateValue)e;

    // Push member variable values into attributes
    saveAttribute( ATTR_Type,        elem.getType() );
    saveAttribute( ATTR_Value,        elem.getValue() );
    saveAttribute( ATTR_BinUnit,     elem.getBinUnit() );
    saveAttribute( ATTR_SASDateType, elem.getSasDateType() );

    // Save the base class stuff
    super.saveElement( elem, environment );

    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
    // The bean path applies the same check against RomDateValue before touching any attribute.
    if ( ! ( rombean instanceof RomDateValue ) )
      return false;
    RomDateValue romVal = (RomDateValue)rombean;

    // Save the attributes
    saveAttribute( ATTR_Type,        romVal.getType() );
    saveAttribute( ATTR_Value,        romVal.getValue() );
    saveAttribute( ATTR_BinUnit,     romVal.getBinUnit() );
    saveAttribute( ATTR_SASDateType, romVal.getSasDateType() );

    // Save the base class stuff
    super.saveElement( romVal );

    return true;
  }

}
