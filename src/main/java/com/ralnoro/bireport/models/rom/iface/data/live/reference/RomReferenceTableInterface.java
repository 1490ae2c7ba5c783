/*
 * Declares a reference to a table through resource, generator, purpose and lifetime strings. The
 * resource is also held as a RomGeneratedTable object and the generator as a RomDataDefinition
 * object.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.reference;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;

public interface RomReferenceTableInterface
{
	//
	// Attributes
	//
	String getResource();
	void setResource(String resource);
	String getGenerator();
	void setGenerator(String generator);
	String getPurpose();
	void setPurpose(String purpose);
	/**
	 * Lifetime is the only attribute here that RomReferenceDataInterface lacks.
	 */
	String getLifetime();
	void setLifetime(String lifetime);
	
	//
	// Elements
	//
	RomGeneratedTable getResourceObject();
	void setResourceObject(RomGeneratedTable resourceObject);
	RomDataDefinition getGeneratorObject();
	void setGeneratorObject(RomDataDefinition generatorObject);
}
