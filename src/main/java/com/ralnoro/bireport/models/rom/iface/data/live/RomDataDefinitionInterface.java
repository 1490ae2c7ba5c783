package com.ralnoro.bireport.models.rom.iface.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/// RomDataDefinition is the report object model (ROM) representation of a live definition, comes from the Report/Data/Definition node.
/// This interface supports a tree structure through the ROM API.
public interface RomDataDefinitionInterface extends RomReportElementInterface {
	/// Refer to XML attribute "dataSource".
	public String getDataSourceReference();
	/**
	 * The data source reference is a string, apart from the embedded data source object.
	 */
	public void setDataSourceReference(String value);
	/// Reference representation of a data source.
	/// The embedded form can be reproduced if ROM data definition is linked to a ROM data sources parent node.
	@JsonIgnore
	public void setDataSource(RomDataSource value);
	/**
	 * The embedded data source is left out of JSON in both directions, and only the reference
	 * string is serialized.
	 */
	@JsonIgnore
	public RomDataSource getDataSource();
	/// Contains a list live of relational queries, comes from the Report/Data/Definition/Query_List/RelationalQuery nodes.
	public List<RomRelationalQuery> getRelationalQueryList();
	/**
	 * Relational and multidimensional queries are kept in separate lists, though both come from
	 * Query_List.
	 */
	public void setRelationalQueryList(List<RomRelationalQuery> value);
	/// Contains a list live of multidimensional queries, comes from the Report/Data/Definition/Query_List/MultidimensionalQuery nodes.
	public List<RomMultidimensionalQuery> getMultidimensionalQueryList();
	public void setMultidimensionalQueryList(List<RomMultidimensionalQuery> value);
	/// Refer to XML attribute "type".
	public String getType();
	/**
	 * The type string picks which query form applies.
	 */
	public void setType(String value);
	/// Child ROM objects an embedded form for holding business item buffers related to different query types.
	/// The ROM object receives reference data item when setting reference queries and attributes of the definition.
	public RomBusinessItems getBusinessItems();
	/**
	 * The business items receive referenced data items when reference queries or attributes of the
	 * definition are set.
	 */
	public void setBusinessItems(RomBusinessItems value);
	/// Child ROM object for embedded procedural basics. This ROM object comes from the Report/Data/Definition/ProceduralQuery node.
	/// In case of SQL query type its reference to an Editor query can be resolved (and the other way around).
	public RomProceduralQuery getProceduralQuery();
	/**
	 * For an SQL query type, the procedural query and its Editor query can be resolved from each
	 * other.
	 */
	public void setProceduralQuery(RomProceduralQuery value);
	/// Child ROM object for embedded pluggable query basics. ROM object receives reference data source when setting reference data source of the definition.
	public RomPluggableQuery getPluggableQuery();
	/**
	 * Receives the referenced data source when the definition's reference data source is set.
	 */
	public void setPluggableQuery(RomPluggableQuery value);
	/// Child ROM object for editor properties. This ROM object comes from the Report/Data/Definition/EditorProperties node.
	/// In case of referenced query the ROM object feeds the reference query.
	public RomEditorProperties getEditorProperties();
	/**
	 * For a referenced query, these editor properties feed the referenced query.
	 */
	public void setEditorProperties(RomEditorProperties value);
	/// Child ROM object for generated data basics. This ROM object comes from the Report/Data/Definition/GeneratedTable node.
	/// In case of generated query the ROM object feeds the reference query.
	public RomGeneratedTable getGeneratedTable();
	/**
	 * For a generated query, the generated table feeds the referenced query.
	 */
	public void setGeneratedTable(RomGeneratedTable value);
	/// Child ROM object for holding result definition buffer.
	public RomResultDefinitions getResultDefinitions();
	public void setResultDefinitions(RomResultDefinitions value);
	/// Contains the list of references to data sources.
	/// Technically it comes as attribute in the query list node, comes from the Report/Data/Definition/Query_List/DataSources node.
	public List<String> getDataSourcesList();
	/**
	 * The strings are references only, read as an attribute of the Query_List node.
	 */
	public void setDataSourcesList(List<String> value);
	/// Contains a list of helper objects to support the transpose.
	/// There a navigation is needed to pick appropriate data objects related to provided reference list.
	public List<RomDataSource> getDataSourcesObjectList();
	/**
	 * These data source objects match the reference list above and are found by navigation.
	 */
	public void setDataSourcesObjectList(List<RomDataSource> value);
}
