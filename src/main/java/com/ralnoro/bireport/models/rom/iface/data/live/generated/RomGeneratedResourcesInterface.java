package com.ralnoro.bireport.models.rom.iface.data.live.generated;

import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;

import java.util.List;

/**
 * Provides definitions for both Visual Analytics generated data sources and
 * generated CAS tables to which columns can be added after the generated
 * resources are created.
 */
public interface RomGeneratedResourcesInterface {
	/**
	 * Generated data sources are held apart from generated tables so that columns can be added to
	 * the tables after creation.
	 */
	List<RomGeneratedData> getGeneratedDataList();

	void setGeneratedDataList(List<RomGeneratedData> generatedDataList);

	List<RomGeneratedTable> getGeneratedTableList();

	/**
	 * Replaces the whole table list; the data source list is not affected.
	 */
	void setGeneratedTableList(List<RomGeneratedTable> generatedTableList);

}
