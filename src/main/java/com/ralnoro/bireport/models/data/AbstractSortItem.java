/*
 * Abstract report element that holds a sort direction and a sort-on mode as tag strings, with
 * enums that define the allowed tags. Setters check non-null values against SortDirection or
 * SortOn tags. A bad value goes to reportInvalidArgument with a message key, the value and a
 * comma-separated list of allowed tags, and the field is not assigned. fillRomBean,
 * loadFromRomBean and fillDeepCopy each let the superclass handle its state first, then carry both
 * fields across.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public abstract class AbstractSortItem extends ReportElement {

  /**
   * Constant names differ from their tags ("ascending", "descending"), so a tag must be resolved
   * with lookup; valueOf("ascending") would throw.
   */
  public enum SortDirection {
    ascend("ascending"),
    descend("descending");

    private String _tag;

    public String getTag() {
      return _tag;
    }

    private SortDirection(String key) {
      this._tag = key;
    }

    /**
     * Exact, case-sensitive tag match; null gives false because equals(null) is false.
     */
    public static boolean matchesKey(String key) {
      return lookup(key) != null;
    }

    /**
     * Builds the text for error messages, e.g. "ascending, descending"; the separator goes only
     * before the second and later tags.
     */
    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (SortDirection dt : SortDirection.values()) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(dt._tag);
      }
      return sb.toString();
    }

    /**
     * Linear scan by tag; an unknown tag or null returns null.
     */
    public static SortDirection lookup(String tag) {
      for (SortDirection dir : SortDirection.values()) {
        if (dir.getTag().equals(tag)) {
          return dir;
        }
      }
      return null;
    }
  }

  /**
   * Here each tag equals its constant name.
   */
  public static enum SortOn {
    binned("binned"),
    formatted("formatted"),
    raw("raw");

    private String _tag;

    public String getTag() {
      return _tag;
    }

    private SortOn(String tag) {
      this._tag = tag;
    }

    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (SortOn dt : SortOn.values()) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(dt._tag);
      }
      return sb.toString();
    }

    public static SortOn lookup(String tag) {
      for (SortOn sort : SortOn.values()) {
        if (sort.getTag().equals(tag)) {
          return sort;
        }
      }
      return null;
    }
  }

  /**
   * Adds the "custom" tag; setSortOn in this class checks against SortOn, so "custom" is rejected
   * there.
   */
  public static enum SortOnExtended {
    binned("binned"),
    formatted("formatted"),
    raw("raw"),
    custom("custom");

    private String _tag;

    public String getTag() {
      return _tag;
    }

    private SortOnExtended(String tag) {
      this._tag = tag;
    }

    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (SortOnExtended dt : SortOnExtended.values()) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(dt._tag);
      }
      return sb.toString();
    }

    public static SortOnExtended lookup(String tag) {
      for (SortOnExtended sort : SortOnExtended.values()) {
        if (sort.getTag().equals(tag)) {
          return sort;
        }
      }
      return null;
    }
  }

  /**
   * Stored as the tag string rather than the enum; null means unset.
   */
  private String sortDirection = null;
  /**
   * Protected, so subclasses can assign it directly without the tag check in setSortOn.
   */
  protected String sortOn = null;

  public String getSortDirection() { return this.sortDirection; }

  public void setSortDirection(String direction) {
    setSortDirection(direction, false);
  }

  /**
   * Null is accepted and clears the value. For "up", reportInvalidArgument receives "up",
   * "ascending, descending" and the lenient flag, and sortDirection keeps its previous value.
   */
  public void setSortDirection(String direction, boolean lenient) {
    if ((direction != null) && (!SortDirection.matchesKey(direction)))
      reportInvalidArgument("bireport.models.data.live.sort.item.direction.fmt", direction, SortDirection.list(), lenient);
    else
      this.sortDirection = direction;
  }

  public String getSortOn() {
    return this.sortOn;
  }

  public void setSortOn(String sortOn) {
    setSortOn(sortOn, false);
  }

  /**
   * Same rule as setSortDirection, against SortOn tags: null clears, and an unknown tag such as
   * "custom" is reported and not stored.
   */
  public void setSortOn(String sortOn, boolean lenient) {
    if ((sortOn != null) && (SortOn.lookup(sortOn) == null))
      reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", sortOn, SortOn.list(), lenient);
    else
      this.sortOn = sortOn;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    // createdBean must be a RomAbstractSortItem, or the cast throws ClassCastException.
    RomAbstractSortItem bean = (RomAbstractSortItem) createdBean;
    bean.setSortDirection(getSortDirection());
    bean.setSortOn(getSortOn());
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomAbstractSortItem bean = (RomAbstractSortItem) romBean;
    // Goes through the strict setters, so a bad tag in the bean reaches reportInvalidArgument with
    // lenient false.
    setSortDirection(bean.getSortDirection());
    setSortOn(bean.getSortOn());
    return this;
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
  {
    AbstractSortItem duplicate = (AbstractSortItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
    // Values are copied through the setters, so they are checked again on the duplicate.
    duplicate.setSortDirection(getSortDirection());
    duplicate.setSortOn(getSortOn());
    return duplicate;
  }
}
