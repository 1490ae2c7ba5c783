/*
 * Describes a generated data item, adding a purpose and a root to the data item, with the root
 * held both as a string and as a business item object.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

public interface RomGeneratedDataItemInterface
  extends RomDataItemInterface {
  public String getPurpose();

  public void setPurpose(String purpose);

  public String getRoot();

  public void setRoot(String root);

  /**
   * Nothing in this interface keeps this object in step with the string from getRoot.
   */
  public RomBusinessItem getRootObject();

  public void setRootObject(RomBusinessItem rootObject);
}
