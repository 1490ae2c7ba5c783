/*
 * Holds the ordered list of Column children of a state. When it sits under a TableState, it also
 * checks those columns against the columns of the named Table. The list is a ChildElementList
 * bound to this element, and add, get, size and contains all act on it. welcome visits this
 * element and then each column in order. fillRomBean and loadFromRomBean convert the children to
 * and from RomColumn beans in list order, and fillDeepCopy deep-copies each child into the
 * duplicate's list.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.rom.history.state.RomColumn;
import com.ralnoro.bireport.models.rom.history.state.RomColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Columns extends ReportElement implements ReportElementListInterface<Column>, SemanticValidationInterface {

  /**
   * The accessor gives the list a way to reach the column list of another Columns element through
   * a ReportElement reference.
   */
  List<Column> columnList = new ChildElementList<Column>(this, Column.class, new ChildElementListAccessor() {
    @SuppressWarnings("unchecked")
    @Override
    public List getChildList(ReportElement otherElement) {
      return ((Columns) otherElement).getColumnList();
    }
  });

  public List<Column> getColumnList() {
    return columnList;
  }

  public void setColumnList(List<Column> columnList) {
    // Passing the list back to itself returns early, because clear would otherwise empty the list
    // before addAll could read it. A null argument just leaves the list empty.
    if (this.columnList == columnList) {
      return;
    }
    this.columnList.clear();
    if (columnList != null) {
      this.columnList.addAll(columnList);
    }
  }

  @Override
  public void add(Column column) {
    columnList.add(column);
  }

  @Override
  public Column get(int index) {
    // Only the upper bound is checked: an index at or past the end gives null, while a negative
    // index is handed straight to the list.
    if (index < columnList.size()) {
      return columnList.get(index);
    }
    return null;
  }

  @Override
  public int size() {
    return getColumnList().size();
  }

  @Override
  public boolean contains(Column parameter) {
    return columnList.contains(parameter);
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
    // Any result from visiting this element other than next is passed up without descending into
    // the columns.
    if (continuation != ReportElementVisitorInterface.Continuation.next) {
      return continuation;
    }

    for (Column child : columnList) {
      // The first child that returns stop ends the walk, and the remaining columns are not
      // visited.
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(child)) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }

    RomColumns newColumnsBean = new RomColumns();
    fillRomBean(newColumnsBean, dictionary);

    return newColumnsBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    List<RomColumn> listRomColumn = new ArrayList<RomColumn>();
    for (Column element : getColumnList()) {
      // Every child goes through makeRomBean with the same dictionary, so a column that already
      // has a bean reuses it.
      listRomColumn.add((RomColumn) element.makeRomBean(dictionary));
    }

    RomColumns bean = (RomColumns) createdBean;
    bean.setColumnList(listRomColumn);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomColumns bean = (RomColumns) romBean;

    List<Column> listColumn = getColumnList();

    List<RomColumn> listRomColumn = bean.getColumnList();
    if (listRomColumn != null) {
      // Loaded children are appended to whatever the list already holds, since the list is not
      // cleared first.
      for (RomColumn childRomColumn : listRomColumn) {
        listColumn.add((Column) ReportElementFactory.makeReportElement(childRomColumn, beanToElementMap));
      }
    }

    return this;
  }

  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures failures) {
    // The table comparison applies only to a Columns under a TableState whose element name
    // resolves to a Table. The empty check at the end runs in the other cases too.
    ReportElement parent = this.getParent();
    if (parent instanceof TableState) {
      TableState tableState = (TableState) parent;
      String elementName = tableState.getElement();
      SASReport report = this.getSASReport();
      ReportElement element = UniqueNameUtils.findElementByName(report.getVisualElements(), elementName);
      if (element instanceof Table) {
        Table table = (Table) element;
        List<ColumnsChildInterface> tableColumns = table.getColumns().getColumnsList();
        if (tableColumns != null) {
          int numTableColumns = tableColumns.size();
          int numStateColumns = columnList.size();
          // The counts must match exactly. For example, a table with 3 columns and a state with 2
          // adds the asMany error and returns, so neither the variable check nor the empty check
          // runs.
          if (numTableColumns != numStateColumns) {
            failures.errorFromResource(this, "semantics.Columns.asMany.txt");
            return;
          }
          List<Column> stateColumns = columnList;
          for (Column stateColumn : stateColumns) {
            String variable = stateColumn.getVariable();
            boolean found = false;
            for (ColumnsChildInterface tableColumn : tableColumns) {
              // A table child that is not a table Column ends the whole method at once, skipping
              // the remaining state columns and the empty check.
              if (!(tableColumn instanceof com.ralnoro.bireport.models.table.Column))
                return;
              com.ralnoro.bireport.models.table.Column column = (com.ralnoro.bireport.models.table.Column) tableColumn;
              String tableVariable = column.getVariable();
              if (variable.equals(tableVariable)) {
                found = true;
                break;
              }
            }
            // Each state column whose variable matches no table column's variable adds its own
            // notColumn error, so several errors can be reported in one pass.
            if (found == false) {
              failures.errorFromResource(this, "semantics.Columns.notColumn.fmt", variable);
            }
          }
        }
      }
    }
    int size = columnList.size();
    // This is reached only when none of the early returns above fired. A list with no columns is
    // reported through failures.empty.
    if (size == 0) {
      failures.empty(this);
    }
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Columns duplicate = new Columns();

    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Columns duplicate = (Columns) super.fillDeepCopy(copyArtifacts, duplicateElement);

    for (Column nextColumn : this.getColumnList()) {
      // Each child is copied with deepCopy using the shared copyArtifacts and appended to the
      // duplicate's list, so the order is kept.
      duplicate.getColumnList().add((Column) nextColumn.deepCopy(copyArtifacts));
    }
    return duplicate;
  }
}
