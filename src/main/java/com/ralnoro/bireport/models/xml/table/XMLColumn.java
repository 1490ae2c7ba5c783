/*
 * Maps a table column to a "Column" XML element. The element carries attributes for the bound
 * variable, visibility, compact format, disabled state and repeated-cell merging, plus three
 * optional children in fixed order: Label, VisualElementConditions and Cell. On load the variable
 * name is also turned into a link to a business or result item. That link is made at once from
 * names the parse environment already holds, or later through a postponed resolver. Saving writes
 * the same attributes and children from either a Column or a RomColumn.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomColumn;
import com.ralnoro.bireport.models.table.Cell;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Label;
import com.ralnoro.bireport.models.xml.XMLDataViewElement;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.conditions.XMLVisualElementConditions;

import java.io.IOException;
import java.util.Map;

public class XMLColumn extends XMLDataViewElement {
  public static final String ElementName = "Column";

  private static final String ATTR_MERGE_REPEATED_CELLS = "mergeRepeatedCells";
  private static final String ATTR_IS_VISIBLE = "isVisible";
  private static final String ATTR_VARIABLE = "variable";
  private static final String ATTR_compactFormat = "compactFormat";
  private static final String ATTR_disabled="disabled";

  public XMLColumn() {
  }

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment env) throws IOException {
    Column column = new Column();
    column.setParent(parent);
    super.loadElement(column, parent, env);

    // The variable name is kept as text first; the object link below is set only when the name can
    // be resolved.
    column.setVariable(loadAttribute(ATTR_VARIABLE ,null));
    column.setCompactFormat(loadBooleanAttribute(ATTR_compactFormat));
    column.setDisabled(loadBooleanAttribute(ATTR_disabled));
    
    // Resolution runs only for a non-empty name; with a missing or empty attribute the variable
    // object is never set.
    if (Utils.isNotEmpty(column.getVariable())) {
      // Whatever is registered under the name is cast to both interfaces, so an element of another
      // type throws ClassCastException.
      UniquelyNamedElementInterface item = (UniquelyNamedElementInterface)env.getElementReferences().get(column.getVariable());
      if (item != null) {
        column.setVariableObject((BusinessItemOrResultItemInterface)item);
      } else {
        // Forward reference: for a column that names an item declared later in the document, the
        // lookup misses, so a resolver holding this column and the name is queued on the
        // environment.
        env.getReferenceResolvers().add(new PostponedNameResolver(column, column.getVariable()) {
          public void resolve(Map<String, ReportElement> names) {
            // If the name is still absent from the map passed to resolve, the variable object
            // stays unset and no error is raised.
            BusinessItemOrResultItemInterface variableObj = (BusinessItemOrResultItemInterface)names.get(getReference());
            if (variableObj != null) {
              ((Column)getReferringElement()).setVariableObject(variableObj);
            }
          }
        });
      }
    }
    column.setVisible(loadBooleanAttribute(ATTR_IS_VISIBLE));
    column.setMergeRepeatedCells(loadAttribute(ATTR_MERGE_REPEATED_CELLS,null));
    // Children are read only after all attributes, in the same order the save paths write them.
    column.setLabel((Label) loadSubElement(XMLLabel.class, column, env));
    column.setConditions((VisualElementConditions) loadSubElement(XMLVisualElementConditions.class, column, env));
    column.setCell((Cell) loadSubElement(XMLCell.class, column, env));
    return column;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el)
      throws IOException {
    if (report instanceof Column) {
      Column column = (Column) report;
      super.saveElement(column, el);
      saveAttribute(ATTR_VARIABLE, column.getVariable());
      // Attributes are written after the base class save call here, while label and column-set
      // handlers write theirs before it.
      saveBooleanAttribute(ATTR_IS_VISIBLE, column.isVisibleAsBoolean());
      saveBooleanAttribute(ATTR_compactFormat, column.isCompactFormatAsBoolean());
      saveBooleanAttribute(ATTR_disabled, column.isDisabledAsBoolean());
      saveAttribute(ATTR_MERGE_REPEATED_CELLS, column.isMergeRepeatedCells(), false);
      // Children are written as Label, conditions, then Cell, matching the load order.
      saveSubElement(column.getLabel(), XMLLabel.class, el);
      saveSubElement(column.getConditions(), XMLVisualElementConditions.class, el);
      saveSubElement(column.getCell(), XMLCell.class, el);

      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean)
      throws IOException {
    if (rombean instanceof RomColumn) {
      RomColumn column = (RomColumn) rombean;
      super.saveElement(column);
      saveAttribute(ATTR_VARIABLE, column.getVariable());
      saveBooleanAttribute(ATTR_IS_VISIBLE, column.isVisibleAsBoolean());
      saveBooleanAttribute(ATTR_compactFormat, column.isCompactFormatAsBoolean());
      saveBooleanAttribute(ATTR_disabled, column.isDisabledAsBoolean());
      saveAttribute(ATTR_MERGE_REPEATED_CELLS, column.getMergeRepeatedCells());
      saveSubElement(column.getLabel(), XMLLabel.class);
      saveSubElement(column.getConditions(), XMLVisualElementConditions.class);
      saveSubElement(column.getCell(), XMLCell.class);

      return true;
    }
    return false;
  }
}
