/*
 * Holds a data record of the state: a value string, optional ExportRequests and queryRequests
 * children, and an ordered list of QueryState children. That list is a ChildElementList bound to
 * this element, and add, get, size and contains act on it. The two single-child setters keep
 * parent links in step. welcome, fillRomBean, loadFromRomBean and fillDeepCopy handle the parts in
 * one order: value, export requests, query requests, then query states, each after the superclass
 * has done its share.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.history.state.query.queryRequests;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomData;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequests;
import com.ralnoro.bireport.models.rom.history.state.RomQueryState;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Data extends ReportElement {

  private String value;

  private ExportRequests exportRequests;
  
  private queryRequests queryRequests;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public ExportRequests getExportRequests() {
    return exportRequests;
  }

  /**
   * The old child is detached before the new one is attached, and null is accepted to remove the
   * child.
   */
  public void setExportRequests(ExportRequests exportRequests) {
    if (this.exportRequests != null) {
      this.exportRequests.setParent(null);
    }
    this.exportRequests = exportRequests;
    if (this.exportRequests != null) {
      this.exportRequests.setParent(this);
    }
  }

  public com.ralnoro.bireport.models.history.state.query.queryRequests getqueryRequests() {
    return queryRequests;
  }

  /**
   * Uses the same parent handling as setExportRequests: detach the old child, then attach the new
   * one.
   */
  public void setqueryRequests(com.ralnoro.bireport.models.history.state.query.queryRequests requests) {
    if (queryRequests != null) {
      queryRequests.setParent(null);
    }
    queryRequests = requests;
    if (queryRequests != null) {
      queryRequests.setParent(this);
    }
  }

  /**
   * The accessor lets the list reach the query state list of another Data element through a
   * ReportElement reference.
   */
  List<QueryState> queryStateList = new ChildElementList<QueryState>(this, QueryState.class, new ChildElementListAccessor() {
    @SuppressWarnings("unchecked")
    @Override
    public List getChildList(ReportElement otherElement) {
      return ((Data) otherElement).getQueryStateList();
    }
  });

  public List<QueryState> getQueryStateList() {
    return queryStateList;
  }

  public void setQueryStateList(List<QueryState> queryStateList) {
    // Passing the list back to itself returns early, because clearing first would empty the source
    // of addAll. A null argument leaves the list empty.
    if (this.queryStateList == queryStateList) {
      return;
    }
    this.queryStateList.clear();
    if (queryStateList != null) {
      this.queryStateList.addAll(queryStateList);
    }
  }

  public void add(QueryState queryState) {
    queryStateList.add(queryState);
  }

  public QueryState get(int index) {
    // An index at or past the end gives null, while a negative index is handed straight to the
    // list.
    if (index < queryStateList.size()) {
      return queryStateList.get(index);
    }
    return null;
  }

  public int size() {
    return getQueryStateList().size();
  }

  public boolean contains(QueryState parameter) {
    return queryStateList.contains(parameter);
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
    if (continuation != ReportElementVisitorInterface.Continuation.next) {
      return continuation;
    }

    // Children are visited in the order export requests, query requests, then query states. The
    // first stop from any of them ends the walk.
    if ((exportRequests != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(exportRequests))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }

    if ((queryRequests != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(queryRequests))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }

    for (QueryState queryState : queryStateList) {
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(queryState)) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already recorded under this key is returned without being refilled.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }

    RomData newDataBean = new RomData();
    fillRomBean(newDataBean, dictionary);

    return newDataBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    RomData bean = (RomData) createdBean;
    bean.setValue(getValue());

    // Absent single children leave their bean fields unset. The query state list is always set,
    // and it is empty when there are none.
    if (this.exportRequests != null) {
      bean.setExportRequests((RomExportRequests) exportRequests.makeRomBean(dictionary));
    }

    if (this.queryRequests != null) {
      bean.setqueryRequests((RomqueryRequests) queryRequests.makeRomBean(dictionary));
    }
    
    List<RomQueryState> listRomQueryState = new ArrayList<RomQueryState>();
    for (QueryState element : getQueryStateList()) {
      listRomQueryState.add((RomQueryState) element.makeRomBean(dictionary));
    }
    bean.setQueryStateList(listRomQueryState);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomData bean = (RomData) romBean;
    setValue(bean.getValue());

    RomExportRequests beanExportRequests = bean.getExportRequests();
    // Missing children in the bean leave the current values in place rather than clearing them.
    if (beanExportRequests != null) {
      setExportRequests((ExportRequests) ReportElementFactory.makeReportElement(beanExportRequests, beanToElementMap));
    }

    RomqueryRequests beanqueryRequests = bean.getqueryRequests();
    if (beanqueryRequests != null) {
      setqueryRequests((queryRequests) ReportElementFactory.makeReportElement(beanqueryRequests, beanToElementMap));
    }
    
    List<QueryState> listQueryState = getQueryStateList();

    List<RomQueryState> listRomQueryState = bean.getQueryStateList();
    if (listRomQueryState != null) {
      for (RomQueryState childRomQueryState : listRomQueryState) {
        // Loaded query states are appended to the existing list, which is not cleared first.
        listQueryState.add((QueryState) ReportElementFactory.makeReportElement(childRomQueryState, beanToElementMap));
      }
    }

    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Data duplicate = new Data();

    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Data dup = (Data) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // value is a String, so copying the reference is enough. The children are deep-copied and
    // attached through the setters, which make the duplicate their parent.
    dup.setValue(getValue());

    if (exportRequests != null) {
      dup.setExportRequests((ExportRequests) exportRequests.deepCopy(copyArtifacts));
    }

    if (queryRequests != null) {
      dup.setqueryRequests((queryRequests) queryRequests.deepCopy(copyArtifacts));
    }

    for (QueryState nextQueryState : this.getQueryStateList()) {
      // Each query state is deep-copied with the shared copyArtifacts and appended in order to the
      // duplicate's list.
      dup.getQueryStateList().add((QueryState) nextQueryState.deepCopy(copyArtifacts));
    }
    return dup;
  }
}
