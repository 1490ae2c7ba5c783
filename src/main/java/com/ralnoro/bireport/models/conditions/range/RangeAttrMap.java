/*
 * Holds an ordered list of AttrRange children and works on it through the list interface, the
 * visitor walk, RomRangeAttrMap conversion, loading and deep copy, all in list order. The list
 * object is created once with this map as owner and is never swapped out: setAttrRangeList copies
 * into it, and loading and copying append to it. Semantic validation flags an empty map and warns
 * on repeated classification codes.
 */
package com.ralnoro.bireport.models.conditions.range;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange;
import com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class RangeAttrMap extends ReportElement 
implements ReportElementListInterface<AttrRange>, SemanticValidationInterface {

  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // An empty list is reported as empty. Otherwise each non-null code already seen raises a
    // warning, so codes A, B, A, A give two warnings, and null codes are never flagged.
    if (attrRangeList.size() == 0) {
      // size 0 is invalid
      sve.empty(this);
    } else {
      List<String> codes = new ArrayList<>();
      for (AttrRange attr : attrRangeList) {
        String code = attr.getClassificationCode();
        if (code != null && codes.contains(code)) {
          sve.warnFromResource(this, "semantics.RangeAttrMap.duplicateCode.fmt", code);
        }
        codes.add(code);
      }
    }
  }

  /**
   * The list is built with this map as owner and an accessor that reads the list of another
   * RangeAttrMap. As a field initializer, it exists before any method here runs.
   */
  private List<AttrRange> attrRangeList = new ChildElementList<AttrRange>(this,
      RangeAttrMap.class, new ChildElementListAccessor() {

        @SuppressWarnings("rawtypes")
        @Override
        public List getChildList(ReportElement otherElement) {
          return ((RangeAttrMap) otherElement).getAttrRangeList();
        }

  });

  /**
   *  -------------------------------------------------------------------
   *  
   *     Rom Beans
   *  
   *  -------------------------------------------------------------------
   * @return the createdBean
   */
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // Returns the bean already made for this key instead of building a second one.
    if (dictionary.containsKey(this.getKey())) {
      return dictionary.get(this.getKey());
    }
    RomRangeAttrMap newRangeAttrMapBean = new RomRangeAttrMap();
    fillRomBean(newRangeAttrMapBean, dictionary);
    return newRangeAttrMapBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomRangeAttrMap bean = (RomRangeAttrMap) createdBean;

    // sub objects
    List<RomAttrRange> listRomAttrRange = new ArrayList<RomAttrRange>();
    for (Object element : this.getAttrRangeList()) {
      listRomAttrRange.add((RomAttrRange)((ReportElementInterface)element).makeRomBean(dictionary));
    }
    bean.setAttrRangeList(listRomAttrRange);
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomRangeAttrMap bean = (RomRangeAttrMap) romBean;

    List<AttrRange> listAttrRange = this.getAttrRangeList();
    List<RomAttrRange> listRomAttrRange = bean.getAttrRangeList();
    // Loaded children are appended to the current list without clearing it first, each made
    // through ReportElementFactory with the same map; a bean with no list adds nothing.
    if ((listRomAttrRange != null) && (listAttrRange != null)) {
      for (RomAttrRange childRomAttrRange : listRomAttrRange) {
        listAttrRange.add((AttrRange)ReportElementFactory.makeReportElement(childRomAttrRange, beanToElementMap));
      }
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    RangeAttrMap duplicate = new RangeAttrMap();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
  {
      RangeAttrMap duplicate = (RangeAttrMap) super.fillDeepCopy(copyArtifacts, duplicateElement);

      // Each child is deep-copied with the shared copyArtifacts and appended to the duplicate's
      // list in the same order.
      for (Object subEl : this.getAttrRangeList()) {
          AttrRange nextAttrRange = (AttrRange) subEl;
          AttrRange duplicateAttrRange = (AttrRange) nextAttrRange.deepCopy(copyArtifacts);
          duplicate.getAttrRangeList().add(duplicateAttrRange);
      }

      return duplicate;
  }
  
  public List<AttrRange> getAttrRangeList() {
    return attrRangeList;
  }

  public void setAttrRangeList(List<AttrRange> attrRangeList) {
    // Passing the held list itself returns early, since clearing first would also empty the
    // source. Otherwise the list is cleared and refilled, so null leaves it empty.
    if (this.attrRangeList == attrRangeList) {
      return;
    }
    this.attrRangeList.clear();
    if (attrRangeList != null) {
      this.attrRangeList.addAll(attrRangeList);
    }
  }

  @Override
  public AttrRange get(int index) {
    // Only the upper bound is checked: an index at or past the end gives null, as 3 does on a
    // two-item list, while a negative index goes on to the list's own get.
    if (index < attrRangeList.size()) {
      return attrRangeList.get(index);
    }
    return null;
  }

  @Override
  public void add(AttrRange attrRange) {
    // A null range is ignored rather than added.
    if (attrRange != null) {
      attrRangeList.add(attrRange);
    }
  }

  @Override
  public int size() {
    return getAttrRangeList().size();
  }

  @Override
  public boolean contains(AttrRange attrRange) {
    return attrRangeList.contains(attrRange);
  }

  @Override
  public Continuation welcome(ReportElementVisitorInterface visitor)  {
    // A non-next base result is returned before any child is visited.
    Continuation c = super.welcome(visitor);
    if (c!=Continuation.next) {
      return c;
    }
    // Children are visited in list order, and only stop ends the walk early; other results move on
    // to the next child.
    for (AttrRange attrRange : this.attrRangeList) {
      if (Continuation.stop==visitor.down(attrRange)) {
        return Continuation.stop;
      }
    }
    return Continuation.next;
  } 
}
