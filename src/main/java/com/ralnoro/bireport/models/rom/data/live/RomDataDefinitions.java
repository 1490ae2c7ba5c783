/*
 * Holds the list of data definitions as one report element marked with JsonListCollapse. The
 * constructor calls init, so the list is non-null on a new instance, and init creates it again
 * whenever a setter has left null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataDefinitionsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The elementName for this class is "DataDefinitions"
 * 
 * 
 */
@JsonListCollapse
public class RomDataDefinitions extends RomReportElement
		implements RomDataDefinitionsInterface
{

	/**
	 * Fixed element name for this list
	 */
	public static final String ElementName = "DataDefinitions";
	
	private List<RomDataDefinition> dataDefinitionList = new ArrayList<RomDataDefinition>();

	@Override
	public List<RomDataDefinition> getDataDefinitionList() {
		return dataDefinitionList;
	}

	@Override
	public void setDataDefinitionList(List<RomDataDefinition> dataDefinitionList) {
		this.dataDefinitionList = dataDefinitionList;
	}
	
	/**
	 * Calls the overridable init while the object is being constructed, after the field
	 * initializers have run.
	 */
	public RomDataDefinitions() {
		init();
	}
	
	@Override
	public void init() {
		super.init();
		if (dataDefinitionList==null){
			dataDefinitionList = new ArrayList<RomDataDefinition>();
		}
	}
	
}
