/*
 * Base contract for conditions that are uniquely named, shareable and report elements, each with a
 * label string and a scope string.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

@TypescriptReference(by = "byName", relation = "SELF", accessors = { "name", "ref" })
public interface RomAbstractConditionalInterface extends RomUniquelyNamedElementInterface, RomReportElementInterface {
  
  // Primitive form of the flag, which cannot report an unset value; isShareableAsBoolean and the
  // Boolean setter can.
  public boolean isShareable();
  
  public Boolean isShareableAsBoolean();
  
  public void setShareable(Boolean shareable);
  
  public String getLabel();
  
  public void setLabel(String label);
  
  public String getScope();
  
  public void setScope(String scope);
  
}
