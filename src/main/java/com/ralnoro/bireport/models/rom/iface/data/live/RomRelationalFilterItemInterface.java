/*
 * Extends the filter item with a timeframe, held both as a string and as a RomTimeframe object,
 * with no link between the two forms in this interface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;

public interface RomRelationalFilterItemInterface
  extends RomFilterItemInterface {

  public String getTimeframe();

  public void setTimeframe(String timeframe);

  public RomTimeframe getTimeframeObject();

  public void setTimeframeObject(RomTimeframe romTimeframe);
}
