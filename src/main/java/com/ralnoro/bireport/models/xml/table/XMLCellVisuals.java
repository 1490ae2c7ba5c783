/*
 * Reads and writes a cell's CellVisuals element: a nestedElementPosition attribute plus an ordered
 * list of visual content items. Each item is a spark KPI, a spark value, a spark line or cell rich
 * text. Loading matches each child element's tag against the four known parser classes and hands
 * it to the parser that matches. Saving looks up a parser from each item's runtime class and skips
 * items that have none. The ROM bean path writes the same structure from a RomCellVisuals.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomCellVisuals;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;
import com.ralnoro.bireport.models.table.CellVisuals;
import com.ralnoro.bireport.models.table.cellvisual.CellVisualsContentInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLCellRichText;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkKPI;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkLine;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class XMLCellVisuals extends XMLReportElement {
  public static final String ElementName = "CellVisuals";
  public static final String ATTR_NestedElementPosition = "nestedElementPosition";

  /**
   * These are the only parsers tried for child elements, so a child whose tag matches none of them
   * is not loaded.
   */
  private static final Class[] parserClasses= new Class[] {
    XMLSparkKPI.class, XMLSparkValue.class, XMLSparkLine.class, XMLCellRichText.class
  };

  public XMLCellVisuals() {
    setSaveElementsOnSameLine(false);
    setContainsValues(false);
  }

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment el) throws IOException {
    CellVisuals retVal= new CellVisuals();
    // Read before the base class runs, and passed the environment's lenient flag; a missing
    // attribute gives null.
    retVal.setNestedElementPosition(loadAttribute(ATTR_NestedElementPosition, null), el.getLenientMode());
    retVal.setParent(parent);
    super.loadElement(retVal, parent, el);
    // Loaded items are gathered here and added to the model's content list only after every child
    // has been read, keeping document order.
    ArrayList<CellVisualsContentInterface> content= new ArrayList<CellVisualsContentInterface>();
    // Walks the direct DOM children in document order; text and comment nodes fail the
    // element-node check and are skipped.
    for (Node nd= getDomElement().getFirstChild(); nd != null; nd= nd.getNextSibling()) {
      int type= nd.getNodeType();
      if (type == Node.ELEMENT_NODE) {
        String name= nd.getNodeName();
        for(Class parser : parserClasses) {
          String tag= XMLParse.getTag(parser);
          // The tag comparison is case-sensitive (equals), unlike the equalsIgnoreCase matching in
          // XMLColumns.
          if(name.equals(tag))
            content.add((CellVisualsContentInterface)loadSubElement(tag, nd, parser, retVal, el));
        }
      }
    }
    retVal.getContentList().addAll(content);
    return retVal;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el) throws IOException {
    if (report instanceof CellVisuals) {
      CellVisuals elem= (CellVisuals) report;

      saveAttribute(ATTR_NestedElementPosition, elem.getNestedElementPosition());

      super.saveElement(elem, el);

      List<CellVisualsContentInterface> arrayValues= elem.getContentList();
      for (CellVisualsContentInterface sub : arrayValues) {
        // An item whose class has no registered parser is left out of the output without raising
        // an error.
        Class parser= XMLParse.getParserForElement(sub.getClass());
        if (parser != null) {
          // The flags are reset before each child, so every content item starts from a multi-line
          // state with no values or text.
          setSaveElementsOnSameLine(false);
          setContainsValues(false);
          setContainsText(false);
          saveSubElement((ReportElement)sub, parser, el);
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomCellVisuals) {
      RomCellVisuals elem= (RomCellVisuals) rombean;
      saveAttribute(ATTR_NestedElementPosition, elem.getNestedElementPosition());
      super.saveElement(elem);
      List arrayValues= elem.getContentList();
      for (Object obj : arrayValues) {
        // The ROM content list is raw, so each entry is cast, and an entry of another type throws
        // ClassCastException.
        RomCellVisualsContentInterface sub = (RomCellVisualsContentInterface)obj;
        Class parser= XMLParse.getParserForRomBean(sub.getClass());
        if (parser != null) {
          saveSubElement((RomReportElement)sub, parser);
        }
      }
      return true;
    }
    return false;
  }
}
