package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource;

/**
 * Target could be a cas resource OR
 * a generated-resource-uri OR
 * Deprecated - an in-memory resource that the server should manage.
 */
public interface RomTargetInterface {
	/**
	 * A target holds a CAS resource, a generated resource or, deprecated, an in-memory resource
	 * that the server manages.
	 */
	RomCasResource getCasResource();

	void setCasResource(RomCasResource casResource);

	RomGeneratedResource getGeneratedResource();

	void setGeneratedResource(RomGeneratedResource generatedResource);

	/**
	 * The in-memory resource option is deprecated.
	 */
	RomInMemoryResource getInMemoryResource();

	void setInMemoryResource(RomInMemoryResource inMemoryResource);

}
