package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes;

/** 
This interface contains the attributes and association role names for the <b>Calculation</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomCalculation
*/
public interface RomCalculationInterface {

	/**
	 * The expression this calculation evaluates. It is held apart from the scopes so each can be
	 * replaced on its own.
	 */
	public RomExpression getExpression();

	public void setExpression(RomExpression value);

	/**
	 * The scopes that say where this calculation applies: a grand-total scope and a list of
	 * intersection scopes.
	 */
	public RomCalculationScopes getCalculationScopes();

	public void setCalculationScopes(RomCalculationScopes value);

}
