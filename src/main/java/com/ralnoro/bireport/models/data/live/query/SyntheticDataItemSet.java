/*
 * Defines a query data item whose usage, aggregation, base, format and label are not meant to be
 * set: the setters for these report through reportOverrideError when given any non-null value. Its
 * bean conversion, loading and deep copy add no state of their own and defer to QueryDataItem,
 * changing only the concrete bean or copy class that is created.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class SyntheticDataItemSet extends QueryDataItem implements
    BusinessItemsContentInterface {

  @Override
  public void setUsage(String arg) {
    // A null argument is ignored. A non-null one is reported and, unlike in setFormat and
    // setLabel, is not passed on, so the inherited usage is left unchanged; aggregation and base
    // below work the same way.
    if (arg != null) {
      super.reportOverrideError("SyntheticDataItemSet", "usage");
    }
  }

  @Override
  public void setAggregation(String arg) {
    if (arg != null) {
      super.reportOverrideError("SyntheticDataItemSet", "aggregation");
    }
  }

  @Override
  public void setBase(String arg) {
    if (arg != null) {
      super.reportOverrideError("SyntheticDataItemSet", "base");
    }
  }

  @Override
  public void setFormat(String arg) {
    if (arg != null) {
      super.reportOverrideError("SyntheticDataItemSet", "format");
    }
    // The value is stored by the superclass even after it has been reported, so a non-null format
    // still takes effect; setLabel does the same.
    super.setFormat(arg);
  }

  @Override
  public void setLabel(String arg) {
    if (arg != null) {
      super.reportOverrideError("SyntheticDataItemSet", "label");
    }
    super.setLabel(arg);
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // will not build twice
    if (dictionary.containsKey(this.getKey())) {
      return dictionary.get(this.getKey());
    }
    // No bean exists yet for this key, so a RomSyntheticDataItemSet is created and fillRomBean
    // copies the inherited fields into it.
    RomSyntheticDataItemSet newSyntheticDataItemSetBean = new RomSyntheticDataItemSet();
    fillRomBean(newSyntheticDataItemSetBean, dictionary);
    return newSyntheticDataItemSetBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean,
          BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
          ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
          throws ReportDeepCopyException {
    SyntheticDataItemSet duplicate = new SyntheticDataItemSet();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
          ReportElement duplicateElement) throws ReportDeepCopyException {
    // The cast holds when called from deepElementCopy, which passes a new SyntheticDataItemSet as
    // the duplicate.
    SyntheticDataItemSet dup =
            (SyntheticDataItemSet) super.fillDeepCopy(copyArtifacts, duplicateElement);
    return dup;
  }
}
