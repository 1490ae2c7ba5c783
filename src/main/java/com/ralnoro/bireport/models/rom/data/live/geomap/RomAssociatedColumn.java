/*
 * Links a named column to a business item and records an optional region type. The link is held
 * two ways: reference keeps the item's name and is written to JSON, while refObject keeps the
 * RomBusinessItem object and is left out of JSON. After a read, only the name is set until other
 * code fills in the object. The two fields are stored independently, so setting one never updates
 * the other.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomAssociatedColumnInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AssociatedColumn")
public class RomAssociatedColumn extends RomReportElement
	implements RomAssociatedColumnInterface, RomInternallyReferringInterface, RomUniquelyNamedElementInterface
{
	public static final String ElementName = "AssociatedColumn";
	
	@JsonProperty
	private String name;

	@JsonProperty
	private String regionType = null;

	/**
	 * Shares the relation and accessor "reference" with refObject; this field is the by-name side
	 * of that pair.
	 */
	@TypescriptReference( by="byName", relation="reference", accessor="reference")
	@JsonProperty
	private String reference;

	/**
	 * Left out of JSON, so a freshly read column has this null even when reference holds a name.
	 */
	@TypescriptReference( by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	private RomBusinessItem refObject;

	// No children;

	public RomAssociatedColumn (){
		super();
	}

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
	@JsonProperty
	public String getRegionType() {
		return regionType;
	}

	@Override
	@JsonProperty
	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}

	@Override
	@TypescriptReference( by="byName", relation="reference", accessor="reference")
	@JsonProperty
	public String getReference() {
		return reference;
	}

	/**
	 * Only the name changes; refObject keeps whatever object it held before.
	 */
	@Override
	@TypescriptReference( by="byName", relation="reference", accessor="reference")
	@JsonProperty
	public void setReference(String value) {
		reference = value;
	}

	@Override
	@TypescriptReference( by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return refObject;
	}

	/**
	 * Only the object changes; reference keeps its old name, so callers must keep the two in step.
	 */
	@Override
	@TypescriptReference( by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem value) {
		refObject = value;
	}

}
