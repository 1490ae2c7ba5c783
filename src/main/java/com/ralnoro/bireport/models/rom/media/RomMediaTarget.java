/*
 * Describes one media target: a name, a window size, a free-form definition string and the media
 * scheme it uses. The scheme is held in two forms: as the scheme name, which is written to JSON,
 * and as a RomMediaScheme object, which JSON ignores and only the TypeScript reference marks
 * expose. Each form has its own setter, and neither setter updates the other. The element is
 * tagged "MediaTarget".
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.media.RomMediaTargetInterface;

/**
 * Report model "MediaTarget" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MediaTarget")
public class RomMediaTarget extends RomReportElement implements
		RomUniquelyNamedElementInterface, RomMediaTargetInterface, RomInternallyReferringInterface {
	public static final String ElementName = "MediaTarget";

	@JsonProperty
	private String name;
	/**
	 * Its accessors carry no JsonProperty, unlike the other fields; the field annotation alone
	 * maps it.
	 */
	@JsonProperty
	private String windowSize;
	/**
	 * The byName side of the scheme reference: it holds the name of a MediaScheme, matched against
	 * that scheme's name field.
	 */
	@TypescriptReference(by = "byName", relation = "scheme", purpose = "Scheme")
	@JsonProperty
	private String scheme;
	/**
	 * Ignored by JSON, still visible to typescript.
	 */
	@TypescriptReference(by = "byObject", relation = "scheme", purpose = "Scheme")
	@JsonIgnore
	private RomMediaScheme schemeObject;
	/**
	 * Visible to JSON, ignored by typescript.
	 */
	@JsonProperty
	@TypescriptIgnore
	private String definition;

	
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}


	@Override
	@TypescriptReference(by = "byName", relation = "scheme") 
	@JsonProperty
	public String getScheme() {
		return scheme;
	}

	/**
	 * Only the name changes; a schemeObject set earlier keeps pointing at its old scheme.
	 */
	@Override
	@TypescriptReference(by = "byName", relation = "scheme") 
	@JsonProperty
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}


	
	/**
	 * Returns the scheme object that the scheme name refers to, if it has been set.
	 */
	@Override
	@TypescriptReference(by = "byObject", relation = "scheme") 
	@JsonIgnore
	public RomMediaScheme getSchemeObject() {
		return schemeObject;
	}

	/**
	 * The scheme name is not written back, so JSON output still carries whatever scheme string was
	 * last set.
	 */
	@Override
	@TypescriptReference(by = "byObject", relation = "scheme") 
	@JsonIgnore
	public void setSchemeObject(RomMediaScheme schemeObject) {
		this.schemeObject = schemeObject;
	}

	

	/**
	 * No JsonProperty here; windowSize is still serialized through its annotated field.
	 */
	@Override
	public String getWindowSize() {
		return windowSize;
	}

	@Override
	public void setWindowSize(String windowSize) {
		this.windowSize = windowSize;
	}


	/**
	 * JsonProperty with TypescriptIgnore matches the field, so definition stays in JSON but is
	 * left out on the TypeScript side.
	 */
	@Override
	@JsonProperty 
	@TypescriptIgnore
	public String getDefinition() {
		return definition;
	}

	@Override
	@JsonProperty 
	@TypescriptIgnore
	public void setDefinition(String definition) {
		this.definition = definition;
	}


	@Override
	public void init() {
		super.init();
	}
}
