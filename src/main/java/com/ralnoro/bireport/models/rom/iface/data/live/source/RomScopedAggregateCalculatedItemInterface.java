package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.source.RomCalculations;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAbstractDataItemInterface;

/** 
This interface contains the attributes and association role names for the <b>ScopedAggregateCalculatedItem</b> business class.
*/
public interface RomScopedAggregateCalculatedItemInterface extends RomAbstractDataItemInterface{

	/**
	 * The calculations for this item: a default calculation plus scoped ones.
	 */
	public RomCalculations getCalculations();

	public void setCalculations(RomCalculations value);

}
