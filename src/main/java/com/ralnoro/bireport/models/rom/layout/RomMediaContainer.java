/*
 * Models a media container report element that holds a list of contained elements, an optional
 * layout element and a media target. The target is kept twice: as a name, which is written to and
 * read from JSON, and as a RomMediaTarget object, which Jackson skips. After deserialization only
 * the name is filled, and the object stays null until setTargetObject is called. init() runs the
 * parent's init() and then replaces a null element list with an empty one, so code that iterates
 * after init needs no null check.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomMediaContainerInterface;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes the JSON field order as target, layout, then containedElementList.
 */
@JsonPropertyOrder({
    "target",
    "layout",
    "containedElementList"
})
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("MediaContainer")
public class RomMediaContainer extends RomReportElement implements RomMediaContainerInterface, RomInternallyReferringInterface
{
  public final static String ElementName = "MediaContainer";

  // Null until a setter or init() fills it; the setter stores the caller's list reference itself,
  // so later changes to that list show through here.
  @JsonProperty
  private List<RomContainedElement> containedElementList;
  @JsonProperty()
  public List<RomContainedElement> getContainedElementList() {
    return containedElementList;
  }
  @JsonProperty
  public void setContainedElementList(List<RomContainedElement> containedElementList) {
    this.containedElementList = containedElementList;
  }
  
  @JsonProperty
  private RomAbstractLayoutElement layout;
  @JsonProperty
  public RomAbstractLayoutElement getLayout() {
    return layout;
  }
  @JsonProperty
  public void setLayout(RomAbstractLayoutElement layout) {
    this.layout = layout;
  }
  
  //===============================================================
  //  target: referenced by name and by object
  //===============================================================
  @TypescriptReference(by="byName", relation="target", purpose="Target")
  @JsonProperty
  private String target;
  @TypescriptReference(by="byName", relation="target")
  @JsonProperty
  public String getTarget()
  {
    return target;
  }
  @TypescriptReference(by="byName", relation="target")
  @JsonProperty
  public void setTarget(String target)
  {
    this.target = target;
  }

  // Ignored by Jackson, so it never appears in JSON and is not restored from it; nothing in this
  // class keeps it in step with the target name.
  @TypescriptReference(by="byObject", relation="target", purpose="Target")
  @JsonIgnore
  private RomMediaTarget targetObject;
  @TypescriptReference(by="byObject", relation="target")
  @JsonIgnore
  public RomMediaTarget getTargetObject()
  {
    return targetObject;
  }
  @TypescriptReference(by="byObject", relation="target")
  @JsonIgnore
  public void setTargetObject(RomMediaTarget targetObject)
  {
    this.targetObject = targetObject;
  }
  //===============================================================

  public void init()
  {
    super.init();
    if (containedElementList == null) {
      containedElementList = new ArrayList<>();
    }
  }
}
