/*
 * Links a composite member to a visual element, both by reference string and by RomVisualElement
 * object, and gives the member a role string.
 */
package com.ralnoro.bireport.models.rom.iface.composite;

import com.ralnoro.bireport.models.rom.RomVisualElement;

public interface RomCompositeMemberInterface  {
  
  public String getReference();
  
  public void setReference(String reference);
  
  public RomVisualElement getReferenceObject();
  
  public void setReferenceObject(RomVisualElement ref);
  
  public String getRole();
  
  public void setRole(String role);
}
