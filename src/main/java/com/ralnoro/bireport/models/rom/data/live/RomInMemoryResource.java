/*
 * Describes an element tagged "InMemoryResource" that names a resource by the string resourceName
 * and carries a display label, both plain JSON properties stored exactly as set. It holds no
 * object references, and init adds nothing beyond the superclass initialization.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomInMemoryResourceInterface;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomInMemoryResource.ElementName)
@SuppressWarnings("serial")
public class RomInMemoryResource extends RomReportElement implements RomInMemoryResourceInterface {
	public static final String ElementName = "InMemoryResource";
	
	/**
	 * Nothing here checks this name against other elements, so an unknown or null name is kept and
	 * serialized as is.
	 */
	@JsonProperty
	private String resourceName;
	@JsonProperty
	private String label;

	@Override
	@JsonProperty
	public String getResourceName() {
		return resourceName;
	}
	@Override
	@JsonProperty
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	@Override
	@JsonProperty
	public String getLabel() {
		return label;
	}
	@Override
	@JsonProperty
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public void init() {
		super.init();
	}

}
