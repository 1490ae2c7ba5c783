/*
 * Groups reference entries into two separate lists, one of RomReferenceData and one of
 * RomReferenceTable, and each list is read and replaced as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.reference;

import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable;

import java.util.List;

public interface RomReferenceResourcesInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
	List<RomReferenceData> getReferenceDataList();
	void setReferenceDataList(List<RomReferenceData> referenceDataList);
	List<RomReferenceTable> getReferenceTableList();
	void setReferenceTableList(List<RomReferenceTable> referenceTableList);
}
