/*
 * Holds the ordered list of data-source mappings of a report, each either an external or an
 * internal mapping. Jackson tags each list element with "@element" and uses that name to pick the
 * class when reading, so the list can hold both kinds side by side.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDataSourceMappings.ElementName)


@JsonListCollapse
public class RomDataSourceMappings  extends RomReportElement implements RomDataSourceMappingsInterface {


	public RomDataSourceMappings() {
		
	}
	public static final String ElementName = "DataSourceMappings";

	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
	@JsonSubTypes({
		// These names are the "@element" values matched when reading; an element whose tag is
		// neither one cannot be mapped to a class.
		@JsonSubTypes.Type(value=RomExternalDataSourceMapping.class, name=RomExternalDataSourceMapping.ElementName),
		@JsonSubTypes.Type(value=RomInternalDataSourceMapping.class, name="InternalDataSourceMapping")
	})
	private List<RomDataSourceMappingInterface> dataSourceMappingList = new ArrayList<RomDataSourceMappingInterface>();
	
	/** {@inheritDoc} */
	public List<RomDataSourceMappingInterface> getDataSourceMappingList() {
		return this.dataSourceMappingList;
	}
	/** {@inheritDoc} */
	public void setDataSourceMappingList(List<RomDataSourceMappingInterface> dataSourceMappings) {
		this.dataSourceMappingList = dataSourceMappings;
	}

	@Override
	public void init() {
		super.init();
		// The field starts as an empty list, but setDataSourceMappingList may store null; this
		// puts an empty list back.
		if(dataSourceMappingList == null) dataSourceMappingList = new ArrayList<RomDataSourceMappingInterface>();
	}
}
