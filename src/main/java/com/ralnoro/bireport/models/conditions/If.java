/*
 * Models a conditional view element: a test expression plus an optional image, with a name, an
 * icon and two string flags that control where the nested element sits. Semantic validation
 * requires a test expression that passes okayFilterExpression. The ROM bean, loadFromRomBean and
 * fillDeepCopy paths each carry the same six pieces of state. setImage and setTestExpression
 * reparent whatever they receive to this element, so every route into those fields keeps the
 * parent link. The visitor descends into the image before the test expression and stops as soon as
 * either child returns stop.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomIf;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

public class If extends ViewElement
    implements UniquelyNamedElementInterface,
        AlertableClauseInterface,
        SurrogateReferentInterface,
        SemanticValidationInterface {

  /**
   * Condition evaluated for this element; semantic validation requires it, and it is reparented to
   * this element whenever it is set.
   */
  private Expression _testExpression;
  /**
   * Optional image used as the nested element; it is the only field getChildren adds, while the
   * test expression is not listed there.
   */
  private Image _visualElement;
  /**
   * Holds one of the IfNestedAlign keys or null; setNestedElementAlign checks it against those
   * keys.
   */
  private String _nestedElementAlign;
  /**
   * Holds one of the IfNestedPosition keys or null; setNestedElementPosition checks it against
   * those keys.
   */
  private String _nestedElementPosition;
  private String name;
  private String icon;

  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // A missing expression and an expression that fails the filter check are reported as separate
    // errors; the null guard on the second check means at most one of the two fires.
    if (_testExpression == null) sve.errorFromResource(this, "semantics.If.subElement.txt");
    if ((_testExpression != null) && !_testExpression.okayFilterExpression())
      sve.errorFromResource(this, "semantics.If.filterExpression.txt");
  }

  /**
   * Valid keys for the nested position flag; the field stores plain strings, so this enum only
   * validates and lists them.
   */
  public static enum IfNestedPosition {
    left("left"),
    replace("replace"),
    right("right");
    private String _key;

    IfNestedPosition(String key) {
      _key = key;
    }

    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (IfNestedPosition dt : IfNestedPosition.values()) {
        if (sb.length() > 0) sb.append(", ");
        sb.append(dt._key);
      }
      return sb.toString();
    }

    /**
     * Exact, case-sensitive comparison; a null key never matches because equals returns false for
     * null.
     */
    static boolean matchesKey(String key) {
      for (IfNestedPosition pos : values()) if (pos._key.equals(key)) return true;
      return false;
    }
  }

  /**
   * Valid keys for the nested align flag, used only for validation and error messages.
   */
  public static enum IfNestedAlign {
    no("no"),
    yes("yes");
    private String _key;

    IfNestedAlign(String key) {
      _key = key;
    }

    public static String list() {
      StringBuilder sb = new StringBuilder();
      for (IfNestedAlign dt : IfNestedAlign.values()) {
        if (sb.length() > 0) sb.append(", ");
        sb.append(dt._key);
      }
      return sb.toString();
    }

    static boolean matchesKey(String key) {
      for (IfNestedAlign align : values()) if (align._key.equals(key)) return true;
      return false;
    }
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    // True if either the superclass finds a reference or this element's style refers to the given
    // element.
    return super.hasReferenceTo(element) || hasReferenceToStyle(element);
  }

  @Override
  public boolean hasReferenceTo(String elementName) {
    // Same rule as the element overload: either a superclass reference or a style reference makes
    // this true.
    return super.hasReferenceTo(elementName) || hasReferenceToStyle(elementName);
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    // Any result other than next from the superclass, such as stop, is passed back unchanged and
    // no children are visited.
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    if (c != ReportElementVisitorInterface.Continuation.next) return c;
    // The image is visited before the test expression; a stop from either one ends the walk at
    // once.
    if (_visualElement != null
        && ReportElementVisitorInterface.Continuation.stop == visitor.down(_visualElement))
      return ReportElementVisitorInterface.Continuation.stop;
    if (_testExpression != null
        && ReportElementVisitorInterface.Continuation.stop == visitor.down(_testExpression))
      return ReportElementVisitorInterface.Continuation.stop;
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // Returns the bean already recorded under this key, so an element reached twice maps to one
    // bean.
    if (dictionary.containsKey(getKey())) return dictionary.get(getKey());
    RomIf newIfBean = new RomIf();
    fillRomBean(newIfBean, dictionary);
    return newIfBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    final RomIf bean = (RomIf) createdBean;
    bean.setNestedElementAlign(getNestedElementAlign());
    bean.setNestedElementPosition(getNestedElementPosition());
    if (_testExpression != null)
      bean.setTestExpression((RomExpression) _testExpression.makeRomBean(dictionary));
    // Cleared before the conditional set, so the bean ends up with no image whenever this element
    // has none.
    bean.setImage(null);
    Image curImage = getImage();
    if (curImage != null) bean.setImage((RomImage) curImage.makeRomBean(dictionary));
    bean.setName(getName());
    bean.setIcon(getIcon());
  }

  @Override
  public ReportElementInterface loadFromRomBean(
      RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    final RomIf bean = (RomIf) romBean;
    // Strict setters: a key outside the allowed set is reported through reportInvalidArgument and
    // the field keeps its value.
    setNestedElementAlign(bean.getNestedElementAlign());
    setNestedElementPosition(bean.getNestedElementPosition());
    RomExpression beanTestExpression = bean.getTestExpression();
    // Absent sub-beans leave the current test expression and image untouched rather than clearing
    // them.
    if (beanTestExpression != null)
      setTestExpression(
          (Expression)
              ReportElementFactory.makeReportElement(
                  beanTestExpression, beanToElementMap));
    RomImage beanImage = bean.getImage();
    if (beanImage != null)
      setImage(
          (Image)
              ReportElementFactory.makeReportElement(
                  beanImage, beanToElementMap));
    setName(bean.getName());
    setIcon(bean.getIcon());
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {
    If duplicateIf = new If();
    return fillDeepCopy(copyArtifacts, duplicateIf);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException {
    If duplicateIf = (If) super.fillDeepCopy(copyArtifacts, duplicateElement);
    duplicateIf.setNestedElementAlign(getNestedElementAlign());
    duplicateIf.setNestedElementPosition(getNestedElementPosition());
    // Children are deep-copied through copyArtifacts rather than shared, and the setters reparent
    // each copy to the duplicate.
    if (_testExpression != null)
      duplicateIf.setTestExpression(
          (Expression) _testExpression.deepCopy(copyArtifacts));
    if (_visualElement != null)
      duplicateIf.setImage((Image) _visualElement.deepCopy(copyArtifacts));
    duplicateIf.setName(getName());
    duplicateIf.setIcon(getIcon());
    return duplicateIf;
  }

  /**
   * Set the visualElement.
   *
   * @param visualElement the image to set
   */
  public void setImage(Image visualElement) {
    this._visualElement = visualElement;
    // Null clears the image without any reparenting; a non-null image is tied to this element as
    // its parent.
    if (this._visualElement != null) this._visualElement.setParent(this);
  }

  /**
   * Get the visualElement.
   *
   * @return the image
   */
  public Image getImage() {
    return _visualElement;
  }

  /**
   * Get the nestedElementAlign indicator flag.
   *
   * @return the nestedElementAlign value.
   */
  public String getNestedElementAlign() {
    return _nestedElementAlign;
  }

  /**
   * Get the nestedElementPosition indicator flag.
   *
   * <ul>
   *   <li>left - place the nested element to the left of the base level element
   *   <li>replace - replace the base level element with the nested element
   *   <li>right - place the nested element to the right of the base level element
   * </ul>
   *
   * @return the the nestedElementPosition value.
   */
  public String getNestedElementPosition() {
    return _nestedElementPosition;
  }

  /**
   * Set the nestedElementAlign indicator flag.
   *
   * @param nestedElementAlign - no or yes
   */
  public void setNestedElementAlign(String nestedElementAlign) {
    setNestedElementAlign(nestedElementAlign, false);
  }

  /**
   * A null value is always accepted and clears the flag; a non-null value other than yes or no is
   * reported and the stored flag stays as it was.
   */
  public void setNestedElementAlign(String nestedElementAlign, boolean lenient) {
    if (nestedElementAlign != null && !IfNestedAlign.matchesKey(nestedElementAlign))
      reportInvalidArgument(
          "bireport.models.conditions.if.element.align.fmt",
          nestedElementAlign,
          IfNestedAlign.list(),
          lenient);
    else _nestedElementAlign = nestedElementAlign;
  }

  /**
   * Set the nestedElementPosition indicator flag.
   *
   * <ul>
   *   <li>left/replace/right
   * </ul>
   *
   * @param nestedElementPosition - left/replace/right
   */
  public void setNestedElementPosition(String nestedElementPosition) {
    setNestedElementPosition(nestedElementPosition, false);
  }

  /**
   * A null value is always accepted and clears the flag; a non-null value other than left, replace
   * or right is reported and the stored flag is kept.
   */
  public void setNestedElementPosition(String nestedElementPosition, boolean lenient) {
    if (nestedElementPosition != null && !IfNestedPosition.matchesKey(nestedElementPosition))
      reportInvalidArgument(
          "bireport.models.conditions.if.element.position.fmt",
          nestedElementPosition,
          IfNestedPosition.list(),
          lenient);
    else _nestedElementPosition = nestedElementPosition;
  }

  @Override
  public List getChildren() {
    // Appends the image to the superclass children; the test expression is walked by welcome but
    // is not added here.
    List children = super.getChildren();
    Utils.appendToList(children, _visualElement);
    return children;
  }

  public Expression getTestExpression() {
    return _testExpression;
  }

  public void setTestExpression(Expression testExpression) {
    this._testExpression = testExpression;
    // Keeps the parent link for the expression, which both loading and deep copy also rely on
    // since they go through this setter.
    if (this._testExpression != null) this._testExpression.setParent(this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
    // Offers the test expression as a surrogate referent for this element and returns the result
    // of addSurrogateReference.
    return addSurrogateReference(
        this, getTestExpression(), collectedElements);
  }
}
