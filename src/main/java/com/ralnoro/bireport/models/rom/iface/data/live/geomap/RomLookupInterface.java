package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * This object represents the information required to map the data item for
 * display and interaction. In most cases, these are referencing
 * data source by name rather than the report so as to allow different sources
 * for the information with interface. There is no enforcement
 * between this and it is up to the report creator to ensure the names exist as
 * properties or user definable columns and that the source
 * is sufficiently enumerated so as to define lonitude and latitude
 * information.
 */
public interface RomLookupInterface extends RomReportElementInterface {
	String getProperty();

	void setProperty(String property);

	String getReference();

	/**
	 * Usually names a data source rather than the report; nothing enforces that the names exist as
	 * properties or columns.
	 */
	void setReference(String reference);

	RomBusinessItem getReferenceObject();

	void setReferenceObject(RomBusinessItem referenceObject);

	/**
	 * An external source lets lookup data come from outside the report.
	 */
	String getExternalSource();

	void setExternalSource(String externalSource);

}
