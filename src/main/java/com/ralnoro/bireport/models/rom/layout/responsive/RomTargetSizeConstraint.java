/*
 * Abstract base that ties a size constraint to a media target, kept both as a name and as a
 * RomMediaTarget object. Only the name is bound to JSON, and Jackson ignores the object. The two
 * fields are set independently, so an instance read from JSON holds a name with a null object
 * until setMediaTargetObject is called.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomTargetSizeConstraintInterface;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;

abstract public class RomTargetSizeConstraint extends RomReportElement implements RomTargetSizeConstraintInterface, RomInternallyReferringInterface
{
  /**
   * Name form of the reference; nothing here checks that it matches mediaTargetObject.
   */
  @TypescriptReference(by = "byName", relation = "mediaTarget")
  @JsonProperty("mediaTarget")
  private String                mediaTarget;
  @TypescriptReference(by = "byObject", relation = "mediaTarget")
  @JsonIgnore
  private RomMediaTarget        mediaTargetObject;

  @TypescriptReference(by = "byName", relation = "mediaTarget")
  @Override
  @JsonProperty("mediaTarget")
  public String getMediaTarget()
  {
    return mediaTarget;
  }

  @TypescriptReference(by = "byName", relation = "mediaTarget")
  @Override
  @JsonProperty("mediaTarget")
  public void setMediaTarget(String meas)
  {
    mediaTarget = meas;
  }

  @TypescriptReference(by = "byObject", relation = "mediaTarget")
  @Override
  @JsonIgnore
  public RomMediaTarget getMediaTargetObject()
  {
    return mediaTargetObject;
  }

  /**
   * Stores the object only; the name stays as it was.
   */
  @TypescriptReference(by = "byObject", relation = "mediaTarget")
  @Override
  @JsonIgnore
  public void setMediaTargetObject(RomMediaTarget content)
  {
    mediaTargetObject = content;
  }
}
