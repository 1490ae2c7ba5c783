/*
 * Loads and saves a Columns container whose children are individual result columns. Loading walks
 * the DOM children of the current element. Each element node whose tag matches a registered parser
 * class is parsed with that class and added to the container in document order. Saving does the
 * opposite: it asks XMLParse for a parser class matching each column's runtime class and writes
 * one sub-element per column.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractResultColumn;
import com.ralnoro.bireport.models.data.result.Columns;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn;
import com.ralnoro.bireport.models.rom.data.result.RomColumns;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLColumns extends XMLReportElement {

  /**
   * the element name
   */
  public static final String ElementName = "Columns";

  /**
   * the sub elements
   */
  @SuppressWarnings("unchecked")
  private Class[] parserClasses = {XMLNumericAggregations.class, XMLNumericColumn.class,
      XMLStringColumn.class};

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
      throws IOException {
    Columns elem = new Columns();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);

    // Text, comment and other non-element nodes are skipped; element nodes whose tag matches none
    // of the three parsers are ignored without error.
    for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
      int type = node.getNodeType();
      if (type == Node.ELEMENT_NODE) {
        String name = node.getNodeName();
        for (@SuppressWarnings("rawtypes")
        Class parser : parserClasses) {
          String tag = XMLParse.getTag(parser);
          if (name.equals(tag)) {
            // The parsed element is cast to AbstractResultColumn, so each registered parser must
            // produce one.
            elem.add((AbstractResultColumn) loadSubElement(tag, node, parser, elem, environment));
          }
        }
      }
    }
    return elem;
  }

  /**
   * Save this element.
   * 
   * @param element the element
   * @param environment the environment
   * @throws IOException
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    boolean result = false;
    if (element instanceof Columns) {
      Columns elem = (Columns) element;
      super.saveElement(elem, environment);
      List<AbstractResultColumn> columnList = elem.getResultColumnList();
      // A null list writes no children, but the method still returns true.
      if (columnList != null) {
        for (AbstractResultColumn ve : columnList) {
          @SuppressWarnings("rawtypes")
          Class parserClass = XMLParse.getParserForElement(ve.getClass());
          // Columns whose class has no registered parser are skipped silently.
          if (parserClass != null) {
            saveSubElement(XMLParse.getTag(parserClass), ve, parserClass, environment);
          }
        }
      }
      result = true;
    }
    return result;
  }

  /**
   * Save this element.
   * 
   * @param rombean the rom bean
   * @throws IOException
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomColumns) {
      RomColumns elem = (RomColumns) rombean;
      super.saveElement(elem);
      List<RomAbstractResultColumn> visualsList = elem.getResultColumnList();
      if (visualsList != null) {
        for (RomAbstractResultColumn ve : visualsList) {
          @SuppressWarnings("rawtypes")
          Class parserClass = XMLParse.getParserForRomBean(ve.getClass());
          if (parserClass != null) {
            saveRomSubElement(XMLParse.getTag(parserClass), ve, parserClass);
          }
        }
      }
      result = true;
    }
    return result;
  }
}
