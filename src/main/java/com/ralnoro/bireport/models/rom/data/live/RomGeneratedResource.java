/*
 * Describes a generated resource element tagged "GeneratedResource_Target": an external reference
 * name, type and lifetime, plus references to the produced resource, the generator definition, one
 * data source and a list of sources. Each reference is kept as a name string and as an object,
 * paired by matching relation values in the TypescriptReference annotations. Only the name forms
 * reach JSON, because the object forms are marked @JsonIgnore. The sources list is the one place
 * the forms meet: getSourcesNames emits names taken from the resolved data sources when any are
 * set, otherwise the stored names. Every setter assigns just its own field, so setting a name
 * never updates its object or the reverse.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomGeneratedResourceInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomGeneratedResource.ElementName)
@SuppressWarnings("serial")
public class RomGeneratedResource extends RomReportElement implements RomGeneratedResourceInterface, RomInternallyReferringInterface {
	/**
	 * This string is the JSON type id, so changing it stops existing JSON carrying the old tag
	 * from resolving to this class.
	 */
	public static final String ElementName = "GeneratedResource_Target";
	
	@JsonProperty("externalReferenceName")
	private String externalReferenceName;
	/**
	 * Has no Jackson annotation; the public getType/setType pair is what exposes it as "type"
	 * under Jackson's default accessor detection.
	 */
	private String type;

	/**
	 * Name of the produced resource; written and read as "resource" through the annotated getter
	 * and setter.
	 */
	@TypescriptReference(by="byName",relation="resource",purpose="Data")
	private String resource;
	@TypescriptReference(by="byObject",relation="resource",purpose="Data")
	@JsonIgnore
	private RomGeneratedItemInterface resourceObject;

    @JsonProperty("lifetime")
    private String lifetime;

	/**
	 * Name of the generator definition; its public accessors carry no JsonProperty, so Jackson's
	 * default detection is what exposes it as "generator".
	 */
	@TypescriptReference(by="byName",relation="generator",purpose="Definition")
	private String generator;
	@TypescriptReference(by="byObject",relation="generator",purpose="Definition")
	@JsonIgnore
	private RomDataDefinition generatorObject;
	
	@TypescriptReference(by="byName",relation="source",purpose="DataSource")
	private String source;
	@TypescriptReference(by="byObject",relation="source",purpose="DataSource")
	@JsonIgnore
	private RomDataSource sourceObject;
	
	/**
	 * Raw source names as read from JSON "sourcesList"; output of that property comes from
	 * getSourcesNames, not from this field directly.
	 */
	@TypescriptReferenceList(bys="byNames",relation="sourcesList",purpose="Default")
	@JsonIgnore
	private List<String> sourcesList;
	/**
	 * Resolved data sources; when non-empty they replace the stored names on output.
	 */
	@TypescriptReferenceList(bys="byObjects",relation="sourcesList",purpose="Default")
	@JsonIgnore
	private List<RomDataSource> sourcesObjectList;

	@Override
    @JsonProperty("externalReferenceName")
	public String getExternalReferenceName() {
		return externalReferenceName;
	}
	@Override
    @JsonProperty("externalReferenceName")
	public void setExternalReferenceName(String externalReferenceName) {
		this.externalReferenceName = externalReferenceName;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@TypescriptReference(by="byName",relation="resource",purpose="Data")
    @JsonProperty("resource")
	public String getResource() {
		return resource;
	}
	@Override
	@TypescriptReference(by="byName",relation="resource",purpose="Data")
    @JsonProperty("resource")
	public void setResource(String resource) {
		this.resource = resource;
	}
	@Override
	@TypescriptReference(by="byObject",relation="resource",purpose="Data")
	@JsonIgnore
	public RomGeneratedItemInterface getResourceObject() {
		return resourceObject;
	}
	@Override
	@TypescriptReference(by="byObject",relation="resource",purpose="Data")
	@JsonIgnore
	public void setResourceObject(RomGeneratedItemInterface resourceObject) {
		this.resourceObject = resourceObject;
	}

	@Override
    @JsonProperty("lifetime")
	public String getLifetime() {
		return lifetime;
	}
	@Override
    @JsonProperty("lifetime")
	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

    @Override
	@TypescriptReference(by="byName",relation="generator",purpose="Definition")
	public String getGenerator() {
		return generator;
	}

    @Override
	@TypescriptReference(by="byName",relation="generator",purpose="Definition")
	public void setGenerator(String generator) {
		this.generator = generator;
	}

	@Override
	@TypescriptReference(by="byObject",relation="generator",purpose="Definition")
	@JsonIgnore
	public RomDataDefinition getGeneratorObject() {
		return generatorObject;
	}

	@Override
	@TypescriptReference(by="byObject",relation="generator",purpose="Definition")
	@JsonIgnore
	public void setGeneratorObject(RomDataDefinition generatorObject) {
		this.generatorObject = generatorObject;
	}

	@Override
	@TypescriptReference(by="byName",relation="source",purpose="DataSource")
    @JsonProperty("source")
	public String getSource() {
		return source;
	}

    @Override
	@TypescriptReference(by="byName",relation="source",purpose="DataSource")
    @JsonProperty("source")
	public void setSource(String source) {
		this.source = source;
	}

    @Override
	@JsonIgnore
	@TypescriptReference(by="byObject",relation="source",purpose="DataSource")
	public RomDataSource getSourceObject() {
		return sourceObject;
	}

	@Override
	@TypescriptReference(by="byObject",relation="source",purpose="DataSource")
	@JsonIgnore
	public void setSourceObject(RomDataSource sourceObject) {
		this.sourceObject = sourceObject;
	}

	@Override
	@TypescriptIgnore
    @JsonIgnore
	public List<String> getSourcesList() {
		return sourcesList;
	}

	@TypescriptReferenceList(bys="byNames",relation="sourcesList",purpose="Default")
    @JsonProperty("sourcesList")
	public List<String> getSourcesNames() {
	    // Sources with a null name are skipped. For example, sources named "s1" and null give
	    // ["s1"]. A null or empty object list falls back to the stored names, which may be null.
	    List<RomDataSource> ds = getSourcesObjectList();
	    if (!Utils.isEmpty(ds)) {
	        List<String> names = new ArrayList<String>();
	        for (RomDataSource dd: ds) {
	            String name = dd.getName();
	            if (name != null) {
	                names.add(name);
	            }
	        }
	        return names;
	    }
	    return getSourcesList();
	}

	@Override
	@TypescriptReferenceList(bys="byNames",relation="sourcesList")
    @JsonProperty("sourcesList")
	public void setSourcesList(List<String> sourcesList) {
		// Stores only the names and leaves the object list alone, so set objects still win on the
		// next output.
		this.sourcesList = sourcesList;
	}

	@Override
	@TypescriptReferenceList(bys="byObjects",relation="sourcesList")
    @JsonIgnore
	public List<RomDataSource> getSourcesObjectList() {
		return sourcesObjectList;
	}

	@Override
	@TypescriptReferenceList(bys="byObjects",relation="sourcesList")
    @JsonIgnore
	public void setSourcesObjectList(List<RomDataSource> sourcesDefinitionList) {
		// Keeps the caller's list reference; later changes to that list show up in
		// getSourcesNames.
		this.sourcesObjectList = sourcesDefinitionList;
	}
	
    @Override
    public void init() {
        super.init();
    }
}
