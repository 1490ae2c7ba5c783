/*
 * Holds a report's result definitions as a single list. The constructor runs init, so a new
 * instance starts with an empty list instead of null. init creates the list only when none is set,
 * so calling it again keeps existing definitions. The setter can still replace the list with null.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomResultDefinitionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomResultDefinitions extends RomReportElement
	implements RomResultDefinitionsInterface {
	
	public static final String ElementName = "ResultDefinitions";
	
	private List<RomResultDefinition> resultDefinitionList;
	@Override
	public List<RomResultDefinition> getResultDefinitionList() {
		return resultDefinitionList;
	}
	@Override
	public void setResultDefinitionList(List<RomResultDefinition> resultDefinitionList) {
		this.resultDefinitionList = resultDefinitionList;
	}

	public RomResultDefinitions() {
		super();
		init();
	}
	
	@Override
	public void init() {
		super.init();
		
		if (resultDefinitionList == null) {
			resultDefinitionList = new ArrayList<RomResultDefinition>();
		}
	}
}
