package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;

/** 
This interface contains the attributes and association role names for the <b>DefaultCalculation</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation
*/
public interface RomDefaultCalculationInterface {

	/**
	 * The default calculation carries only an expression and has no scopes.
	 */
	public RomExpression getExpression();

	public void setExpression(RomExpression value);

}
