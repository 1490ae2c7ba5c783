package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * This class defines the mappings between an external data source and the
 * LASR-based implementation of the object for the LASR
 * server specified in the parent mapping object.
 * 
 * For example, if the report requested the column "AvgSales" be
 * average(Sales), and the LASR information had a column named "SALES" that
 * already calculated the average, you can specify the information in this
 * object so that the objects within the report will be replaced with the
 * appropriate column names.
 */
@JsonIgnoreType
public interface RomExternalColumnMappingInterface {
	/**
	 * The source column name in the report that is to be replaced by the target column.
	 */
	String getSource();

	void setSource(String source);

	/**
	 * A cross-reference to the column in the target, used in place of the source name.
	 */
	String getTargetXref();

	void setTargetXref(String targetXref);

	/**
	 * The target format refers to a format that is defined directly within the target.
	 * Because formats are not automatically retrieved from the target, it is up to
	 * the report author to set that there is a general format that should be used for
	 * this column by retrieving the format defined in the target server.
	 * 
	 * @return The format that should be used to display the column in the report
	 */
	String getTargetFormat();

	/**
	 * Formats are not fetched from the target automatically, so the author sets the target format
	 * here.
	 */
	void setTargetFormat(String targetFormat);

	RomBusinessItem getSourceObject();

	void setSourceObject(RomBusinessItem sourceObject);

}
