/*
 * Holds a named mapping from a source data source to a target data source, plus the list of column
 * mappings between them. Jackson reads and writes the names, the column list and the mapping's own
 * name, tagged by an "@element" type id. The resolved RomDataSource objects sit beside the names
 * but are skipped by Jackson. Nothing here keeps a name and its object in step, so each pair has
 * to be set on its own.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomInternalDataSourceMappingInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("InternalDataSourceMapping")
public class RomInternalDataSourceMapping extends RomReportElement implements RomInternalDataSourceMappingInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface {
	public static final String ElementName = "InternalDataSourceMapping";

	@JsonProperty
	private String name;

	@JsonProperty
	private List<RomInternalColumnMapping> columnMappingList = new ArrayList<>();

	/**
	 * Name of the source data source; this is the form that goes to and from JSON.
	 */
	@TypescriptReference(by = "byName", relation = "source", purpose = "SourceData")
	@JsonProperty
	private String source;

	@TypescriptReference(by = "byObject", relation = "source", purpose = "SourceData")
	@JsonIgnore
	private RomDataSource sourceObject;

	/**
	 * Object form of the target, also ignored by Jackson and null until setTargetObject is called.
	 */
	@TypescriptReference(by = "byObject", relation = "target", purpose = "TargetData")
	@JsonIgnore
	private RomDataSource targetObject;

	@TypescriptReference(by = "byName", relation = "target")
	@JsonProperty
	private String target;

	@Override
	@JsonProperty
	public String getName() {
		return this.name;
	}

	@Override
	@JsonProperty
	public void setName(String v) {
		this.name = v;

	}

	@Override
	@TypescriptReference(by = "byName", relation = "source")
	@JsonProperty
	public String getSource() {
		return this.source;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "source")
	@JsonProperty
	public void setSource(String v) {
		this.source = v;

	}

	@Override
	@TypescriptReference(by = "byObject", relation = "source")
	@JsonIgnore
	public RomDataSource getSourceObject() {
		return this.sourceObject;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "source")
	@JsonIgnore
	public void setSourceObject(RomDataSource v) {
		this.sourceObject = v;

	}

	@Override
	@TypescriptReference(by = "byObject", relation = "target", purpose = "TargetData")
	@JsonIgnore
	public RomDataSource getTargetObject() {
		return this.targetObject;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "target")
	@JsonIgnore
	public void setTargetObject(RomDataSource v) {
		this.targetObject = v;

	}

	@Override
	@TypescriptReference(by = "byName", relation = "target")
	@JsonProperty
	public String getTarget() {
		return this.target;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "target")
	@JsonProperty
	public void setTarget(String v) {
		this.target = v;

	}

	@Override
	@JsonProperty
	public List<RomInternalColumnMapping> getColumnMappingList() {
		// Returns the stored list itself, so adding to it changes this mapping.
		return this.columnMappingList;
	}

	@Override
	@JsonProperty
	public void setColumnMappingList(List<RomInternalColumnMapping> v) {
		// Stores the given list as is, including null, which replaces the default empty list.
		this.columnMappingList = v;

	}
}
