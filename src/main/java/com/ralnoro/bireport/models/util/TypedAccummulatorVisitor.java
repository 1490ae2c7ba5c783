/*
 * Extends the type collector with a prune check that runs first in each visit, so a pruned element
 * is never passed to the base collector.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Collects elements of the given types; subtrees of elements matching one of
 * the prune types are not traversed.
 */
public class TypedAccummulatorVisitor extends ReportElementVisitorUtils.CollectByTypeVisitor
    implements ReportElementVisitorInterface {

  public TypedAccummulatorVisitor(Class type) {
    super(type);
  }

  public TypedAccummulatorVisitor(Class[] typesToFind) {
    super(typesToFind);
  }

  Class[] typesToPrune = null;

  public TypedAccummulatorVisitor(Class[] typesToFind, Class[] typesToPrune) {
    super(typesToFind);
    // A null or empty prune array leaves typesToPrune null, and visit then skips the check;
    // otherwise a copy is kept, so later edits to the caller's array do not change pruning.
    if (typesToPrune != null && typesToPrune.length > 0) {
      this.typesToPrune = new Class[typesToPrune.length];
      System.arraycopy(typesToPrune, 0, this.typesToPrune, 0, typesToPrune.length);
    }
  }

  @Override
  public Continuation visit(ReportElement reportElement) {

    // Pruning wins over collecting, so an element matching both a find type and a prune type is
    // not collected.
    if (typesToPrune != null) {
      for (Class pruneMe : typesToPrune) {
        if (pruneMe.isInstance(reportElement)) {
          return Continuation.nodeFinished;
        }
      }
    }

    return super.visit(reportElement);
  }
}
