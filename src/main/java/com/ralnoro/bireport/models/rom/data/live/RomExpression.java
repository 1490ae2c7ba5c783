/*
 * Models an expression element, tagged "Expression" in JSON, whose only own state is a value
 * string. The field and the getValue/setValue pair are hidden from JSON. The "value" property is
 * therefore read through setValueString and written through getValueString, and both use the same
 * field.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomExpressionInterface;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomExpression.ElementName)
@SuppressWarnings("serial")
public class RomExpression extends RomReportElement implements RomExpressionInterface, RomInternallyReferringInterface {
	public static final String ElementName = "Expression";

	@TypescriptIgnore
	@JsonIgnore
	private String value;

	@Override
	@JsonIgnore
	public String getValue() {
		return value;
	}

	@Override
	@JsonIgnore
	public void setValue(String value) {
		this.value = value;
	}
	@TypescriptIgnore
	@JsonProperty("value")
	public void setValueString(String valueString) {
		this.value = valueString;
	}

	@TypescriptIgnore
	@JsonProperty("value")
	public String getValueString() {
		// Each call loads this bean into a new Expression with a newly created
		// ReportElementDictionary before returning. The string returned is the stored value field
		// unchanged.
		Expression exp = new Expression();
		exp.loadFromRomBean(this, new ReportElementDictionary());
		return value;
	}
    @Override
    public void init() {
        super.init();
    }
}
