/*
 * Provides the abstract base for filter items, adding a name, label, optional expression, a
 * nullable systemGenerated flag and editor properties to RomBusinessItem. Setting a non-null name
 * also sets the inherited reference. Editor properties appear in JSON only as a list under
 * "editorProperties", and a holder object is created when such a list arrives. The class fixes the
 * JSON order of name, reference, type and value first.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomFilterItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;

import java.util.List;

@JsonPropertyOrder({"name","reference","type","value"})
@SuppressWarnings("serial")
public abstract class RomFilterItem extends RomBusinessItem implements RomFilterItemInterface,RomBusinessItemsContentInterface, RomBusinessItemReferentInterface, RomLabeledElementInterface {
	@JsonProperty("systemGenerated")
	private Boolean systemGenerated;
	@JsonProperty
	private String name;
	@JsonProperty
	private String label;
	@JsonProperty
	private RomExpression expression;
	
	@JsonIgnore
	private RomEditorProperties editorProperties;

	@Override
	@JsonIgnore
	public boolean isSystemGenerated() {
		// Gives callers a primitive result by passing the nullable field through coerce. The boxed
		// getter below keeps null distinct so JSON can carry an absent flag.
		return coerce(systemGenerated);
	}

	@Override
	@JsonProperty("systemGenerated")
	public Boolean isSystemGeneratedAsBoolean() {
		return systemGenerated;
	}

	@Override
	@JsonProperty("systemGenerated")
	public void setSystemGenerated(Boolean systemGenerated) {
		this.systemGenerated = systemGenerated;
	}
	
	@JsonIgnore
	public RomEditorProperties getEditorProperties() {
		return editorProperties;
	}
    @JsonIgnore
    public void setEditorProperties(RomEditorProperties editorProperties) {
        this.editorProperties = editorProperties;
    }
	@JsonProperty("editorProperties")
	public List<RomEditorProperty> getEditorPropertyList() {
		// Yields null rather than an empty list when no editor properties holder exists.
		if (editorProperties != null) {
			return editorProperties.getEditorPropertyList();
		}
		return null;
	}
	@JsonProperty("editorProperties")
	public void setEditorPropertyList(List<RomEditorProperty> propertyList) {
		// The holder is created on first write so a deserialized list always has an object to live
		// in.
		if (editorProperties == null) {
			editorProperties = new RomEditorProperties();
		}
		editorProperties.setEditorPropertyList(propertyList);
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
	@JsonProperty
    public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		// A null name leaves the reference untouched. For example, setName("x") and then
		// setName(null) give name null but reference "x".
		if (name != null) {
			setReference(name);
		}
		this.name = name;
	}
	@Override
	@JsonProperty
	public RomExpression getExpression() {
		return expression;
	}
	@Override
	@JsonProperty
	public void setExpression(RomExpression expression) {
		this.expression = expression;
	}

    @Override
    public void init() {
        super.init();
    }
}
