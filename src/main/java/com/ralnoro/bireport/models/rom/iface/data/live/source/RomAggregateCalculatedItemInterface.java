package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.iface.data.live.RomCalculatedItemInterface;

/** 
This interface contains the attributes and association role names for the <b>AggregateCalculatedItem</b> business class.
*/
public interface RomAggregateCalculatedItemInterface extends RomCalculatedItemInterface {

}
