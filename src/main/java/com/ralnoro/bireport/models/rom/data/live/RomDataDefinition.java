/*
 * Models one named data definition in the report object model, which Jackson reads and writes as
 * JSON; the "@element" property picks this class or one of three subclasses. Editor properties,
 * business items and result definitions are held in wrapper objects that Jackson skips, and paired
 * list accessors read and write the wrapped list under the JSON name, creating the wrapper on the
 * first write. The data source is kept twice, as a name and as an object, and the same is done for
 * the list of sources; on output, names taken from the objects replace the stored names. init puts
 * back empty query lists where a setter has left null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataDefinitionInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The elementName for this class is "DataDefinition"
 * 
 * 
 */
@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
	    property = "@element")
@JsonSubTypes({ 
	// The name "DataDefinition" maps back to this class itself, so that value deserializes as the
	// base class; the other three names select subclasses.
	@JsonSubTypes.Type(value = RomDataDefinition.class, name = "DataDefinition"),
	@JsonSubTypes.Type(value = RomParentDataDefinition.class, name = "ParentDataDefinition"),
	@JsonSubTypes.Type(value = RomMultiResultDataDefinition.class, name = "MultiResultDataDefinition"),
	@JsonSubTypes.Type(value = RomResultDefinition.class, name = "ResultDefinition")
})
@JsonPropertyOrder(value = {
		"name",
		"type",
		"source",
		"editorProperties",
		"businessItems",
		"proceduralQuery",
		"pluggableQuery",
		"relationalQueryList",
		"multidimensionalQueryList"
})
public class RomDataDefinition extends RomReportElement
		implements RomDataDefinitionInterface,
		           RomUniquelyNamedElementInterface,
		           RomDataDefinitionOrResultInterface,
		           RomInternallyReferringInterface,
		           RomReferenceValueContentsInterface
{

	/**
	 * Fixed element name for this class
	 */
	public static final String ElementName = "DataDefinition";
	
	// Both query lists start empty, so a new instance returns non-null lists until a setter
	// replaces them; init restores an empty list if null was set.
	@JsonProperty
	private List<RomRelationalQuery> relationalQueryList = new ArrayList<RomRelationalQuery>();
	@JsonProperty
	private List<RomMultidimensionalQuery> multidimensionalQueryList = new ArrayList<RomMultidimensionalQuery>();
	@JsonProperty
	private RomPluggableQuery pluggableQuery;
	@JsonProperty
	private RomProceduralQuery proceduralQuery;
	@JsonProperty
	private String type;
	// Skipped by Jackson; the "businessItems" JSON property goes through getBusinessItemList and
	// setBusinessItemList, which unwrap this holder.
	@JsonIgnore
	private RomBusinessItems businessItems;
	@JsonProperty
	private String name;
	// Skipped by Jackson; "editorProperties" in JSON is the plain list exposed by
	// getEditorPropertyList and setEditorPropertyList.
	@JsonIgnore
	private RomEditorProperties editorProperties;
	@JsonProperty("generatedTable")
	private RomGeneratedTable generatedTable;
	// Skipped by Jackson; "resultDefinitions" in JSON is the list handled by
	// getResultDefinitionsList and setResultDefinitionsList.
	@JsonIgnore
	private RomResultDefinitions resultDefinitions;
	
	// The source held by name; it is written as "source" through getDataSourceReference, which
	// uses the name of dataSource instead whenever that object is set.
	@TypescriptReference(by = "byName", relation = "source", purpose = "DataSource")
	@JsonProperty("source")
	private String dataSourceReference;

	// The source held as an object; it is never serialized, but its name overrides
	// dataSourceReference on output.
	@TypescriptReference(by = "byObject", relation = "source", purpose = "DataSource")
	@JsonIgnore
	private RomDataSource dataSource; // object

	// Source names as set directly; output uses getDataSourcesNames, which prefers names taken
	// from dataSourcesObjectList.
	@TypescriptReferenceList(bys = "byNames", relation = "dataSourcesList", purpose="Default")
	@JsonIgnore
	private List<String> dataSourcesList;
	
	@TypescriptReferenceList(bys = "byObjects", relation = "dataSourcesList", purpose="Default")
	@JsonIgnore
	private List<RomDataSource> dataSourcesObjectList;
	
	@JsonIgnore
	@Override
	public RomEditorProperties getEditorProperties() {
		return editorProperties;
	}
	@JsonIgnore
	@Override
	public void setEditorProperties(RomEditorProperties editorProperties) {
		this.editorProperties = editorProperties;
	}
	// Returns null, not an empty list, when no wrapper has been set.
	@JsonProperty("editorProperties")
	public List<RomEditorProperty> getEditorPropertyList(){
		if (editorProperties!=null){
			return editorProperties.getEditorPropertyList();
		}
		return null;
	}
	// Creates the wrapper on the first call and hands the given list to it, replacing the
	// wrapper's current list.
	@JsonProperty("editorProperties")
	public void setEditorPropertyList(List<RomEditorProperty> propertyList){
		if (editorProperties==null){
			editorProperties = new RomEditorProperties();
		}
		editorProperties.setEditorPropertyList(propertyList);
	}
	@JsonProperty("generatedTable") 
	@Override
	public RomGeneratedTable getGeneratedTable() {
		return generatedTable;
	}
	@JsonProperty("generatedTable") 
	@Override
	public void setGeneratedTable(RomGeneratedTable generatedTable) {
		this.generatedTable = generatedTable;
	}
	
	// resultDefinitions
	@JsonIgnore
	@Override
	public RomResultDefinitions getResultDefinitions() {
		return resultDefinitions;
	}
	@JsonIgnore
	@Override
	public void setResultDefinitions(RomResultDefinitions resultDefinitions) {
		this.resultDefinitions = resultDefinitions;
	}
	@JsonProperty("resultDefinitions")
	public List<RomResultDefinition> getResultDefinitionsList(){
		if (resultDefinitions!=null){
			return resultDefinitions.getResultDefinitionList();
		}
		return null;
	}
	// This setter copies the entries into the wrapper's own list instead of replacing that list. A
	// second call therefore replaces the first call's entries, and later changes to the passed
	// list do not reach the wrapper.
	@JsonProperty("resultDefinitions")
	public void setResultDefinitionsList(List<RomResultDefinition> propertyList){
		if (resultDefinitions==null){
			resultDefinitions = new RomResultDefinitions();
		}
		// init runs before the wrapper's list is read and cleared, on a new wrapper and on an
		// existing one alike.
		resultDefinitions.init();
		resultDefinitions.getResultDefinitionList().clear();
		// A null argument leaves the wrapper with an empty list.
		if (propertyList!=null){
			resultDefinitions.getResultDefinitionList().addAll(propertyList);
		}
	}
	@Override
	@TypescriptReference(by = "byName", relation = "source", accessor = "name")
	@JsonProperty("source")
	public String getDataSourceReference() {
		// The object wins over the stored name. If "a" was read from JSON and a source named "b"
		// was later set with setDataSource, "source" is written as "b".
		if (dataSource!=null) {
			return dataSource.getName();
		} else {
			return dataSourceReference;
		}
	}
	// Sets only the stored name; while dataSource is set, the getter keeps returning that object's
	// name instead.
	@Override
	@TypescriptReference(by = "byName", relation = "source")
	@JsonProperty("source")
	public void setDataSourceReference(String dataSourceReference) {
		this.dataSourceReference = dataSourceReference;
	}
	@Override
	@TypescriptReference(by = "byObject", relation = "source")
	@JsonIgnore
	public RomDataSource getDataSource() {
		return dataSource;
	}
	@Override
	@TypescriptReference(by = "byObject", relation = "source")
	@JsonIgnore
	public void setDataSource(RomDataSource dataSource) {
		this.dataSource = dataSource;
	}
	@JsonProperty
	@Override
	public String getType() {
		return type;
	}
	@JsonProperty
	@Override
	public void setType(String type) {
		this.type = type;
	}
	@JsonProperty
	@Override
	public List<RomRelationalQuery> getRelationalQueryList() {
		return relationalQueryList;
	}
	@JsonProperty
	@Override
	public void setRelationalQueryList(List<RomRelationalQuery> relationalQueryList) {
		this.relationalQueryList = relationalQueryList;
	}
	@JsonProperty
	@Override
	public void setMultidimensionalQueryList(List<RomMultidimensionalQuery> multidimensionalQueryList) {
		this.multidimensionalQueryList = multidimensionalQueryList;
	}
	@JsonProperty
	@Override
	public List<RomMultidimensionalQuery> getMultidimensionalQueryList() {
		return multidimensionalQueryList;
	}
	@JsonProperty
	@Override
	public String getName() {
		return name;
	}
	@JsonProperty
	@Override
	public void setName(String name) {
		this.name = name;
	}
	@JsonIgnore
	@Override
	public RomBusinessItems getBusinessItems() {
		return businessItems;
	}
	@JsonIgnore
	@Override
	public void setBusinessItems(RomBusinessItems businessItems) {
		this.businessItems = businessItems;
	}
	@JsonProperty("businessItems")
	public List<RomBusinessItemsContentInterface> getBusinessItemList(){
		if (businessItems!=null){
			return businessItems.getBusinessItemsContentList();
		}
		return null;
	}
	// Unlike the editor-property and result setters, a newly created wrapper is initialized here,
	// and the given list then replaces its content list.
	@JsonProperty("businessItems")
	public void setBusinessItemList(List<RomBusinessItemsContentInterface> businessItemList){
		if (businessItems==null){
			businessItems = new RomBusinessItems();
			businessItems.init();
		}
		businessItems.setBusinessItemsContentList(businessItemList);
	}
	@JsonProperty
	@Override
	public RomProceduralQuery getProceduralQuery() {
		return proceduralQuery;
	}
	@JsonProperty
	@Override
	public void setProceduralQuery(RomProceduralQuery proceduralQuery) {
		this.proceduralQuery = proceduralQuery;
	}
	@JsonProperty
	@Override
	public RomPluggableQuery getPluggableQuery() {
		return pluggableQuery;
	}
	@JsonProperty
	@Override
	public void setPluggableQuery(RomPluggableQuery pluggableQuery) {
		this.pluggableQuery = pluggableQuery;
	}
	// Returns only the names that were set directly, unlike getDataSourcesNames, which is used for
	// JSON.
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public List<String> getDataSourcesList() {
		return dataSourcesList;
	}
	// When the object list has entries, the names are built from those objects, and objects whose
	// name is null are skipped. For example, objects named "x", null and "y" give ["x","y"], and
	// the stored names are ignored. Otherwise the stored name list is returned unchanged.
	@TypescriptReferenceList(bys = "byNames",relation = "dataSourcesList",purpose="Default")
	@JsonProperty("dataSourcesList")
	public List<String> getDataSourcesNames(){
		List<RomDataSource> ds = getDataSourcesObjectList();
		if (!Utils.isEmpty(ds)){
			List<String> names = new ArrayList<String>();
			for (RomDataSource dd:ds){
				String name =dd.getName();
				if (name!=null){
					names.add(name);
				}
			}
			return names;
		}
		return getDataSourcesList();
	}
	// Writes only the name list; if an object list with entries is also set, the output names
	// still come from the objects.
	@Override
	@TypescriptReferenceList(bys = "byNames",relation = "dataSourcesList")
	@JsonProperty("dataSourcesList")	
	public void setDataSourcesList(List<String> dataSourcesList) {
		this.dataSourcesList = dataSourcesList;
	}
	@Override
	@TypescriptReferenceList(bys = "byObjects",relation = "dataSourcesList")
	@JsonIgnore
	public List<RomDataSource> getDataSourcesObjectList() {
		return dataSourcesObjectList;
	}
	@Override
	@TypescriptReferenceList(bys = "byObjects",relation = "dataSourcesList")
	@JsonIgnore
	public void setDataSourcesObjectList(List<RomDataSource> dataSourcesDefinitionList) {
		this.dataSourcesObjectList = dataSourcesDefinitionList;
	}
	
	// Runs super.init first, then replaces a null query list with an empty one; all other fields
	// may stay null.
	@Override
	public void init() {
		super.init();
		if (multidimensionalQueryList==null){
			multidimensionalQueryList = new ArrayList<RomMultidimensionalQuery>();
		}
		if (relationalQueryList==null){
			relationalQueryList = new ArrayList<RomRelationalQuery>();
		}
	}


	

}
