/*
 * Holds one member of a composite visual: a role string and a reference to a visual element. The
 * reference is kept in two forms: a name that Jackson reads and writes as "reference", and a
 * RomVisualElement object that stays out of JSON. The @TypescriptReference annotations pair both
 * forms under the same "reference" relation. Each setter assigns only its own field, so the name
 * and the object must be kept in step by whoever resolves them.
 */
package com.ralnoro.bireport.models.rom.composite;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.composite.RomCompositeMemberInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CompositeMember")

public class RomCompositeMember extends RomReportElement implements RomCompositeMemberInterface, RomInternallyReferringInterface {

  public static final String ElementName="CompositeMember";

  @TypescriptReference(by = "byName", relation = "reference", purpose = "Reference")
  @JsonProperty("reference")
  private String reference;

  @TypescriptReference(by = "byObject", relation = "reference")
  @JsonIgnore
  private RomVisualElement referenceObject;

  @JsonProperty("role")
  private String role;

  @Override
  @TypescriptReference(by = "byName", relation = "reference", purpose = "Reference")
  @JsonProperty("reference")
  public String getReference() {
    return reference;
  }

  @Override
  @TypescriptReference(by = "byName", relation = "reference", purpose = "Reference")
  @JsonProperty("reference")
  public void setReference(String visualElement) {
    this.reference = visualElement;
  }

  @Override
  @TypescriptReference(by = "byObject", relation = "reference")
  @JsonIgnore
  public RomVisualElement getReferenceObject() {
    return referenceObject;
  }

  @Override
  @TypescriptReference(by = "byObject", relation = "reference")
  @JsonIgnore
  public void setReferenceObject(RomVisualElement referenceObject) {
    this.referenceObject = referenceObject;
  }

  @Override
  @JsonProperty("role")
  public String getRole() {
    return role;
  }

  @Override
  @JsonProperty("role")
  public void setRole(String role) {
    this.role = role;
  }

  @Override
  public void init() {
    super.init();
  }

}
