/*
 * Contract for a delegate that holds result definitions both as names and as RomResultDefinition
 * objects, with a getter and setter for each form. @JsonIgnoreType and @TypescriptIgnoreType both
 * mark the type.
 */
package com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

@JsonIgnoreType
@TypescriptIgnoreType
public interface RomResultDefinitionDelegateInterface {
	/**
	 * Names may come from the object list when none were set, as the delegate does.
	 */
	List<String> getResultDefinitionList();
	void setResultDefinitionList(List<String> names);
	List<RomResultDefinition> getResultDefinitionObjectList();
	void setResultDefinitionObjectList(List<RomResultDefinition> resultDefinitionList);
}
