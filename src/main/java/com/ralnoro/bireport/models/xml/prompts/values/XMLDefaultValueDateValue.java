package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Default-value date whose value is stored as a SAS number.
 */
public class XMLDefaultValueDateValue extends XMLDefaultValueDateAndRange {
	static public final String ElementName         = "Date";

	public static final String ATTR_Value          = "value";
	public static final String ATTR_vestige_SASDateType = "sasType"; // read only when dataType is absent
	public static final String ATTR_dataType       = "dataType";
	private static final String ATTR_dynamicValue  = "dynamicValue";

	@Override
  public ReportElement loadElement(
      ReportElement parent,
      XMLParseEnvironment environment
      )
  throws IOException {
    DefaultValueDateValue elem = new DefaultValueDateValue();

    // Load member variables from attributes
    elem.setDataType( loadAttribute( ATTR_dataType, null ), environment.getLenientMode() );
    // When dataType is present, the value is read as a double and sasType is not consulted.
    if ( elem.getDataType() != null ) {
      elem.setValue( loadDoubleAttribute( ATTR_Value ) );
    } else {
      // Without dataType, the value may be an ISO string or a number typed by sasType
      String sasType = loadAttribute( ATTR_vestige_SASDateType, null );
      String stringValue = loadAttribute( ATTR_Value, null );
      // isoConvert also sets the data type, which is saved later so that a reload takes the
      // numeric branch.
      elem.setValue( isoConvert( elem, sasType, stringValue) );
    }

    elem.setDynamicValue( loadAttribute( ATTR_dynamicValue ), environment.getLenientMode() );

    elem.setParent( parent );

    // Load any base class stuff out of this XML DOM Element
    super.loadElement( elem, parent, environment );

    // Return the parsed element
    return elem;
	}

  @Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof DefaultValueDateValue ) )
      return false;
    DefaultValueDateValue elem = (DefaultValueDateValue)e;

    // Push member variable values into attributes
    saveDoubleAttribute( ATTR_Value, elem.getValueAsDouble() );

    saveAttribute( ATTR_dataType, elem.getDataType() );
    saveAttribute( ATTR_dynamicValue, elem.getDynamicValue() );

    // Save the base class stuff
    super.saveElement( elem, environment );
    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
    if ( ! ( rombean instanceof RomDefaultValueDateValue ) )
      return false;
    RomDefaultValueDateValue romVal = (RomDefaultValueDateValue)rombean;

    // Save the attributes
    saveDoubleAttribute( ATTR_Value, romVal.getValueAsDouble() );
    saveAttribute( ATTR_dataType, romVal.getDataType() );
    saveAttribute( ATTR_dynamicValue, romVal.getDynamicValue(), null );

    // Save the base class stuff
    super.saveElement( romVal );

    return true;
  }

}
