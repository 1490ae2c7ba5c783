/*
 * Holds the list of data sources as one report element marked with JsonListCollapse. The list
 * starts empty, and init creates it again whenever a setter has left null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataSourcesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The elementName for this class is "DataSources"
 * 
 * 
 */
@JsonListCollapse
public class RomDataSources extends RomReportElement
		implements RomDataSourcesInterface
{

	/**
	 * Fixed element name for this list
	 */
	public static final String ElementName = "DataSources";
	
	/**
	 * Starts empty, so a new instance returns a non-null list before init is called.
	 */
	private List<RomDataSource> dataSourceList = new ArrayList<RomDataSource>();

	@Override
	public List<RomDataSource> getDataSourceList() {
		return dataSourceList;
	}

	@Override
	public void setDataSourceList(List<RomDataSource> dataSourceList) {
		this.dataSourceList = dataSourceList;
	}
	
	/**
	 * Runs super.init first, then replaces a null list with an empty one.
	 */
	@Override
	public void init() {
		super.init();
		if (dataSourceList==null){
			dataSourceList = new ArrayList<RomDataSource>();
		}
	}
}
