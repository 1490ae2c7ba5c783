/*
 * Declares a reference to data through resource, generator and purpose strings. The resource is
 * also held as a RomGeneratedData object, and the generator as a RomDataDefinition object, each
 * with its own setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.reference;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;

public interface RomReferenceDataInterface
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

	//
	// Elements
	//
	RomGeneratedData getResourceObject();
	void setResourceObject(RomGeneratedData resourceObject);
	RomDataDefinition getGeneratorObject();
	void setGeneratorObject(RomDataDefinition generatorObject);
}
