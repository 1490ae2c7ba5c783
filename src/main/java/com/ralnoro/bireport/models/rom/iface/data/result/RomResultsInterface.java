package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomResult;

import java.util.List;

/**
 * Interface with all the methods for the RomResults object
 *
 */
public interface RomResultsInterface {
	/**
	 * The results are kept as an ordered List of RomResult.
	 */
	public List<RomResult> getResultList();
	public void setResultList(List<RomResult> resultList);
}
