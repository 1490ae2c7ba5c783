/*
 * Defines a composite visual as a named, labelled and typed grouping whose members are
 * RomCompositeMember entries, each of which points at one visual and has a role. Supplemental
 * visuals are kept apart from the members.
 */
package com.ralnoro.bireport.models.rom.iface.composite;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeMember;

import java.util.List;

public interface RomCompositeVisualInterface {
  
  public String getName();
  
  public void setName(String name);
  
  public String getLabel();
  
  public void setLabel(String label);
  
  public String getType();
  
  public void setType(String type);
  
  public List<RomCompositeMember> getCompositeMemberList();
  
  public void setCompositeMemberList(List<RomCompositeMember> list);
  
  public List<String> getSupplementalVisualList();
  
  public void setSupplementalVisualList(List<String> list);
  
  /**
   * Object form of the supplemental visuals, with a setter that is separate from the string list's
   * setter.
   */
  public List<RomVisualElement> getSupplementalVisualObjectList();
  
  public void setSupplementalVisualObjectList(List<RomVisualElement> list);
}
