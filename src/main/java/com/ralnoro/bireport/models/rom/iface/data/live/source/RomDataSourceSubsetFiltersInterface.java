package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.iface.data.live.RomDetailFiltersInterface;

/** 
This interface contains the attributes and association role names for the <b>DataSourceSubsetFilters</b> business class.
*/
public interface RomDataSourceSubsetFiltersInterface extends RomDetailFiltersInterface{

}
