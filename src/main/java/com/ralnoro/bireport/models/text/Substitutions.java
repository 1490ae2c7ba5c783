/*
 * Holds an ordered list of Substitution spans as a child list in the report element tree. Every
 * whole-container operation is passed on to each child in list order: ROM bean conversion in both
 * directions, deep copying and visitor traversal. Validation checks only that the container is not
 * empty.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomSubstitution;
import com.ralnoro.bireport.models.rom.text.RomSubstitutions;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for substitution report elements
 */
public class Substitutions extends ReportElement implements ReportElementListInterface<Substitution>, SemanticValidationInterface {

  /**
   * Check for semantic validation errors.  Notes that warning is generated if no substitution elements are present.
   *
   * @param sve
   */
  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // An empty container is reported through sve.empty rather than through a resource-keyed
    // warning.
    if (substitutionList.size() == 0) {
      sve.empty(this);
    }
  }


  /**
   * Substitution elements held by this container.
   */
  List<Substitution> substitutionList = new ChildElementList<Substitution>(
          this,
          Substitution.class,
          new ChildElementListAccessor() {
            @Override
            public List getChildList(ReportElement otherElement) {
              // The accessor casts its argument, so it works only when given a Substitutions
              // element. It gives the ChildElementList a way to reach that element's child list.
              return (((Substitutions) otherElement).getSubstitutionList());
            }
          });

  public List<Substitution> getSubstitutionList() {
    return substitutionList;
  }

  public void setSubstitutionList(List<Substitution> substitutionList) {
    // Without this guard, passing the held list would clear it before copying from it; a null
    // argument simply leaves the container empty.
    if (this.substitutionList == substitutionList) {
      return;
    }
    this.substitutionList.clear();
    if (substitutionList != null) {
      this.substitutionList.addAll(substitutionList);
    }
  }

  /**
   * add a substitution to the list
   *
   * @param Substitution
   */
  @Override
  public void add(Substitution Substitution) {
    // The substitution is appended at the end; this order is the one used for visiting, conversion
    // and copying.
    substitutionList.add(Substitution);
  }

  /**
   * Get a substitution from the list
   *
   * @param index index of desired substitution
   * @return the substitution itself
   */
  @Override
  public Substitution get(int index) {
    // An index at or past the end yields null instead of an exception. A negative index still
    // reaches List.get, which throws IndexOutOfBoundsException.
    if (index < substitutionList.size()) {
      return (substitutionList.get(index));
    }
    return (null);
  }

  /**
   * @return the size of the substitution list
   */
  @Override
  public int size() {
    return (getSubstitutionList().size());
  }

  @Override
  public boolean contains(Substitution parameter) {
    return (substitutionList.contains(parameter));
  }

  //visitor related methods

  /**
   * Visits substitutions in the list
   */
  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    // The container itself is visited first. Any continuation other than next is returned
    // unchanged, and the children are then skipped.
    if (c != ReportElementVisitorInterface.Continuation.next) {
      return (c);
    }
    // Children are visited in list order through visitor.down. The first stop ends the walk and
    // leaves later children unvisited, while any other result moves on to the next child.
    for (Substitution q : substitutionList) {
      if (ReportElementVisitorInterface.Continuation.stop
              == visitor.down(q)) {
        return (ReportElementVisitorInterface.Continuation.stop);
      }
    }
    return (ReportElementVisitorInterface.Continuation.next);
  }


  /**
   * Creates a ROM bean for this report element
   * Overrides ReportElement's makeRomBean method
   */
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A container already converted under its key returns the existing bean rather than building a
    // new one.
    if (dictionary.containsKey(getKey())) {
      return (dictionary.get(getKey()));
    }
    RomSubstitutions newSubstitutionsBean = new RomSubstitutions();
    fillRomBean(newSubstitutionsBean, dictionary);
    return (newSubstitutionsBean);
  }

  /**
   * Fill in the ROM object's properties
   * Overrides ReportElement's fillRomBean method
   */
  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    // Each child is converted with the shared dictionary, so the bean list keeps the same order as
    // the children.
    List<RomSubstitution> listRomSubstitution = new ArrayList<RomSubstitution>();
    for (Substitution element : getSubstitutionList()) {
      listRomSubstitution.add((RomSubstitution) element.makeRomBean(dictionary));
    }
    RomSubstitutions bean = (RomSubstitutions) createdBean;
    bean.setSubstitutionList(listRomSubstitution);
  }

  /**
   * Creates a report element from a report's ROM representation, using
   * beanToElementMap's resolver. It returns this on success.
   */

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomSubstitutions bean = (RomSubstitutions) romBean;
    List<Substitution> listSubstitution = getSubstitutionList();
    List<RomSubstitution> listRomSubstitution = bean.getSubstitutionList();
    // A bean without a list leaves the children unchanged. Otherwise each child bean is built by
    // the factory and appended, without replacing existing children.
    if (listRomSubstitution != null) {
      for (RomSubstitution childRomSubstitution : listRomSubstitution) {
        listSubstitution.add((Substitution) ReportElementFactory.makeReportElement(childRomSubstitution, beanToElementMap));
      }
    }
    return (this);
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    // This method only creates the empty container; fillDeepCopy does the copying and returns the
    // filled duplicate.
    Substitutions duplicate = new Substitutions();
    return (fillDeepCopy(copyArtifacts, duplicate));
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
    Substitutions duplicate = (Substitutions) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // Each child is deep-copied with the same copy artifacts and appended to the duplicate in
    // order.
    for (Substitution nextSubstitution : getSubstitutionList()) {
      duplicate.getSubstitutionList().add((Substitution) nextSubstitution.deepCopy(copyArtifacts));
    }
    return (duplicate);
  }

}
