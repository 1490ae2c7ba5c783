/*
 * Holds the values of one list parameter of a message as a Jackson-mapped bean, tagged
 * "ListParameter" in the "@element" property. It is the element type of RomMessage's deprecated
 * parameterList, and it carries the project's no-list-collapse and TypeScript-ignore-type
 * annotations.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomListParameterInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomListParameter.ElementName)
@JsonNoListCollapse
@TypescriptIgnoreType
public class RomListParameter extends RomReportElement implements RomListParameterInterface{
	
	public static final String ElementName = "ListParameter";
	
	/**
	 * Package-private, so classes in this package can reach the list directly; it stays null until
	 * it is set or until init runs.
	 */
	@JsonProperty
	List<RomMessageParameterValue>  valueList ;

	public RomListParameter() {
	}

	@JsonProperty
	public List<RomMessageParameterValue> getValueList() {
		return valueList;
	}

	@JsonProperty
	public void setValueList(List<RomMessageParameterValue> valueList) {
		this.valueList = valueList;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.rom.RomReportElement#init()
	 */
	@Override
	public void init() {
		super.init();
		// Keeps a list already delivered by Jackson or a setter and creates an empty one only when
		// none exists.
		if (valueList ==null ){
			valueList = new ArrayList<RomMessageParameterValue>();
		}
	}
}
