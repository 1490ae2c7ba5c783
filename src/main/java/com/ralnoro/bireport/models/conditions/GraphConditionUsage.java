/*
 * Holds a graph condition's container string and an optional visual type, and carries both between
 * the report model, its ROM bean and deep copies. makeRomBean reuses a bean already registered
 * under this element's key; otherwise it builds a RomGraphConditionUsage and fills it.
 * loadFromRomBean reads the same two fields back, and fillDeepCopy copies them onto a fresh
 * duplicate after the superclass has filled the shared state. The visual type is kept as an enum
 * here but travels through the bean as its tag string.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class GraphConditionUsage extends ReportElement {

  /**
   * Closed set of visual types, each paired with the tag string used in beans; with a single
   * value, list() yields just that one tag.
   */
  public static enum VisualType {
    rangeAttrMapView("rangeAttrMapView");
    private String _tag;

    public String getTag() {
      return _tag;
    }

    VisualType(String tag) {
      _tag = tag;
    }

    /**
     * Builds the comma-separated tag list shown in invalid-argument messages; tags a and b would
     * give "a, b".
     */
    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (VisualType dt : VisualType.values()) {
        if (sb.length() > 0) sb.append(", ");
        sb.append(dt._tag);
      }
      return sb.toString();
    }

    /**
     * Linear scan comparing tags exactly and case-sensitively; returns null instead of throwing
     * when nothing matches, so callers must check for null.
     */
    public static VisualType lookup(String tag) {
      for (VisualType m : VisualType.values())
        if (m.getTag().equals(tag)) return m;
      return null;
    }
  }

  private String containers = null;
  private VisualType visualType = null;

  public String getContainers() {
    return containers;
  }

  public void setContainers(String containers) {
    this.containers = containers;
  }

  public VisualType getVisualType() {
    return visualType;
  }

  public void setVisualType(VisualType visualType) {
    this.visualType = visualType;
  }

  /**
   * Strict variant: delegates with lenient set to false.
   */
  public void setVisualType(String visualType) {
    setVisualType(visualType, false);
  }

  /**
   * A null tag clears the visual type; an unknown tag is passed to reportInvalidArgument with the
   * allowed tags and the lenient flag, and the current value is left unchanged.
   */
  public void setVisualType(String visualType, boolean lenient) {
    if (visualType != null) {
      VisualType lookup = VisualType.lookup(visualType);
      if (lookup == null)
        reportInvalidArgument(
            "bireport.models.conditions.graphConditionUsage.fmt", visualType, VisualType.list(), lenient);
      else setVisualType(lookup);
    } else this.visualType = null;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // Returns the bean already recorded under this key, so an element reached twice yields one
    // bean.
    if (dictionary.containsKey(getKey())) return dictionary.get(getKey());
    RomGraphConditionUsage newGraphConditionUsageBean = new RomGraphConditionUsage();
    fillRomBean(newGraphConditionUsageBean, dictionary);
    return newGraphConditionUsageBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    final RomGraphConditionUsage bean = (RomGraphConditionUsage) createdBean;
    bean.setContainers(getContainers());
    // A null visual type is written as a null tag, otherwise as its tag string.
    bean.setVisualType(visualType != null ? visualType.getTag() : null);
  }

  @Override
  public ReportElementInterface loadFromRomBean(
      RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    final RomGraphConditionUsage bean = (RomGraphConditionUsage) romBean;
    setContainers(bean.getContainers());
    // Goes through the strict String setter, so a tag in the bean that matches no VisualType is
    // reported and visualType keeps its previous value.
    setVisualType(bean.getVisualType());
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {
    GraphConditionUsage duplicate = new GraphConditionUsage();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException {
    GraphConditionUsage duplicate =
        (GraphConditionUsage) super.fillDeepCopy(copyArtifacts, duplicateElement);
    duplicate.setContainers(getContainers());
    duplicate.setVisualType(getVisualType());
    return duplicate;
  }
}
