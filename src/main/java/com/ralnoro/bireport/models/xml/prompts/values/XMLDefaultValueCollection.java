package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.DefaultValueCollection;
import com.ralnoro.bireport.models.prompts.values.DefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueCollection;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

// <Collection>
public class XMLDefaultValueCollection extends XMLReportElement {
	/**
	 * Shares the "Collection" tag with XMLCollection; the parent's list of accepted classes
	 * decides which parser reads it.
	 */
	static public final String ElementName = "Collection";

	// Prompt value types that are accepted as members of a collection.
	private final static Class <?> [] promptCollectionMemberClasses = {
			XMLDefaultValueDateValue.class,
			XMLMissingValue.class,
			XMLNumberValue.class,
			XMLStringValue.class
	};

	@Override
  public ReportElement loadElement(
  		ReportElement parent,
  		XMLParseEnvironment environment
  )
  throws IOException {
  	DefaultValueCollection elem = new DefaultValueCollection();
		elem.setParent(parent);

    // Load any base class stuff out of this XML DOM Element
    super.loadElement(elem, parent, environment );

		// Walk the child nodes, looking for prompt value objects that can be
		// members of prompt value collections.
    for (Node node = getDomElement().getFirstChild();
    		node != null;
    		node = node.getNextSibling() ) {

      if ( node.getNodeType() == Node.ELEMENT_NODE ) {
      	String name = node.getNodeName();
      	// Unmatched child elements are skipped, so they vanish on the next save.
      	for ( Class <?> promptValueClass : promptCollectionMemberClasses ) {
	        // Get the element tag for this parser class
      		String	tag = XMLParse.getTag( promptValueClass );
      		if ( tag.equals( name ) ) {
      			elem.add(
      					(DefaultValueCollectionMemberInterface )loadSubElement(
      							node, promptValueClass, elem, environment ) );
      			// Only the first class whose tag matches is used.
      			break;
      		}
        }
      }
    }

    // Return the parsed element
    return elem;
	}

	@Override
  public boolean saveElement( ReportElement e, XMLParseEnvironment environment )
  throws IOException {
    if ( ! ( e instanceof DefaultValueCollection ) )
      return false;
    DefaultValueCollection elem = (DefaultValueCollection)e;

    // Save the base class info
    super.saveElement( elem, environment );

    // Save the elements of the collection
  	for ( DefaultValueCollectionMemberInterface o : elem.getMemberList() ) {
  		// Each member must be registered with XMLParse by its model class, or no tag can be
  		// resolved for it.
  		Class <?> promptValueClass = XMLParse.getParserForElement( o.getClass() );
  		saveSubElement(
  				XMLParse.getTag( promptValueClass ),
  				(ReportElement )o,
  				promptValueClass,
  				environment );
  	}
    return true;
	}

	@Override
  public boolean saveElement( RomReportElement rombean )
  throws IOException {
	  if ( ! (rombean instanceof RomDefaultValueCollection ) )
	    return false;
	  RomDefaultValueCollection romDefVal = (RomDefaultValueCollection)rombean;

	  // Save the base class stuff
	  super.saveElement( romDefVal );

    // Save the elements of the collection
  	for ( RomDefaultValueCollectionMemberInterface o : romDefVal.getMemberList() ) {
  		// The lookup here is keyed by the ROM bean class.
  		Class <?> promptValueClass = XMLParse.getParserForRomBean( o.getClass() );
  		saveRomSubElement(
  				XMLParse.getTag( promptValueClass ),
  				(RomReportElement )o,
  				promptValueClass );
  	}

	  return true;
	}

}
