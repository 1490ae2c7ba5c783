/*
 * One branch of a condition: a view element that carries a test expression together with an image,
 * an icon, a name and placement settings for a nested element.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

public interface RomIfInterface extends RomViewElementInterface {

  public RomExpression getTestExpression();

  public void setTestExpression(RomExpression testExpression);

  public void setImage(RomImage image);

  public RomImage getImage();

  /**
   * The alignment and position of the nested element are free-form strings, and this interface
   * fixes no allowed values for them.
   */
  public String getNestedElementAlign();

  public String getNestedElementPosition();

  public void setNestedElementAlign(String nestedElementAlign);

  public void setNestedElementPosition(String nestedElementPosition);

  public String getName();
  
  public void setName(String name);
  
  public String getIcon();
  
  public void setIcon(String icon);
}
