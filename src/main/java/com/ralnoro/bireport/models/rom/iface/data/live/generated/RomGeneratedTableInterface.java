package com.ralnoro.bireport.models.rom.iface.data.live.generated;

/**
 * Represents a generated CAS table used in processing the report. Generated
 * tables can be used as temporary storage for report content processing. For
 * example, Visual Analytics inserts query results into a generated CAS table
 * that can be then queried to display the content in the report. In
 * coordination with its associated DataSource, it enables asynchronous
 * processing of generated CAS data to prevent access contention. Default
 * lifetimes disable caching and retain content for the entirety of the
 * requesting report's lifetime.
 */
public interface RomGeneratedTableInterface {
	String getPurpose();

	void setPurpose(String purpose);

	String getName();

	void setName(String name);

	/**
	 * The lifetime is a free-form string here; by default it disables caching and keeps the
	 * content for the requesting report's lifetime.
	 */
	String getLifetime();

	void setLifetime(String lifetime);

}
