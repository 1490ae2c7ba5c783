package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping;

import java.util.List;

/**
 * This class defines the mappings between a source datasource and a target
 * datasource for a given LASR connection. These
 * mappings can be used to map information between a derivation of a datasource
 * and the actual source information of the datasource itself.
 * 
 * For example, if the report requested the column "AvgSales" be average(Sales),
 * and the target information had a column named "SALES" that already
 * calculated the average, you can specify the information in this object so
 * that the objects within the report will be replaced withe appropriate column
 * names.
 * 
 * Further more, this allows the mapping information to be sent to the LASR-based
 * server to update the information retrieved allowing for the
 * processed results to be cached by the LASR server
 */

public interface RomInternalDataSourceMappingInterface extends RomDataSourceMappingInterface
{

	public String getName();

	void setName(String name);

	/**
	 * The name of the data source whose requests are redirected to the target.
	 */
	public String getSource();

	public void setSource(String source);

	/**
	 * Names the target data source on the same LASR connection.
	 */
	public String getTarget();

	public void setTarget(String target);

	public RomDataSource getSourceObject();

	public void setSourceObject(RomDataSource sourceObject);

	/**
	 * The resolved target data source; it should stay consistent with the target name, since
	 * nothing here ties them.
	 */
	public RomDataSource getTargetObject();

	public void setTargetObject(RomDataSource targetObject);

	public List<RomInternalColumnMapping> getColumnMappingList();

	/**
	 * Column mappings let a derived column in the source, such as an average, be replaced by a
	 * target column that already holds it.
	 */
	public void setColumnMappingList(List<RomInternalColumnMapping> columnMappingList);

}
