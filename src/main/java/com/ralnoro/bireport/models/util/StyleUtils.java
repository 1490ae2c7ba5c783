package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.Visual;

/**
 * The Class StyleUtils.
 */
public abstract class StyleUtils {

  /**
   * The Class VisualFinder.
   */
  public static class VisualFinder extends ReportElementVisitorUtils.BaseVisitor {

    /** The ve. */
    private VisualElement ve;

    /** The mc. */
    private MediaContainer mc;

    /** The target name. */
    private String targetName;

    /** The vis. */
    private Visual vis;

    /**
     * Sets the search element.
     *
     * @param search
     *          the new search element
     */
    public void setSearchElement(VisualElement search) {
      this.ve = search;
    }

    /**
     * Gets the media container.
     *
     * @return the media container
     */
    public MediaContainer getMediaContainer() {
      return this.mc;
    }

    /**
     * Gets the target name.
     *
     * @return the target name
     */
    public String getTargetName() {
      return this.targetName;
    }

    /**
     * Gets the visual.
     *
     * @return the visual
     */
    public Visual getVisual() {
      return this.vis;
    }

    /**
     * Visit.
     *
     * @param reportElement
     *          the report element
     * @return the continuation
     * @see com.ralnoro.bireport.models.util.ReportElementVisitorUtils.BaseVisitor#visit(com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
      // Compare the visual element to search with the visuals in a visual
      // container.
      if (reportElement instanceof Visual && ((Visual) reportElement).getReference() != null
          && ((Visual) reportElement).getReference().equals(ve.getName())) {
        // The first Visual whose reference equals the sought element's name stops the walk; the
        // search element must be set first or this throws NullPointerException.
        vis = (Visual) reportElement;
        return ReportElementVisitorInterface.Continuation.stop;
      }
      if (reportElement instanceof MediaContainer) {
        // The container is recorded before its children are visited, so on a stop it holds the
        // last container entered, not necessarily the enclosing one.
        mc = (MediaContainer) reportElement;
        targetName = mc.getTarget();
        return ReportElementVisitorInterface.Continuation.next;
      }
      return super.visit(reportElement);
    }
  }

}
