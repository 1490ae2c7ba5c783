package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * Define the association between a Geo-coded data item in a report to the
 * LOOKUP object
 */
public interface RomAssociatedColumnInterface {
	String getReference();

	void setReference(String reference);

	String getName();

	void setName(String name);

	String getRegionType();

	void setRegionType(String regionType);

	/**
	 * The resolved business item for the reference string; callers should keep the two consistent,
	 * since nothing here ties them.
	 */
	RomBusinessItem getReferenceObject();

	void setReferenceObject(RomBusinessItem referenceObject);

}
