/*
 * Converts a <DateRange> prompt value between its XML element and either the DateRange model or
 * the RomDateRange bean. Loading reads the min, max, binUnit and sasType attributes as plain
 * strings, links the new element to its parent and then lets the base class read the rest of the
 * DOM element. Both save overloads write the same four attributes before the base class data.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DateRange;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateRange;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDateRange extends XMLReportElement {
	/**
	 * The attribute names below are shared by loading and by both save paths, so renaming one
	 * changes the XML format in every direction.
	 */
	static public final String ElementName       = "DateRange";
	static public final String ATTR_Min         = "min";
	static public final String ATTR_Max         = "max";
	static public final String ATTR_SASDateType = "sasType";
	static public final String ATTR_BinUnit     = "binUnit";

	@Override
  public ReportElement loadElement(
      ReportElement parent,
      XMLParseEnvironment environment
      )
  throws IOException {
    DateRange elem = new DateRange();

    // Load member variables from attributes
    elem.setMin( loadAttribute( ATTR_Min, null ) );
    elem.setMax( loadAttribute( ATTR_Max, null ) );
    // Each attribute defaults to null when absent; the binUnit and sasType setters also receive
    // the environment's lenient mode flag, while min and max are stored as given.
    elem.setBinUnit( loadAttribute( ATTR_BinUnit, null ), environment.getLenientMode() );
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
    // Anything other than a DateRange is rejected with false before a single attribute is written.
    if ( ! ( e instanceof DateRange ) )
      return false;
    DateRange elem = (DateRange)e;

    // Push member variable values into attributes
    saveAttribute( ATTR_Min,         elem.getMin() );
    saveAttribute( ATTR_Max,         elem.getMax() );
    saveAttribute( ATTR_BinUnit,     elem.getBinUnit() );
    saveAttribute( ATTR_SASDateType, elem.getSasDateType() );

    // Save the base class stuff
    super.saveElement( elem, environment );

    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
    // Same guard for the bean path: anything other than a RomDateRange returns false and writes
    // nothing.
    if ( ! ( rombean instanceof RomDateRange ) )
      return false;
    RomDateRange romVal = (RomDateRange)rombean;

    // Save the attributes
    saveAttribute( ATTR_Min,         romVal.getMin() );
    saveAttribute( ATTR_Max,         romVal.getMax() );
    saveAttribute( ATTR_BinUnit,     romVal.getBinUnit() );
    saveAttribute( ATTR_SASDateType, romVal.getSasDateType() );

    // Save the base class stuff
    super.saveElement( romVal );

    return true;
  }

}
