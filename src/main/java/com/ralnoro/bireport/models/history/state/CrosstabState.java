/*
 * Records the state of a crosstab visual element, adding an optional VisibleCells child to what
 * VisualElementState holds. setVisibleCells keeps the parent link in step by detaching the old
 * child and attaching the new one. welcome, the ROM bean conversion and the deep copy each call
 * the superclass first. They then handle visibleCells only when it is present.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomCrosstabState;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class CrosstabState extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface {

  private VisibleCells visibleCells;

  @Override
  public Crosstab getElementObject() {
    return (Crosstab) elementObject;
  }

  public VisibleCells getVisibleCells() {
    return visibleCells;
  }

  public void setVisibleCells(VisibleCells visibleCells) {
    // The old child's parent is cleared first so that a replaced VisibleCells no longer points at
    // this state. Null is accepted and simply detaches the current child.
    if (this.visibleCells != null) {
      this.visibleCells.setParent(null);
    }
    this.visibleCells = visibleCells;
    if (this.visibleCells != null) {
      this.visibleCells.setParent(this);
    }
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
    if (continuation != ReportElementVisitorInterface.Continuation.next) {
      return continuation;
    }

    // The child is visited only after this element returned next, and a stop from the child is
    // passed up.
    if ((visibleCells != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(visibleCells))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already recorded under this key is returned without being refilled.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }

    RomCrosstabState newCrosstabStateBean = new RomCrosstabState();
    fillRomBean(newCrosstabStateBean, dictionary);

    return newCrosstabStateBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    RomCrosstabState bean = (RomCrosstabState) createdBean;
    // When there are no visible cells, the bean's field is left unset.
    if (this.visibleCells != null) {
      bean.setVisibleCells((RomVisibleCells) visibleCells.makeRomBean(dictionary));
    }
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomCrosstabState bean = (RomCrosstabState) romBean;
    RomVisibleCells beanVisibleCells = bean.getVisibleCells();
    // When the bean has no visible cells, the current value is kept rather than cleared.
    if (beanVisibleCells != null) {
      setVisibleCells((VisibleCells) ReportElementFactory.makeReportElement(beanVisibleCells, beanToElementMap));
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    CrosstabState duplicate = new CrosstabState();

    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    CrosstabState dup = (CrosstabState) super.fillDeepCopy(copyArtifacts, duplicateElement);
    if (visibleCells != null) {
      // The child is deep-copied and attached through setVisibleCells, which makes the duplicate
      // its parent.
      dup.setVisibleCells((VisibleCells) visibleCells.deepCopy(copyArtifacts));
    }
    return dup;
  }
}
