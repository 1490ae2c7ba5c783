/*
 * Defines a data item, tagged "GeneratedDataItem", that records a purpose and a root business
 * item. The root is held twice: as a name, which JSON reads and writes under "root", and as a
 * RomBusinessItem object, which JSON ignores. The TypescriptReference annotations pair the two
 * under the relation "root". No setter links them, so changing one leaves the other as it was.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.data.live.RomGeneratedDataItemInterface;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomGeneratedDataItem.ElementName)
@SuppressWarnings("serial")
public class RomGeneratedDataItem extends RomDataItem implements RomGeneratedDataItemInterface {
	public static final String ElementName = "GeneratedDataItem";
	
	@JsonProperty("purpose")
	private String purpose;
	@TypescriptReference(by="byName",relation="root")
	@JsonProperty("root")
	private String root;
	/**
	 * Never filled by JSON reading; only setRootObject assigns it.
	 */
	@TypescriptReference(by="byObject",relation="root")
	@JsonIgnore
	private RomBusinessItem rootObject;

	@Override
	@JsonProperty("purpose")
	public String getPurpose() {
		return purpose;
	}

    @Override
	@JsonProperty("purpose")
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	
	@Override
	@TypescriptReference(by="byName",relation="root")
	@JsonProperty("root")
	public String getRoot() {
		return root;
	}
	
	@Override
	@TypescriptReference(by="byName",relation="root")
	@JsonProperty("root")
	public void setRoot(String root) {
		this.root = root;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="root")
	@JsonIgnore
	public RomBusinessItem getRootObject() {
		return rootObject;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="root")
	@JsonIgnore
	public void setRootObject(RomBusinessItem rootObject) {
		this.rootObject = rootObject;
	}

    @Override
    public void init() {
        super.init();
    }
}
