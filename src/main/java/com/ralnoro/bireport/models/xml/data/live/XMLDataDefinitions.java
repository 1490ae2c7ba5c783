/*
 * Loads and saves the container that holds a report's data definitions. Loading walks the DOM
 * children directly and picks a parser from each element's name. Element nodes with any other
 * name, and all non-element nodes, are dropped. Saving asks XMLParse for the parser that matches
 * each definition's runtime class, so each subtype is written by its own parser. The model and ROM
 * save paths differ only in the lookup used, getParserForElement or getParserForRomBean.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultiResultDataDefinition;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLParentDataDefinition;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLDataDefinitions extends XMLReportElement {

  public static final String	ElementName = "DataDefinitions";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataDefinitions elem = new DataDefinitions();
  
    // The parent is linked before the base part is loaded, and each child is then loaded with this
    // container as its parent.
    elem.setParent(parent);
    
    super.loadElement(elem, parent, environment);

    // Visits the children in document order, so the definition list keeps the order the
    // definitions appear in the file.
    for (Node node=getDomElement().getFirstChild(); node!=null; node=node.getNextSibling()) {
      int type = node.getNodeType();
      if (type == Node.ELEMENT_NODE) {
	  DataDefinition dd=null;
        String nodeName = node.getNodeName();
        // Three element names are recognised. Any other element leaves dd null and is not added to
        // the list.
        if (nodeName.equals("ParentDataDefinition")) {        	
        	dd =(ParentDataDefinition)loadSubElement(node, XMLParentDataDefinition.class, elem, environment);
        } else if (nodeName.equals(XMLDataDefinition.ElementName)) {
        	dd =(DataDefinition)loadSubElement(node, XMLDataDefinition.class, elem, environment);
        }else if (nodeName.equals("MultiResultDataDefinition")) {
      	  dd =(DataDefinition)loadSubElement(node, XMLMultiResultDataDefinition.class, elem, environment);
        }
        if(dd!=null) {
        	elem.getDataDefinitionList().add(dd);
        }
      }
    }

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataDefinitions) {
      DataDefinitions elem = (DataDefinitions) element;

      super.saveElement(elem, environment);

      List<DataDefinition> dataDefinitionList = elem.getDataDefinitionList();
      if (dataDefinitionList != null) {
    	for (DataDefinition dd : dataDefinitionList) {
		  // The parser is chosen from the definition's concrete class rather than the list's
		  // declared type. A ParentDataDefinition is therefore written with its own parser, not as
		  // a plain DataDefinition.
		  Class        parsingClass = XMLParse.getParserForElement(dd.getClass());
		  saveSubElement(dd, parsingClass, environment);
		}        
      }   
      
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDataDefinitions) {
      RomDataDefinitions definition = (RomDataDefinitions) rombean;

      super.saveElement(definition);

      List<RomDataDefinition> dataDefinitionList = definition.getDataDefinitionList();
      if (dataDefinitionList != null) {
    	// Same per-item dispatch as the model path, but the parser is looked up from the ROM
    	// bean's class.
    	for (RomDataDefinition dd : dataDefinitionList) {
		  Class        parsingClass = XMLParse.getParserForRomBean(dd.getClass());
		  saveSubElement(dd, parsingClass);
		}        
      }   
      
      return true;
    }
    return false;
  }

}
