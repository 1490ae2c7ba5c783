/*
 * Converts a column-heading label between its model form and a "Label" XML element. The label text
 * is handled by the simple-text base class. This class adds visibility and stacked flags, a
 * position string and integer column and row spans. Attributes are read before the base class
 * loads the element and written before the base class saves it, in the same order in the model and
 * ROM paths.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.table.Label;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.text.XMLAbstractSimpleText;

import java.io.IOException;

public class XMLLabel extends XMLAbstractSimpleText {
  public static final String ATTR_COL_SPAN = "colSpan";
  public static final String ATTR_ROW_SPAN = "rowSpan";
  public static final String ATTR_POSITION = "position";
  public static final String ATTR_IS_STACKED = "isStacked";
  public static final String ATTR_IS_VISIBLE = "isVisible";
  public static final String ElementName = "Label";

  public XMLLabel() {
  }

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment env) throws IOException {
    Label label=new Label();
    // All attributes are applied to the new label before its parent is set and the base class
    // reads the text.
    label.setVisible(loadBooleanAttribute(ATTR_IS_VISIBLE));
    label.setStacked(loadBooleanAttribute(ATTR_IS_STACKED));
    // A missing position attribute gives null.
    label.setPosition(loadAttribute(ATTR_POSITION,null));
    // The spans are read as integers, so colSpan="2" stores the number 2.
    label.setColSpan(loadIntegerAttribute(ATTR_COL_SPAN));
    label.setRowSpan(loadIntegerAttribute(ATTR_ROW_SPAN));
    label.setParent(parent);
    super.loadElement(label,parent,env);
    return label;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el)
      throws IOException {
    if (report instanceof Label) {
      Label label = (Label) report;
      // Attributes are written in the same order they are loaded, before the base class writes the
      // text.
      saveBooleanAttribute(ATTR_IS_VISIBLE, label.isVisibleAsBoolean());
      saveBooleanAttribute(ATTR_IS_STACKED, label.isStackedAsBoolean());
      saveAttribute(ATTR_POSITION, label.getPosition());
      saveIntegerAttribute(ATTR_COL_SPAN, label.getColSpanAsInteger());
      saveIntegerAttribute(ATTR_ROW_SPAN, label.getRowSpanAsInteger());

      super.saveElement(label,el);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean)
      throws IOException {
    // Any other bean type returns false and writes nothing here.
    if (rombean instanceof RomLabel) {
      RomLabel label = (RomLabel) rombean;
      saveBooleanAttribute(ATTR_IS_VISIBLE, label.isVisibleAsBoolean());
      saveBooleanAttribute(ATTR_IS_STACKED, label.isStackedAsBoolean());
      saveAttribute(ATTR_POSITION, label.getPosition());
      saveIntegerAttribute(ATTR_COL_SPAN, label.getColSpanAsInteger());
      saveIntegerAttribute(ATTR_ROW_SPAN, label.getRowSpanAsInteger());
      super.saveElement(label);
      return true;
    }
    return false;
  }
}
