/*
 * Holds the list of DataMapping elements for a cell visual; Jackson serializes it under
 * dataMappingList, and it is never null once init has run.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomDataMappingsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomDataMappings extends RomReportElement implements RomDataMappingsInterface {
	public static final String ElementName = "DataMappings";

    @JsonProperty private List<RomDataMapping> dataMappingList;

    @Override
	@JsonProperty public List<RomDataMapping> getDataMappingList() { return dataMappingList; }
    
    @Override
	@JsonProperty public void setDataMappingList(List<RomDataMapping> dataMappingList) { this.dataMappingList = dataMappingList; }

	@Override
	public void init() {
	    super.init();
	    // A list that is already set, for example by deserialization, is kept. Only a missing list
	    // becomes an empty ArrayList, so callers can iterate after init without a null check.
	    if (dataMappingList == null) {
	    	dataMappingList = new ArrayList<>();
	    }
	}
}
