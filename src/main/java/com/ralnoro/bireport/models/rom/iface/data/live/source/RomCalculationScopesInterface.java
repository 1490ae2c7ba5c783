package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>CalculationScopes</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes
*/
public interface RomCalculationScopesInterface {

	/**
	 * A single grand-total scope, while the intersection scopes are kept as a list.
	 */
	public RomGrandTotalScope getGrandTotalScope();

	public void setGrandTotalScope(RomGrandTotalScope value);

	/**
	 * The intersection scopes, returned as a list. Callers should expect several entries.
	 */
	public List<RomIntersectionScope> getIntersectionScopeList();

	public void setIntersectionScopeList(List<RomIntersectionScope> value);

}
