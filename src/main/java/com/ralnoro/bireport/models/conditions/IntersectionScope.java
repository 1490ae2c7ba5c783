/*
 * Represents a scope built from an ordered list of scope items, held in a ChildElementList owned
 * by this element. The accessor given to that list lets it reach the same list on another
 * IntersectionScope. The visitor, ROM bean conversion, loading and deep copy all walk the items in
 * list order, so item order is kept on every route. setScopeItemList copies items into the
 * existing list instead of replacing it, so this element keeps the list object it owns.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class IntersectionScope extends ReportElement implements ConditionScopesElementInterface {
  /**
   * The accessor casts its argument to IntersectionScope, so it only works when given elements of
   * this class.
   */
  private List<ScopeItem> scopeItemList =
      new ChildElementList<ScopeItem>(
          this,
          IntersectionScope.class,
          new ChildElementListAccessor() {
            @Override
            public List getChildList(ReportElement otherElement) {
              return ((IntersectionScope) otherElement).getScopeItemList();
            }
          });

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    if (c != ReportElementVisitorInterface.Continuation.next) return c;
    // Items are visited in order, and the first stop ends the walk without visiting the later
    // items.
    for (ScopeItem q : scopeItemList) {
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
        return ReportElementVisitorInterface.Continuation.stop;
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(getKey())) return dictionary.get(getKey());
    RomIntersectionScope newIntersectionScopeBean = new RomIntersectionScope();
    fillRomBean(newIntersectionScopeBean, dictionary);
    return newIntersectionScopeBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomIntersectionScope bean = (RomIntersectionScope) createdBean;
    // Builds a fresh list in item order, converting each entry through makeRomBean so items
    // already in the dictionary reuse their beans.
    List<RomScopeItem> listRomScopeItem = new ArrayList<>();
    for (Object element : getScopeItemList()) {
      listRomScopeItem.add((RomScopeItem) ((ReportElementInterface) element).makeRomBean(dictionary));
    }
    bean.setScopeItemList(listRomScopeItem);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomIntersectionScope bean = (RomIntersectionScope) romBean;
    final List<ScopeItem> listScopeItem = getScopeItemList();
    final List<RomScopeItem> listRomScopeItem = bean.getScopeItemList();
    // A bean without items adds nothing; loaded items are appended after any already in the list
    // rather than replacing them.
    if (listRomScopeItem != null && listScopeItem != null) {
      for (Object childRomScopeItem : listRomScopeItem) {
        listScopeItem.add((ScopeItem) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomScopeItem, beanToElementMap));
      }
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {
    IntersectionScope duplicate = new IntersectionScope();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException {
    IntersectionScope duplicate =
        (IntersectionScope) super.fillDeepCopy(copyArtifacts, duplicateElement);

    for (Object subEl : getScopeItemList()) {
      ScopeItem nextScopeItem = (ScopeItem) subEl;
      // Each item is deep-copied and appended to the duplicate's own list in the same order.
      duplicate.getScopeItemList().add((ScopeItem) nextScopeItem.deepCopy(copyArtifacts));
    }
    return duplicate;
  }

  public List<ScopeItem> getScopeItemList() {
    return scopeItemList;
  }

  public void setScopeItemList(List<ScopeItem> scopeItemList) {
    // If the owned list itself is passed in, the method returns early, because clearing first
    // would also empty the source; passing null just empties the list.
    if (this.scopeItemList == scopeItemList) return;
    this.scopeItemList.clear();
    if (scopeItemList != null) this.scopeItemList.addAll(scopeItemList);
  }

  public int size() {
    return getScopeItemList().size();
  }

  public ScopeItem get(int index) {
    // Only the upper bound is checked: an index equal to or past size gives null, while a negative
    // index goes straight to the list's get.
    return index < size() ? scopeItemList.get(index) : null;
  }

  public void add(ScopeItem scopeItem) {
    scopeItemList.add(scopeItem);
  }

  public boolean contains(ScopeItem scopeItem) {
    return scopeItemList.contains(scopeItem);
  }

  public ScopeItem getScopeItem(int i) {
    // Same bounds rule as get: only the upper bound is checked.
    if (i < scopeItemList.size()) return scopeItemList.get(i);
    else return null;
  }
}
