/*
 * Reads and writes the "Columns" element, a recursive container for a table's column headings. It
 * has three boolean attributes (stacked, headers hidden, sort disabled), an optional Label and an
 * ordered list of children. Each child is a Column, a nested Columns or a ColumnSet. Loading reads
 * the attributes, runs the base class, then walks the child elements and dispatches on tag name,
 * using this class again for nested groups. Saving writes the label first, then dispatches each
 * list entry on its runtime type to the matching handler, for either model objects or ROM beans.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomColumn;
import com.ralnoro.bireport.models.rom.table.RomColumnSet;
import com.ralnoro.bireport.models.rom.table.RomColumns;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.ColumnSet;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Label;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLColumns extends XMLViewElement {
  public static final String ATTR_Stacked = "isStacked";
  public static final String ATTR_HeadersHidden = "headersHidden";
  public static final String ATTR_SortDisbled = "sortDisabled";
  public static final String ElementName = "Columns";

  public XMLColumns() {
  }

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment env) throws IOException {
    Columns columns = new Columns();
    // The three flags are set before the parent is assigned and the base class loads.
    columns.setStacked(loadBooleanAttribute(ATTR_Stacked));
    columns.setHeadersHidden(loadBooleanAttribute(ATTR_HeadersHidden));
    columns.setSortDisabled(loadBooleanAttribute(ATTR_SortDisbled));
    columns.setParent(parent);
    super.loadElement(columns, parent, env);

    // Children are read only after the base class has processed the element.
    loadAllSubelements(columns, env);

    return columns;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el)
      throws IOException {
    if (report instanceof Columns) {
      Columns columns = (Columns) report;
      super.saveElement(columns, el);
      saveBooleanAttribute(ATTR_Stacked, columns.isStackedAsBoolean());
      saveBooleanAttribute(ATTR_HeadersHidden, columns.isHeadersHiddenAsBoolean());
      saveBooleanAttribute(ATTR_SortDisbled, columns.isSortDisabledAsBoolean());

      // The label is always written before any column children, wherever it appeared in the loaded
      // document.
      ReportElement subElem = columns.getLabel();
      saveSubElement(subElem , XMLLabel.class, el);

      // This path calls size() directly, so getColumnsList() must not return null; the ROM path
      // below checks for null instead.
      List list = columns.getColumnsList();
      int size = list.size();
      for (int i = 0; i < size; i++) {
        ReportElement element = (ReportElement) list.get(i);
        // Entries of any other type are skipped; for example, a list of Column then ColumnSet
        // writes a Column element followed by a ColumnSet element.
        if (element instanceof Column) {
          saveSubElement(element , XMLColumn.class, el);
        }else if (element instanceof Columns) {
          saveSubElement(element , XMLColumns.class, el);
        }else if (element instanceof ColumnSet) {
          saveSubElement(element , XMLColumnSet.class, el);
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomColumns) {
      RomColumns columns = (RomColumns) rombean;
      super.saveElement(columns);
      saveBooleanAttribute(ATTR_Stacked, columns.isStackedAsBoolean());
      saveBooleanAttribute(ATTR_HeadersHidden, columns.isHeadersHiddenAsBoolean());
      saveBooleanAttribute(ATTR_SortDisbled, columns.isSortDisabledAsBoolean());

      RomReportElement subElem = columns.getLabel();
      // In the ROM form the label and the list are both optional; a null one just writes nothing.
      if(subElem!=null){
        saveRomSubElement(columns.getLabel(), XMLLabel.class);
      }

      List list = columns.getColumnsList();
      if(list!=null){
        int size = list.size();
        for (int i = 0; i < size; i++) {
          RomReportElement element = (RomReportElement) list.get(i);
          if (element instanceof RomColumn) {
            saveRomSubElement(element , XMLColumn.class);
          }else if (element instanceof RomColumns) {
            saveRomSubElement(element , XMLColumns.class);
          }else if (element instanceof RomColumnSet) {
            saveRomSubElement(element , XMLColumnSet.class);
          }
        }
      }
      return true;
    }

    return false;
  }

  /**
   * Walks the direct DOM children of this element in document order and returns at once when there
   * are none.
   */
  public void loadAllSubelements(Columns columns, XMLParseEnvironment env) throws IOException {

    Node nd;
    String name;
    ReportElement element = null;

    nd = getDomElement().getFirstChild();
    if ( nd == null)
      return;

    name = null;
    element = null;

    while (nd != null) {

      int type = nd.getNodeType();
      if (type == Node.ELEMENT_NODE) {

        name = nd.getNodeName();

        // Names are compared ignoring case, so "column" also loads as a Column; unrecognised names
        // and non-element nodes are skipped.
        if (XMLLabel.ElementName.equalsIgnoreCase(name)) {
          element = loadSubElement(XMLLabel.class, columns, env);
          Label label = (Label) element;
          // A second Label element replaces the first, since each one overwrites the columns'
          // label.
          columns.setLabel(label);
        } else if (XMLColumn.ElementName.equalsIgnoreCase(name)) {
          element = loadSubElement(nd,XMLColumn.class, columns, env);
          // Children are appended in document order; Column, Columns, Column yields a three-entry
          // list with the nested group in the middle.
          columns.getColumnsList().add((ColumnsChildInterface)element);
        } else if (XMLColumns.ElementName.equalsIgnoreCase(name)) {
          // A nested group is loaded with XMLColumns again, so groups can nest to any depth.
          element = loadSubElement(nd,XMLColumns.class, columns, env);
          columns.getColumnsList().add((ColumnsChildInterface)element);
        } else if (XMLColumnSet.ElementName.equalsIgnoreCase(name)) {
          element = loadSubElement(nd,XMLColumnSet.class, columns, env);
          columns.getColumnsList().add((ColumnsChildInterface)element);
        }
      }
      nd = nd.getNextSibling();
    }
  }
}
