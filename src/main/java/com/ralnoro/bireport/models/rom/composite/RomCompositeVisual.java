/*
 * Models a named, labelled composite visual that groups RomCompositeMember entries and lists
 * supplemental visuals. The supplemental-visual accessors keep no state of their own and forward
 * to a RomSupplementalVisualsDelegate. The delegate's name list is the JSON
 * "supplementalVisualList" property, and its object list is kept out of JSON. Name, label, type
 * and the member list are plain fields bound to JSON under the same names. init must run to
 * replace a missing member list with an empty one, and it leaves the delegate's lists alone.
 */
package com.ralnoro.bireport.models.rom.composite;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegate;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.composite.RomCompositeVisualInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CompositeVisual")
public class RomCompositeVisual extends RomReportElement implements RomCompositeVisualInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface, RomInternallyReferringInterface,
    RomSupplementalVisualsDelegateInterface {

  public static final String ElementName = "CompositeVisual";

  /**
   * Created along with the object and never replaced, because there is no setter for it. The
   * supplemental-visual accessors can therefore be called before init and while Jackson is still
   * filling the object.
   */
  @JsonIgnore
  private RomSupplementalVisualsDelegate visualElementDelegate = new RomSupplementalVisualsDelegate();

  // TypeScript code generation for navigating between RomObjects
  // Note: These fields have the same name as their actual implementation, except that the name begins with "dummy"
  @TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList", purpose = "Default")
  private List<String> dummySupplementalVisualList;

  /**
   * Object-list counterpart of the field above, marked byObjects under the same
   * supplementalVisualList relation.
   */
  @TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList", purpose = "Default")
  private List<RomVisualElement> dummySupplementalVisualObjectList;

  @JsonProperty("name")
  private String name;

  @JsonProperty("label")
  private String label;

  @JsonProperty("type")
  private String type;

  @JsonProperty("compositeMemberList")
  private List<RomCompositeMember> compositeMemberList;

  @Override
  @TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList")
  @JsonProperty("supplementalVisualList")
  public List<String> getSupplementalVisualList() {
    return visualElementDelegate.getSupplementalVisualList();
  }

  @Override
  @TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList")
  @JsonProperty("supplementalVisualList")
  public void setSupplementalVisualList(List<String> visualElementList) {
    visualElementDelegate.setSupplementalVisualList(visualElementList);
  }

  @Override
  @TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
  @JsonIgnore
  public List<RomVisualElement> getSupplementalVisualObjectList() {
    return visualElementDelegate.getSupplementalVisualObjectList();
  }

  @Override
  @TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
  @JsonIgnore
  public void setSupplementalVisualObjectList(List<RomVisualElement> visualElementObjectList) {
    visualElementDelegate.setSupplementalVisualObjectList(visualElementObjectList);
  }

  @Override
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  @Override
  @JsonProperty("name")
  public void setName(String name) {
    this.name = name;
  }

  @Override
  @JsonProperty("label")
  public String getLabel() {
    return label;
  }

  @Override
  @JsonProperty("label")
  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  @JsonProperty("type")
  public String getType() {
    return type;
  }

  @Override
  @JsonProperty("type")
  public void setType(String type) {
    this.type = type;
  }

  @Override
  @JsonProperty("compositeMemberList")
  public List<RomCompositeMember> getCompositeMemberList() {
    return compositeMemberList;
  }

  @Override
  @JsonProperty("compositeMemberList")
  public void setCompositeMemberList(List<RomCompositeMember> compositeMemberList) {
    this.compositeMemberList = compositeMemberList;
  }

  @Override
  public void init() {
    // Runs the base initialisation first and then guarantees a non-null member list, so callers
    // can add to it or iterate it without a null check. A list that is already set, even one read
    // from JSON, is kept.
    super.init();
    if (compositeMemberList == null) {
      compositeMemberList = new ArrayList<RomCompositeMember>();
    }
  }

}
