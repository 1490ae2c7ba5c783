/*
 * Describes a filter item that sits among business item folder contents, with a label, an
 * expression and a system-generated flag, each read and written through a getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;

public interface RomFilterItemInterface
  extends RomBusinessItemFolderContentInterface {
  public String getLabel();

  public void setLabel(String label);

  /**
   * Carries the TypescriptReference annotation with by set to byObject and relation set to
   * expression; it is the only member in this interface with that annotation.
   */
  @TypescriptReference(by = "byObject",
                       relation = "expression")
  public RomExpression getExpression();

  public void setExpression(RomExpression expression);

  public boolean isSystemGenerated();

  /**
   * The setter takes a Boolean, so the flag can be stored as null; this boxed reader can report
   * that null, while the primitive isSystemGenerated must return true or false.
   */
  public Boolean isSystemGeneratedAsBoolean();

  public void setSystemGenerated(Boolean systemGenerated);
}
