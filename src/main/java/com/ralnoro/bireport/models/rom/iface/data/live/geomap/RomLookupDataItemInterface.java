package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemInterface;

/**
 * Lookups are simply mappings that can be used to reduce duplication of
 * information. Lookups are based on columnar data within a query
 * and may actually reference a data source instead of a report.
 * 
 * The purpose of using a lookup rather than a column in a dataset, is to reduce
 * the size of the information stored in a report and retrieved
 * at run time. Each element within a dataset can only be used with a single
 * lookup however additional columns can be added to the report
 * to allow for use with another lookup. Lookups can be nested. That is, the
 * lookup column can itself be mapped to yet another lookup.
 * 
 * Lookups are used primarily with Geo-Coded information.
 *
 */
public interface RomLookupDataItemInterface extends RomBusinessItemInterface, RomBusinessItemReferentInterface {
	String getProperty();

	void setProperty(String property);

	/**
	 * The lookup is held both as a name string and as a resolved object; each dataset element can
	 * be used with only one lookup.
	 */
	String getLookup();

	void setLookup(String lookup);

	/**
	 * Lookups can nest, so the lookup object may itself be mapped to another lookup.
	 */
	RomBusinessItem getLookupObject();

	void setLookupObject(RomBusinessItem lookupObject);

}
