/*
 * Holds label text for tables with visibility, stacking, a position and row and column spans, on
 * top of simple text behaviour. The scalars are stored nullable: the plain getters coerce them to
 * defaults (visible true, spans 1), while the AsBoolean and AsInteger getters keep null for bean
 * conversion and deep copy. getPosition fills in top on first read when no position is set and the
 * parent is a Table, Columns or Column.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.text.AbstractSimpleText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Label extends AbstractSimpleText {

  private Boolean visible;
  private Boolean stacked;
  private String  _position;
  private Integer colSpan;
  private Integer rowSpan;

  public Label() {
  }

  public boolean isVisible() {
    // An unset visibility reads as true here, while isVisibleAsBoolean still returns null.
    return coerce(visible, true);
  }

  public Boolean isVisibleAsBoolean() {
    return visible;
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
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

  public int getColSpan() {
    // An unset span reads as 1; getRowSpan uses the same default.
    return coerce(colSpan, 1);
  }

  public Integer getColSpanAsInteger() {
    return colSpan;
  }

  public void setColSpan(Integer colSpan) {
    this.colSpan = colSpan;
  }

  /**
   * The int overload boxes its argument, so a span set through it is never null afterwards.
   */
  public void setColSpan(int colSpan) {
    this.colSpan = colSpan;
  }

  public int getRowSpan() {
    return coerce(rowSpan, 1);
  }

  public Integer getRowSpanAsInteger() {
    return rowSpan;
  }

  public void setRowSpan(Integer rowSpan) {
    this.rowSpan = rowSpan;
  }

  public void setRowSpan(int rowSpan) {
    this.rowSpan = rowSpan;
  }

  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(this.getKey()))
      return dictionary.get(this.getKey());
    RomLabel newLabelBean = new RomLabel();
    fillRomBean(newLabelBean, dictionary);
    return newLabelBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomLabel bean = (RomLabel) createdBean;
    bean.setColSpan(getColSpanAsInteger());
    bean.setRowSpan(getRowSpanAsInteger());
    // Uses getPosition, not the raw field, so a label under a Table, Columns or Column writes top
    // to the bean even when no position was set.
    bean.setPosition(getPosition());
    bean.setStacked(isStackedAsBoolean());
    bean.setVisible(isVisibleAsBoolean());
  }

  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomLabel bean = (RomLabel) romBean;
    this.setColSpan(bean.getColSpanAsInteger());
    this.setRowSpan(bean.getRowSpanAsInteger());
    this.setPosition(bean.getPosition());
    this.setStacked(bean.isStackedAsBoolean());
    this.setVisible(bean.isVisibleAsBoolean());
    return this;
  }

  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Label duplicate = new Label();
    return this.fillDeepCopy(copyArtifacts, duplicate);
  }

  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Label duplicate = (Label) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // clone the primitives
    duplicate.setColSpan(this.getColSpanAsInteger());
    duplicate.setRowSpan(this.getRowSpanAsInteger());
    // The source's getPosition may store the top default in its own field as a side effect of this
    // copy.
    duplicate.setPosition(this.getPosition());
    duplicate.setStacked(this.isStackedAsBoolean());
    duplicate.setVisible(this.isVisibleAsBoolean());
    return duplicate;
  }

  /**
   * Flattens only when there is more than one rich text element; with zero or one the text is left
   * as it is.
   */
  public void flatten() {
    if (this.getRichTextElements().size() > 1)
      super.flatten();
  }

  public static final String positionTop    = "top";
  public static final String positionBottom = "bottom";
  public static final String positionLeft   = "left";

  public void setPosition(String position) {
    _position = position;
  }

  /**
   * When the position is null or empty and the parent is a Table, Columns or Column, top is stored
   * and returned. For example, an empty position under a Columns becomes top and stays top even
   * after re-parenting. Under any other parent, null or empty is returned unchanged.
   */
  public String getPosition() {
    ReportElement reportElement = this.getParent();
    if (_position == null || _position.length() == 0) {
      if (reportElement instanceof Table || reportElement instanceof Columns || reportElement instanceof Column) {
        _position = positionTop;
      }
    }
    return _position;
  }

}
