/*
 * Holds one navigation step as a single expression string. Jackson reaches that string only
 * through the getExpressionString and setExpressionString pair, which forward to the plain
 * accessors.
 */
package com.ralnoro.bireport.models.rom.data.live.navigation;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.navigation.RomStepInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Step")
public class RomStep extends RomReportElement implements RomStepInterface, RomInternallyReferringInterface {
	public static final String ElementName = "Step";

	@JsonIgnore
	private String expression;

	@Override
	@JsonIgnore
	public String getExpression() {
		return this.expression;
	}

	@Override
	@JsonIgnore
	public void setExpression(String v) {
		this.expression = v;

	}

	// JSON accessors for the "expression" property
	@TypescriptIgnore
	@JsonProperty("expression")
	public String getExpressionString() {
		// Goes through getExpression rather than the field, so an override of getExpression also
		// changes what is serialized.
		return this.getExpression();
	}

	@TypescriptIgnore
	@JsonProperty("expression")
	public void setExpressionString(String v) {
		// Goes through setExpression, so a value read from JSON takes the same path as one set in
		// code.
		this.setExpression(v);
	}

	@Override
	public void init() {
		super.init();
	}
}
