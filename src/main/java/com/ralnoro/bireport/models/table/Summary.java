/*
 * Models a summary element with an optional position tag and an optional Total child. Positions
 * are checked against the SummaryPosition tags when set, and unknown values go to
 * reportInvalidArgument instead of being stored. Bean conversion, deep copy and the visitor walk
 * each cover the position and the total, and setTotal keeps the total's parent link pointing at
 * this summary.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomSummary;
import com.ralnoro.bireport.models.rom.table.RomTotal;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class Summary extends ViewElement {

  /**
   * The tags are the only accepted position strings. list builds the allowed-values text for the
   * error message, and lookup maps a tag back to its constant.
   */
  public enum SummaryPosition {
    after("after"),
    before("before");

    private String _tag;

    public String getTag() {
      return _tag;
    }

    SummaryPosition(String tag) {
      _tag = tag;
    }

    /**
     * With the constants declared as after then before, this yields "after, before".
     */
    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (SummaryPosition dt : values()) {
        if (sb.length() > 0)
          sb.append(", ");
        sb.append(dt._tag);
      }
      return sb.toString();
    }

    /**
     * Returns null for any unknown tag, and also for a null tag, since equals on null is false.
     */
    public static SummaryPosition lookup(String tag) {
      for (SummaryPosition p : values()) {
        if (p.getTag()
            .equals(tag))
          return p;
      }
      return null;
    }
  }

  /**
   * Kept as the raw tag string; null means unset and is accepted by setPosition.
   */
  private String position = null;
  private Total  total    = null;

  /**
   * The total is visited only when the base visit returns next, and a stop from it is passed up.
   */
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    if (c != ReportElementVisitorInterface.Continuation.next) {
      return c;
    }
    if (total != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(total)) {
      return ReportElementVisitorInterface.Continuation.stop;
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(this.getKey()))
      return dictionary.get(this.getKey());
    RomSummary newSummaryBean = new RomSummary();
    fillRomBean(newSummaryBean, dictionary);
    return newSummaryBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomSummary bean = (RomSummary) createdBean;
    // The raw position string goes into the bean, so null stays null.
    bean.setPosition(position);
    if (total != null) {
      bean.setTotal((RomTotal) total.makeRomBean(dictionary));
    }
  }

  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomSummary bean = (RomSummary) romBean;
    // The position goes through the strict setter, so an unknown value in the bean is reported
    // rather than loaded.
    this.setPosition(bean.getPosition());
    if (bean.getTotal() != null) {
      this.setTotal((Total) ReportElementFactory.makeReportElement(bean.getTotal(), beanToElementMap));
    }
    return this;
  }

  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Summary duplicate = new Summary();
    return this.fillDeepCopy(copyArtifacts, duplicate);
  }

  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    Summary duplicate = (Summary) super.fillDeepCopy(copyArtifacts, duplicateElement);
    // clone the primitives
    duplicate.setPosition(this.getPosition());
    // clone the dependant elements
    if (total != null) {
      // The total is deep-copied with the shared copyArtifacts; setTotal then makes the duplicate
      // its parent.
      duplicate.setTotal((Total) total.deepCopy(copyArtifacts));
    }
    // return the duplicate
    return duplicate;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    setPosition(position, false);
  }

  /**
   * Null clears the position. A non-null string with no matching tag is passed, with the allowed
   * list and the lenient flag, to reportInvalidArgument, and the field keeps its old value; for
   * example "middle" finds no constant, so it is reported and not stored.
   */
  public void setPosition(String position, boolean lenient) {
    if (position != null && SummaryPosition.lookup(position) == null) {
      reportInvalidArgument("bireport.models.table.summary.position.fmt", position, SummaryPosition.list(), lenient);
    } else {
      this.position = position;
    }
  }

  public Total getTotal() {
    return total;
  }

  /**
   * The old total is detached before the new one is adopted, so only the current total has this
   * summary as its parent.
   */
  public void setTotal(Total total) {
    if (this.total != null) {
      this.total.setParent(null);
    }
    this.total = total;
    if (this.total != null) {
      this.total.setParent(this);
    }
  }
}
