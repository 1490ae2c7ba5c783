package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.source.RomCalculation;
import com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>Calculations</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomCalculations
*/
public interface RomCalculationsInterface {

	/**
	 * The fallback calculation, held apart from the calculation list below.
	 */
	public RomDefaultCalculation getDefaultCalculation();

	public void setDefaultCalculation(RomDefaultCalculation value);

	/**
	 * The calculations held in addition to the default one. Any ordering rules belong to the
	 * implementing class.
	 */
	public List<RomCalculation> getCalculationList();

	public void setCalculationList(List<RomCalculation> value);

}
