package com.ralnoro.bireport.models.rom.iface.data.live.generated;

/**
 * Represents a generated CAS data used in processing the report intended to
 * support an input for other content elements such as prompts or value-based
 * filters. In coordination with its associated DataSource, it enables
 * asynchronous processing of generated CAS data to prevent access contention.
 * Default lifetimes disable caching and retain content for the entirety of the
 * requesting report's lifetime.
 */
public interface RomGeneratedDataInterface {
	/**
	 * The purpose and name are plain strings here; nothing in this interface checks their form or
	 * requires that they be set.
	 */
	String getPurpose();

	void setPurpose(String purpose);

	String getName();

	void setName(String name);

}
