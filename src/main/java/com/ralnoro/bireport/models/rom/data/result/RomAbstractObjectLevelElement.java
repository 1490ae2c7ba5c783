/*
 * Base for result elements that carry a size and a content key, tagged in JSON through the
 * "@element" property. The size is stored boxed so that it can be absent. Jackson reads and writes
 * the Long form under "size", while the primitive getter and setter are hidden from Jackson and
 * serve callers that want a plain long.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomAbstractObjectLevelElementInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonTypeName(RomAbstractObjectLevelElement.ElementName)

public abstract class RomAbstractObjectLevelElement extends RomReportElement implements RomAbstractObjectLevelElementInterface {
	
	public static final String ElementName="AbstractObjectLevelElement";
	@JsonProperty("size")
	private Long size;
	@JsonProperty("contentKey")
	private String contentKey;
	
	
	@JsonProperty("size")	
	@Override
	public Long getSizeAsLong() {
		return size;
	}
	@JsonProperty("size")
	@Override
	public void setSize(Long size) {
		this.size = size;
	}
		
	/**
	 * Converts through the inherited coerce helper instead of unboxing the field directly, which
	 * in Java would throw when the size is null.
	 */
	@JsonIgnore	
	@Override
	public long getSize() {		
		return coerce(size);
	}
	
	@JsonIgnore
	@Override
	public void setSize(long size) {
		this.size = size;
	}
	
	@JsonProperty("contentKey")
	@Override
	public String getContentKey() {
		return contentKey;
	}
	@JsonProperty("contentKey")
	@Override
	public void setContentKey(String contentKey) {
		this.contentKey = contentKey;
	}
	
	@Override
	public void init() {
		super.init();
	}
	
}
