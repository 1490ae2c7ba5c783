/*
 * Contract for holding data definitions both as name strings and as RomDataDefinition objects,
 * annotated @JsonIgnoreType and @TypescriptIgnoreType so the type is skipped in JSON mapping.
 */
package com.ralnoro.bireport.models.rom.delegates.dataDefinitionDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

import java.util.List;

@JsonIgnoreType
@TypescriptIgnoreType
public interface RomDataDefinitionDelegateInterface {
	List<String>  getDataDefinitionList();
	public void setDataDefinitionList(List<String> dataDefinitionNameList);
	
	List<RomDataDefinition>  getDataDefinitionObjectList();
	public void setDataDefinitionObjectList(List<RomDataDefinition> dataDefinitionList);
}
