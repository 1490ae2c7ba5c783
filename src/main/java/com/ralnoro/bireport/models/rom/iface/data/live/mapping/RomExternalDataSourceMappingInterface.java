package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget;

import java.util.List;

/**
 * This class is for both local and remote report data source mappings.
 */
public interface RomExternalDataSourceMappingInterface extends RomDataSourceMappingInterface {

	public String getName();

	void setName(String name);

	/**
	 * The name of source object being replaced. This is the "key" value. Can only
	 * define a single mapping per source.
	 * 
	 * @return identifying name of source to be replaced
	 */
	public String getSource();

	/**
	 * The source is the key; only one mapping can be defined per source.
	 */
	public void setSource(String source);

	/**
	 * Deprecated in favor of getTarget, which carries the target resource.
	 */
	@Deprecated
	public String getTargetResource();

	public void setTargetResource(String targetResource);

	/**
	 * The target is a CAS resource, a generated resource or, deprecated, an in-memory resource.
	 */
	public RomTarget getTarget();

	public void setTarget(RomTarget target);

	public RomDataSource getSourceObject();

	public void setSourceObject(RomDataSource sourceObject);

	/**
	 * Column mappings redirect individual columns of the source to columns in the target.
	 */
	public List<RomExternalColumnMapping> getColumnMappingList();

	public void setColumnMappingList(List<RomExternalColumnMapping> columnMappingList);

}
