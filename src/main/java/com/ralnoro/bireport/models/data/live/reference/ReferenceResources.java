/*
 * Keeps two ordered child lists, reference data and reference tables, and carries them through
 * visiting, ROM bean output, loading and deep copy. Each pass handles the data list before the
 * table list. Children are converted one at a time by their own makeRomBean, factory load or
 * deepCopy, using the shared dictionary or copy artifacts.
 */
package com.ralnoro.bireport.models.data.live.reference;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the {@link ReferenceData} and {@link ReferenceTable} children of a report.
 */
public class ReferenceResources extends ReportElement {

  /**
   * Held in a ChildElementList that is given this owner, the element class and an accessor; the
   * accessor casts another element to ReferenceResources and returns its data list.
   */
  List<ReferenceData> referenceDataList =
          new ChildElementList<ReferenceData>(this, ReferenceData.class,
          new ChildElementListAccessor() {
            @Override
            public List getChildList(ReportElement otherElement) {
              return ((ReferenceResources) otherElement).getReferenceDataList();
            }
          });

  public List<ReferenceData> getReferenceDataList() {
    return referenceDataList;
  }

  public void setReferenceDataList(List<ReferenceData> referenceDataList) {
    // Passing in the held list itself returns early, since clearing it first would also empty the
    // source and lose every element.
    if (this.referenceDataList == referenceDataList) {
      return;
    }
    // The list object is kept and refilled rather than replaced, so the ChildElementList set up
    // above stays in place; a null argument leaves it empty.
    this.referenceDataList.clear();
    if (referenceDataList != null) {
      this.referenceDataList.addAll(referenceDataList);
    }
  }

  /**
   * Built the same way as the data list, with an accessor that returns another ReferenceResources'
   * table list.
   */
  List<ReferenceTable> referenceTableList =
          new ChildElementList<ReferenceTable>(this, ReferenceTable.class,
          new ChildElementListAccessor() {
            @Override
            public List getChildList(ReportElement otherElement) {
              return ((ReferenceResources) otherElement).getReferenceTableList();
            }
          });

  public List<ReferenceTable> getReferenceTableList() {
    return referenceTableList;
  }

  public void setReferenceTableList(List<ReferenceTable> referenceTableList) {
    // Same guard and refill as setReferenceDataList.
    if (this.referenceTableList == referenceTableList) {
      return;
    }
    this.referenceTableList.clear();
    if (referenceTableList != null) {
      this.referenceTableList.addAll(referenceTableList);
    }
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(
          ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    // Any continuation other than next from the superclass is returned as is, and the children are
    // not visited.
    if (c != ReportElementVisitorInterface.Continuation.next) {
      return c;
    }
    for (ReferenceData q : referenceDataList) {
      // A stop from any child ends the whole walk at once, so later data and all tables are
      // skipped; any other result moves on to the next child.
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }
    for (ReferenceTable q : referenceTableList) {
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }

    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // will not build twice
    if (dictionary.containsKey(this.getKey())) {
      return dictionary.get(this.getKey());
    }
    RomReferenceResources newReferenceResourcesBean = new RomReferenceResources();
    fillRomBean(newReferenceResourcesBean, dictionary);
    return newReferenceResourcesBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean,
          BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    // Child beans are built in list order. A ReferenceData child returns the bean already in the
    // dictionary for its key rather than building a second one.
    List<RomReferenceData> listRomReferenceData = new ArrayList<RomReferenceData>();
    for (ReferenceData element : getReferenceDataList()) {
      // create child, and add to list
      listRomReferenceData.add((RomReferenceData) element.makeRomBean(dictionary));
    }
    List<RomReferenceTable> listRomReferenceTable = new ArrayList<RomReferenceTable>();
    for (ReferenceTable element : getReferenceTableList()) {
      // create child, and add to list
      listRomReferenceTable.add((RomReferenceTable) element.makeRomBean(dictionary));
    }
    // Both bean lists are set only after every child has been built.
    RomReferenceResources bean = (RomReferenceResources) createdBean;
    bean.setReferenceDataList(listRomReferenceData);
    bean.setReferenceTableList(listRomReferenceTable);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
          ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomReferenceResources bean = (RomReferenceResources) romBean;
    List<ReferenceData> listReferenceData = getReferenceDataList();
    List<RomReferenceData> listRomReferenceData = bean.getReferenceDataList();
    // Loaded children are appended to whatever the lists already hold rather than replacing them;
    // a null list in the bean adds nothing.
    if (listRomReferenceData != null) {
      for (RomReferenceData childRomReferenceData : listRomReferenceData) {
        listReferenceData.add((ReferenceData) ReportElementFactory.makeReportElement(
                childRomReferenceData, beanToElementMap));
      }
    }
    List<ReferenceTable> listReferenceTable = getReferenceTableList();
    List<RomReferenceTable> listRomReferenceTable = bean.getReferenceTableList();
    if (listRomReferenceTable != null) {
      for (RomReferenceTable childRomReferenceTable : listRomReferenceTable) {
        listReferenceTable.add((ReferenceTable) ReportElementFactory.makeReportElement(
                childRomReferenceTable, beanToElementMap));
      }
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
          throws ReportDeepCopyException {
    ReferenceResources duplicate = new ReferenceResources();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
          ReportElement duplicateElement) throws ReportDeepCopyException {
    ReferenceResources dup =
            (ReferenceResources) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // Copies are gathered into a separate list first and then installed with setReferenceDataList,
    // which clears the duplicate's list and adds them.
    List<ReferenceData> dupRefDatas = new ArrayList<ReferenceData>(referenceDataList.
            size());
    for (ReferenceData nextReferenceData : getReferenceDataList()) {
      dupRefDatas.add((ReferenceData) nextReferenceData.deepCopy(copyArtifacts));
    }
    dup.setReferenceDataList(dupRefDatas);
    // Tables are copied after the data, with the same copyArtifacts and in the same way.
    List<ReferenceTable> dupRefTables = new ArrayList<ReferenceTable>(referenceTableList.
            size());
    for (ReferenceTable nextReferenceTable : getReferenceTableList()) {
      dupRefTables.add((ReferenceTable) nextReferenceTable.deepCopy(copyArtifacts));
    }
    dup.setReferenceTableList(dupRefTables);
    return dup;
  }
}
