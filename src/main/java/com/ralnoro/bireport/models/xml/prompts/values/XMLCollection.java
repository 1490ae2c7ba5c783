package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.Collection;
import com.ralnoro.bireport.models.prompts.values.CollectionMemberInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomCollection;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

// <Collection>
public class XMLCollection extends XMLReportElement {
	/**
	 * Parser for a collection of prompt values; only the member types listed below are read or
	 * written as children.
	 */
	static public final String ElementName = "Collection";

	// Prompt value types that are accepted as members of a collection.
	private final static Class <?> [] promptCollectionMemberClasses = {
			XMLDateValue.class,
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
  	Collection elem = new Collection();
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
      	// Child elements whose tag matches no listed member class are skipped without error, so
      	// unknown content is dropped from the loaded collection.
      	for ( Class <?> promptValueClass : promptCollectionMemberClasses ) {
      		// Get the element tag for this parser class
      		String	tag = XMLParse.getTag( promptValueClass );
      		if ( tag.equals( name ) ) {
      			elem.add(
      					(CollectionMemberInterface )loadSubElement(
      							node, promptValueClass, elem, environment ) );
      			// Stop at the first matching class; tags are assumed unique within the list.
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
    if ( ! ( e instanceof Collection ) )
      return false;
    Collection elem = (Collection )e;

    // Save the base class info
    super.saveElement( elem, environment );

    // Save the elements of the collection
  	for ( CollectionMemberInterface o : elem.getMemberList() ) {
  		// The parser class is looked up from the member's runtime class, so each member type must
  		// be registered with XMLParse or no tag can be found.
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
	  if ( ! (rombean instanceof RomCollection ) )
	    return false;
	  RomCollection romDefVal = (RomCollection)rombean;

	  // Save the base class stuff
	  super.saveElement( romDefVal );

    // Save the elements of the collection
  	for ( RomCollectionMemberInterface o : romDefVal.getMemberList() ) {
  		// Same lookup as the other save path, but keyed by the ROM bean class rather than the
  		// model class.
  		Class <?> promptValueClass = XMLParse.getParserForRomBean( o.getClass() );
  		saveRomSubElement(
  				XMLParse.getTag( promptValueClass ),
  				(RomReportElement )o,
  				promptValueClass );
  	}

	  return true;
	}

}
