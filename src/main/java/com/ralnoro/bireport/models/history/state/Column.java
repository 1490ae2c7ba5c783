/*
 * Holds one column of a state record, made of a variable string and a width, and converts it to
 * and from a RomColumn bean and into deep copies. makeRomBean returns the bean already recorded
 * under this element's key, or else builds a RomColumn and lets fillRomBean copy the inherited
 * data and then both fields. loadFromRomBean does the reverse onto this instance. deepElementCopy
 * creates an empty Column and hands it to fillDeepCopy, which does the actual copying into that
 * instance.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Column extends ReportElement {

  private String variable;

  private LengthOrInteger width;

  public String getVariable() {
    return variable;
  }

  public void setVariable(String variable) {
    this.variable = variable;
  }

  public LengthOrInteger getWidth() {
    return width;
  }

  public void setWidth(LengthOrInteger width) {
    this.width = width;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already recorded for this key is returned as is and not refilled, so an element
    // reached more than once maps to that one bean.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }

    RomColumn newColumnBean = new RomColumn();
    fillRomBean(newColumnBean, dictionary);

    return newColumnBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    RomColumn bean = (RomColumn) createdBean;
    bean.setVariable(getVariable());
    bean.setWidth(new RomLengthOrInteger(getWidth()));
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomColumn bean = (RomColumn) romBean;
    setVariable(bean.getVariable());
    // Each direction wraps the width in a new object of the other model's type, building a
    // RomLengthOrInteger on the way out and a LengthOrInteger on the way in.
    setWidth(new LengthOrInteger(bean.getWidth()));
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Column duplicate = new Column();

    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Column duplicate = (Column) super.fillDeepCopy(copyArtifacts, duplicateElement);
    duplicate.setVariable(getVariable());
    // Only the reference is copied, so the duplicate refers to the same LengthOrInteger instance
    // as this column.
    duplicate.setWidth(getWidth());
    return duplicate;
  }
}
