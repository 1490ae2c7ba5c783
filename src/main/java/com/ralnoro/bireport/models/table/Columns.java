/*
 * Models a group of table columns: an optional label, an ordered list of column children, three
 * nullable flags and an order string. The same state moves three ways. fillRomBean writes it into
 * a RomColumns bean, loadFromRomBean reads it back and rebuilds the children through
 * ReportElementFactory, and fillDeepCopy copies it into a fresh Columns. welcome visits the label
 * first and then each child in list order, and getChildren appends them in that same order.
 * setLabel clears the parent link of the label it replaces and makes this element the parent of
 * the new one.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnChildInterface;
import com.ralnoro.bireport.models.rom.table.RomColumns;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Columns extends ViewElement implements ColumnsChildInterface, ReportElementListInterface<ColumnsChildInterface>, SemanticValidationInterface {

  /**
   * Reports this element as empty only when it has no column children; the label, flags and order
   * are not checked.
   */
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    if(_columnsList.size() == 0){
      sve.empty(this);
    }   
  }

  /**
   * The child list is bound to this element, and the accessor returns the column list of whatever
   * Columns it is handed, for ChildElementList's own use.
   */
  private List<ColumnsChildInterface> _columnsList = new ChildElementList<ColumnsChildInterface>(this, Columns.class, new ChildElementListAccessor() {
    public List getChildList(ReportElement otherElement) {
      return ((Columns) otherElement).getColumnsList();
    }
  });
  /**
   * The flags are nullable Boolean so an unset value stays distinct from an explicit one; the
   * plain is-getters go through coerce, while the AsBoolean getters keep null for bean conversion
   * and copying.
   */
  private Boolean                     stacked;
  private Boolean                     headersHidden;
  private Boolean                     sortDisabled;
  private Label                       _label;
  private String                      _order;

  public Columns() {
  }

  public boolean isStacked() {
    return coerce(stacked);
  }

  public Boolean isStackedAsBoolean() {
    return stacked;
  }

  public void setStacked(Boolean stacked) {
    this.stacked = stacked;
  }

  public boolean isHeadersHidden() {
    return coerce(headersHidden);
  }

  public Boolean isHeadersHiddenAsBoolean() {
    return headersHidden;
  }

  public void setHeadersHidden(Boolean headersHidden) {
    this.headersHidden = headersHidden;
  }

  public boolean isSortDisabled() {
    return coerce(sortDisabled);
  }

  public Boolean isSortDisabledAsBoolean() {
    return sortDisabled;
  }

  public void setSortDisabled(Boolean sortDisabled) {
    this.sortDisabled = sortDisabled;
  }

  /**
   * Any result other than next from the base visit is returned as is, so neither the label nor the
   * children are visited; a stop from the label or any child ends the walk at once and is passed
   * up.
   */
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    if (c != ReportElementVisitorInterface.Continuation.next) {
      return c;
    }
    if (_label != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(_label)) {
      return ReportElementVisitorInterface.Continuation.stop;
    }
    for (ColumnsChildInterface q : _columnsList) {
      // Each child must also be a ReportElement for this cast, since ColumnsChildInterface alone
      // does not require it.
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) q)) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  /**
   * Returns the bean already recorded under this element's key, so an element reached twice maps
   * to one bean; only otherwise is a new RomColumns built and filled.
   */
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(this.getKey()))
      return dictionary.get(this.getKey());
    RomColumns newColumnsBean = new RomColumns();
    fillRomBean(newColumnsBean, dictionary);
    return newColumnsBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomColumns bean = (RomColumns) createdBean;
    // Raw nullable values are passed so unset flags stay unset in the bean rather than becoming
    // coerced values.
    bean.setStacked(isStackedAsBoolean());
    bean.setHeadersHidden(isHeadersHiddenAsBoolean());
    bean.setSortDisabled(isSortDisabledAsBoolean());
    bean.setOrder(getOrder());
    // The label is cleared first so that, when this element has no label, the bean ends with none
    // even if it held one before.
    bean.setLabel(null);
    Label curLabel = getLabel();
    if (curLabel != null) {
      bean.setLabel((RomLabel) curLabel.makeRomBean(dictionary));
    }
    // Each child converts itself through makeRomBean with the shared dictionary; the new list
    // keeps child order and replaces the bean's list.
    List<RomColumnChildInterface> listRomColumns = new ArrayList<RomColumnChildInterface>();
    for (Object element : this.getColumnsList()) {
      listRomColumns.add((RomColumnChildInterface) ((ReportElementInterface) element).makeRomBean(dictionary));
    }
    bean.setColumnsList(listRomColumns);
  }

  /**
   * Children from the bean are appended to the current list rather than replacing it, so loading
   * into a Columns that already has children keeps them; a null bean list adds nothing.
   */
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomColumns bean = (RomColumns) romBean;
    this.setStacked(bean.isStackedAsBoolean());
    this.setHeadersHidden(bean.isHeadersHiddenAsBoolean());
    this.setSortDisabled(bean.isSortDisabledAsBoolean());
    this.setOrder(bean.getOrder());
    RomLabel beanLabel = bean.getLabel();
    if (beanLabel != null) {
      // The label is set only when the bean has one, so a null bean label leaves any existing
      // label in place.
      this.setLabel((Label) ReportElementFactory.makeReportElement(beanLabel, beanToElementMap));
    }
    List<ColumnsChildInterface> listColumns = this.getColumnsList();
    List romColumnsList = bean.getColumnsList();
    if (romColumnsList != null)
      for (Object childRom : romColumnsList) {
        listColumns.add((ColumnsChildInterface) ReportElementFactory.makeReportElement((RomReportElementInterface) childRom, beanToElementMap));
      }
    return this;
  }

  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Columns duplicate = new Columns();
    return this.fillDeepCopy(copyArtifacts, duplicate);
  }

  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Columns duplicate = (Columns) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // clone the primitives
    duplicate.setStacked(this.isStackedAsBoolean());
    duplicate.setHeadersHidden(this.isHeadersHiddenAsBoolean());
    duplicate.setSortDisabled(this.isSortDisabledAsBoolean());
    duplicate.setOrder(this.getOrder());
    // Cleared before copying so the duplicate ends with no label whenever this element has none.
    duplicate.setLabel(null);
    // clone the dependant elements
    if (this.getLabel() != null) {
      Label duplicateChild = (Label) this.getLabel().deepCopy(copyArtifacts);
      duplicate.setLabel(duplicateChild);
    }
    // Each child is deep-copied with the shared copyArtifacts and appended in the same order as
    // the source list.
    for (ColumnsChildInterface nextColumns : this.getColumnsList()) {
      ColumnsChildInterface duplicateColumns = (ColumnsChildInterface) nextColumns.deepCopy(copyArtifacts);
      duplicate.getColumnsList().add(duplicateColumns);
    }
    // return the duplicate
    return duplicate;
  }

  public String getOrder() {
    return _order;
  }

  public void setOrder(String order) {
    _order = order;
  }

  public Label getLabel() {
    return _label;
  }

  /**
   * If the old label's parent is another element, that parent is cast to Columns and its label
   * cleared, so the old label may only be parented by a Columns here. The old label is then
   * detached and the new one adopted; passing the current label again detaches it and re-attaches
   * it.
   */
  public void setLabel(Label label) {
    if (_label != null) {
      if (_label.getParent() != this && _label.getParent() != null) {
        Columns columns = (Columns) _label.getParent();
        _label.setParent(null);
        columns.setLabel(null);
      }
      _label.setParent(null);
    }
    _label = label;
    if (_label != null) {
      _label.setParent(this);
    }
  }

  public List getChildren() {
    List children = super.getChildren();
    Utils.appendToList(children, _label);
    Utils.appendToList(children, _columnsList);
    return children;
  }

  public List<ColumnsChildInterface> getColumnsList() {
    return _columnsList;
  }

  /**
   * Contents are replaced in place, so the list bound to this element is kept. Passing that same
   * list returns early, because clearing it first would also empty the source. A null argument
   * just clears the list.
   */
  public void setColumnsList(List<ColumnsChildInterface> columnsList) {
    if (_columnsList == columnsList)
      return;
    _columnsList.clear();
    if (columnsList != null) {
      _columnsList.addAll(columnsList);
    }
  }

  /**
   * An index at or past the size returns null instead of throwing. For example, with 3 children
   * get(3) gives null, while get(-1) still reaches List.get, which throws
   * IndexOutOfBoundsException.
   */
  public ColumnsChildInterface get(int index) {
    return (index < size()) ? _columnsList.get(index) : null;
  }

  public int size() {
    return getColumnsList().size();
  }

  public void add(ColumnsChildInterface columnsChild) {
    _columnsList.add(columnsChild);
  }

  public boolean contains(ColumnsChildInterface columnsChild) {
    return _columnsList.contains(columnsChild);
  }

  /**
   * getList and setList just forward to the column-list accessors, to satisfy
   * ReportElementListInterface.
   */
  public List<ColumnsChildInterface> getList() {
    return this.getColumnsList();
  }

  public void setList(List<ColumnsChildInterface> list) {
    this.setColumnsList(list);
  }

}
