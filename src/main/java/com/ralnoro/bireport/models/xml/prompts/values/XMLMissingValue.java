package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.MissingValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Parser for a missing value; the value attribute holds the missing-value code.
 */
public class XMLMissingValue extends XMLReportElement {
	static public final String ElementName = "MissingValue";
    static public final String  ATTR_VALUE         = "value";

	//##   <MissingValue/>
	@Override
  public ReportElement loadElement(
	    ReportElement parent,
	    XMLParseEnvironment environment
	)
  throws IOException {
		MissingValue elem = new MissingValue();
		elem.setParent(parent);

    // Load member variables from attributes; "." when absent
    elem.setValue( loadAttribute( ATTR_VALUE, "." ) );

    // Load any base class stuff out of this XML DOM Element
	    super.loadElement( elem, parent, environment );

	    return elem;
	}

  @Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof MissingValue ) )
      return false;
    MissingValue elem = (MissingValue)e;

    // Push any member variables into attributes
    saveAttribute( ATTR_VALUE, elem.getValue(), null );

    // Save the base class info
    super.saveElement( elem, environment );

    return true;
  }

  @Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
	  if ( ! (rombean instanceof RomMissingValue ) )
	    return false;
	  RomMissingValue romVal = (RomMissingValue)rombean;
	  // Save the base class stuff
	  super.saveElement( romVal );
	  // Push any member variables into attributes
	  saveAttribute( ATTR_VALUE, romVal.getValue(), null );
	  return true;
	}

}
