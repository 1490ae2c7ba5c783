/*
 * Maps one report data source onto an external target. It carries its own name, the name of its
 * source data source, a RomTarget, a list of column mappings and a target resource string. The
 * source is kept both as a name that goes into JSON and as a resolved RomDataSource that JSON
 * never carries. Its "@element" tag "ExternalDataSourceMapping" is the one RomDataSourceMappings
 * uses to pick this class when reading a mapping list.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomExternalDataSourceMappingInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomExternalDataSourceMapping.ElementName)
public class RomExternalDataSourceMapping extends RomReportElement implements RomExternalDataSourceMappingInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface {

	public RomExternalDataSourceMapping() {
	}
	public static final String ElementName = "ExternalDataSourceMapping";


	@JsonProperty
	private String name;

	/**
	 * Starts empty, so a new mapping can take column mappings at once; setColumnMappingList
	 * replaces the list reference rather than its contents and may leave it null.
	 */
	@JsonProperty
	private List<RomExternalColumnMapping> columnMappingList = new ArrayList<>();
	
	/**
	 * Nested as a full object under "target", unlike source, which is stored only by name.
	 */
	@JsonProperty("target")
	private RomTarget target;

	@TypescriptReference(by="byName", relation="source")
	@JsonProperty
	private String source;

	/**
	 * Typed as RomDataSource, so this reference resolves to a data source, whereas the column
	 * mappings resolve to business items.
	 */
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	private RomDataSource sourceObject;

	
	@JsonProperty
	@TypescriptIgnore
	private String targetResource;

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public String getName() {
		return this.name;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty("target")
	public RomTarget getTarget() {
		return target;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty("target")
	public void setTarget(RomTarget target) {
		this.target = target;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="source")
	@JsonProperty
	public String getSource() {
		return source;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="source")
	@JsonProperty
	public void setSource(String source) {
		this.source = source;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	public RomDataSource getSourceObject() {
		return sourceObject;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	public void setSourceObject(RomDataSource sourceObject) {
		this.sourceObject = sourceObject;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public List<RomExternalColumnMapping> getColumnMappingList() {
		return columnMappingList;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setColumnMappingList(List<RomExternalColumnMapping> externalColumnMappings) {
		this.columnMappingList = externalColumnMappings;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	@TypescriptIgnore
	public String getTargetResource() {
		return targetResource;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	@TypescriptIgnore
	public void setTargetResource(String targetResource) {
		this.targetResource = targetResource;
	}


}
