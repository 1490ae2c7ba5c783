package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroups;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframes;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;

/// RomDataSource is the report object model (ROM) representation of a live data source, comes from the Report/Data/Definition/ DataSource node.
public interface RomDataSourceInterface {
	/// Child ROM object for integrated item groups. This ROM object comes from the Report/Data/Definition/DataSource/ItemGroups node.
	public RomItemGroups getItemGroups();
	public void setItemGroups(RomItemGroups value);
	/// Child node for holding business item folders. This ROM object comes from the Report/Data/Definition/DataSource/ BusinessItemFolder node.
	public RomBusinessItemFolder getBusinessItemFolder();
	/**
	 * Holds the root business item folder of this data source.
	 */
	public void setBusinessItemFolder(RomBusinessItemFolder value);
	/// Child node for holding in memory resource information. This ROM object comes from the Report/Report_DefinitionsRoot/DataPanes/DataPanes_Sequence/DataPane/Report/Data/Definition/DataSource/InMemoryResource node.
	public RomInMemoryResource getInMemoryResource();
	public void setInMemoryResource(RomInMemoryResource value);
	/// Refer to XML attribute "label".
	public String getLabel();
	public void setLabel(String value);
	/// Refer to XML attribute "type".
	public String getType();
	public void setType(String value);
	/// Refer to XML attribute "hidden".
	public boolean isHidden();
	public Boolean isHiddenAsBoolean();
	/**
	 * Takes a Boolean so hidden can be left unset, and isHiddenAsBoolean then returns null.
	 */
	public void setHidden(Boolean value);
	/// Child node for holding the applied filters. This ROM object comes from the Report/Data/DataSource/AppliedFilters node.
	public RomAppliedFilters getAppliedFilters();
	/**
	 * These filters belong to the data source and are apart from the filters applied on a query.
	 */
	public void setAppliedFilters(RomAppliedFilters value);
	/// Child node for holding the OSM mapping information.
	public RomOpenStreetMapProvider getOpenStreetMapProvider();
	public void setOpenStreetMapProvider(RomOpenStreetMapProvider value);
	/// Child node for holding the timeframe information. This ROM object comes from the Report/Data/Definition/DataSource/Timeframes node.
	public RomTimeframes getTimeframes();
	public void setTimeframes(RomTimeframes value);
	/// Child ROM object for buffering logon information to ESRI geo provider. This ROM object comes from the Report/ Data/Definition/DataSource/EsriTokenProvider node.
	public RomEsriMapProvider getEsriMapProvider();
	/**
	 * Holds the logon information for the ESRI geo provider, next to the OpenStreetMap provider.
	 */
	public void setEsriMapProvider(RomEsriMapProvider value);
	/// Child ROM object for buffering resource information. This ROM object comes from Report/Data/Definition/ DataSource/Cas/CasResource.
	/// Other derived classes provide appropriate resource objects which provide background for the data source.
	public RomCasResource getCasResource();
	/**
	 * Holds the resource for a CAS data source, alongside the in-memory and generated resources.
	 */
	public void setCasResource(RomCasResource value);
	/// Child ROM object for buffering generated resource information. This ROM object comes from the Report/Data/Definition/ DataSource/GeneratedTable node.
	public RomGeneratedResource getGeneratedResource();
	public void setGeneratedResource(RomGeneratedResource value);
	/// Child ROM object or code blocks for buffering resource specific code blocks which are executed in RoleStart, RoleStop etc. depending on the resource type.
	public RomCodeBlocks getCodeBlocks();
	/**
	 * The code blocks run at events such as RoleStart and RoleStop, depending on the resource
	 * type.
	 */
	public void setCodeBlocks(RomCodeBlocks value);
}
