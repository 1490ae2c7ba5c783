package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DefaultValue;
import com.ralnoro.bireport.models.prompts.values.DefaultValuePromptInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

// <DefaultValue>
public class XMLDefaultValue extends XMLReportElement {
	/**
	 * Parser for a default value, which holds at most one child value of the types listed below.
	 */
	static public final String ElementName = "DefaultValue";

	// Prompt value types that are accepted as the value of a default value.
	private final static Class <?> [] promptValueClasses = {
			XMLDefaultValueDateValue.class,
			XMLMissingValue.class,
			XMLNumberValue.class,
			XMLStringValue.class,
			XMLDefaultValueDateRange.class,
			XMLNumericRange.class,
			XMLStringRange.class,
			XMLDefaultValueCollection.class,
	};

	/**
	 * Base class content is loaded before the value so that the value's parent is fully set up.
	 */
	@Override
  public ReportElement loadElement(
  		ReportElement parent,
  		XMLParseEnvironment environment
  )
  throws IOException {
  	DefaultValue elem = new DefaultValue();
		elem.setParent(parent);

    // Load any base class stuff out of this XML DOM Element
    super.loadElement( elem, parent, environment );

    // Try each accepted value type in turn; the first one found becomes
    // the value and the search stops.
    for ( Class <?> promptValueClass : promptValueClasses ) {
    	// Get the element tag for this parser class
    	String	tag = XMLParse.getTag( promptValueClass );
    	// Parse subelements
    	DefaultValuePromptInterface subelem =
    			(DefaultValuePromptInterface )loadSubElement(
    					tag, promptValueClass, elem, environment );
    	// The first listed type that yields a child wins, and later types are not tried; if none
    	// matches, the value stays unset.
    	if ( subelem != null ) {
    		elem.setValue( subelem );
    		break;
    	}
    }

    // Return the parsed element
    return elem;
	}

	@Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof DefaultValue ) )
      return false;
    DefaultValue elem = (DefaultValue)e;

    // Save the base class info
    super.saveElement( elem, environment );

    // Save its value
    DefaultValuePromptInterface value = elem.getValue();
    if ( value != null ) {
      for ( Class <?> promptValueClass : promptValueClasses ) {
        // The parser class does not depend on the loop variable, so at most one pass matches and
        // only one child is written.
        Class <?> eleClass = XMLParse.getParserForElement( value.getClass() );
        if ( eleClass == promptValueClass ) {
          saveSubElement( XMLParse.getTag( promptValueClass ), (ReportElement )value, promptValueClass, environment );
        }
      }
    }
    return true;
	}

	@Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
	  if ( ! (rombean instanceof RomDefaultValue ) )
	    return false;
	  RomDefaultValue romDefVal = (RomDefaultValue)rombean;

	  // Save the base class stuff
	  super.saveElement( romDefVal );

	  // Save the RomDefaultValue's RomDefaultValuePromptValueInterface
    RomDefaultValuePromptValueInterface value = romDefVal.getValue();
    // A null value writes only the base class content, and a value whose parser is not listed
    // writes nothing either.
    if ( value != null ) {
      for ( Class <?> promptValueClass : promptValueClasses ) {
        Class <?> romBeanClass = XMLParse.getParserForRomBean( value.getClass() );
        if ( romBeanClass == promptValueClass ) {
          saveRomSubElement( XMLParse.getTag( promptValueClass ), (RomReportElement )value, promptValueClass );
        }
      }
    }

	  return true;
	}

}
