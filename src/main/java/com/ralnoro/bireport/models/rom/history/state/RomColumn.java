package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomColumnInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Column_State")
//@formatter:on
public class RomColumn extends RomReportElement implements RomColumnInterface {
  public static final String ElementName = "Column_State"; // Used as value for the "@element" object-tag of the JSON object.

  /**
   * Held only as a parsed object; JSON sees it solely through the string accessors below.
   */
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @JsonIgnore() // Ignore this concrete setter/getter method, rather use the JSON methods.
  private RomLengthOrInteger width;

  //@formatter:off
  @JsonProperty("variable")
  private String variable;
  @Override
  @JsonProperty("variable")
  public String getVariable() { return variable; }
  @Override
  @JsonProperty("variable")
  public void setVariable(String variable) { this.variable = variable; }
  //@formatter:on

  //@formatter:off
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @Override
  @JsonIgnore() // Ignore this concrete setter/getter method, rather use the JSON methods.
  public RomLengthOrInteger getWidth() { return width; }
  @Override
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @JsonIgnore() // Ignore this concrete setter/getter method, rather use the JSON methods.
  public void setWidth(RomLengthOrInteger width) { this.width = width; }
  /**
   * Serializes width as its string form, and null when no width is set so the property carries no
   * value.
   */
  @JsonProperty("width") // Make part of the JSON-object!
  public String getStringWidth() { if (width != null) return width.getString(); else return null; }
  /**
   * An empty or null string clears width instead of being parsed, so a blank "width" in JSON means
   * no width.
   */
  @JsonProperty("width") // Make part of the JSON-object!
  public void setStringWidth(String width) { if (Utils.isNotEmpty(width)) this.width = new RomLengthOrInteger(width); else this.width = null; }
  //@formatter:on

  @Override
  public void init() {
    // Adds nothing to the inherited setup; unlike the list containers there is no field here to
    // default.
    super.init();
  }
}
