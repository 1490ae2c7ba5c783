/*
 * Reads and writes a <DateRange> default value as a DefaultValueDateRange model or a
 * RomDefaultValueDateRange bean, keeping min and max as SAS numeric values. When the dataType
 * attribute is present, the bounds are read directly as doubles. Without it, they go through
 * isoConvert, which also sets the data type. The dynamic bounds are read as strings, and both save
 * paths always write dataType next to the numeric bounds.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateRange;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateRange;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLDefaultValueDateRange extends XMLDefaultValueDateAndRange {
	static public final String ElementName      = "DateRange";

	public static final String ATTR_Min                  = "min";
	public static final String ATTR_Max                  = "max";
	public static final String ATTR_vestige_SASDateType  = "sasType"; // read only when dataType is absent
	public static final String ATTR_dataType             = "dataType";
	/**
	 * The dynamic bounds are stored alongside the numeric min and max and are loaded with the
	 * environment's lenient mode.
	 */
	private static final String ATTR_dynamicMin          = "dynamicMin";
	private static final String ATTR_dynamicMax          = "dynamicMax";

	@Override
  public ReportElement loadElement(
      ReportElement parent,
      XMLParseEnvironment environment
      )
  throws IOException {
    DefaultValueDateRange elem = new DefaultValueDateRange();

    // Load member variables from attributes
    elem.setDataType( loadAttribute( ATTR_dataType, null ), environment.getLenientMode() );
    // The test runs after setDataType, so the branch depends on what the setter kept from the
    // attribute, not only on whether the attribute was present.
    if ( elem.getDataType() != null ) {
      elem.setMin( loadDoubleAttribute( ATTR_Min ) );
      elem.setMax( loadDoubleAttribute( ATTR_Max ) );
    } else {
      // Without dataType, min/max may be ISO strings or numbers typed by sasType
      String sasType = loadAttribute( ATTR_vestige_SASDateType, null );
      String min = loadAttribute( ATTR_Min, null );
      // isoConvert sets the element's data type as a side effect, and since max is converted after
      // min, its result is the one that stays. With no sasType, min "1970-01-01T00:00:00Z" gives 0
      // seconds plus 315619200, which is 315619200.0 with dataType "datetime". With sasType
      // "sasDate", min "100" gives 100.0 with dataType "date". A string that is neither an ISO
      // date nor a number raises NumberFormatException.
      elem.setMin( isoConvert(elem, sasType, min) );
      String max = loadAttribute( ATTR_Max, null );
      elem.setMax( isoConvert(elem, sasType, max) );
    }

    elem.setDynamicMin( loadAttribute( ATTR_dynamicMin ), environment.getLenientMode() );
    elem.setDynamicMax( loadAttribute( ATTR_dynamicMax ), environment.getLenientMode() );

    elem.setParent( parent );

    // Load any base class stuff out of this XML DOM Element
    super.loadElement( elem, parent, environment );

    // Return the parsed element
    return elem;
	}

  @Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof DefaultValueDateRange ) )
      return false;
    DefaultValueDateRange elem = (DefaultValueDateRange)e;

    // Push member variable values into attributes
    saveDoubleAttribute( ATTR_Min, elem.getMinAsDouble() );
    saveDoubleAttribute( ATTR_Max, elem.getMaxAsDouble() );

    // Because dataType is written on every save, a reloaded element takes the dataType branch and
    // reads min and max as plain doubles rather than through isoConvert.
    saveAttribute( ATTR_dataType, elem.getDataType() );
    saveAttribute( ATTR_dynamicMin, elem.getDynamicMin() );
    saveAttribute( ATTR_dynamicMax, elem.getDynamicMax() );

    // Save the base class stuff
    super.saveElement( elem, environment );
    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
    // Anything other than a RomDefaultValueDateRange returns false before any attribute is
    // written.
    if ( ! ( rombean instanceof RomDefaultValueDateRange ) )
      return false;
    RomDefaultValueDateRange romRange = (RomDefaultValueDateRange)rombean;

    // Save the attributes
    saveDoubleAttribute( ATTR_Min, romRange.getMinAsDouble() );
    saveDoubleAttribute( ATTR_Max, romRange.getMaxAsDouble() );
    saveAttribute( ATTR_dataType, romRange.getDataType() );
    saveAttribute( ATTR_dynamicMin, romRange.getDynamicMin(), null );
    saveAttribute( ATTR_dynamicMax, romRange.getDynamicMax(), null );

    // Save the base class stuff
    super.saveElement( romRange );

    return true;
  }

}
