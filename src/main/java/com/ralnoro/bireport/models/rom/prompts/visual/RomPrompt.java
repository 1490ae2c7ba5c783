/*
 * Models a prompt placed in a report layout: it links to a prompt definition, holds one visual
 * control chosen by its "@element" tag, and carries refresh settings. The definition is held
 * twice, as a name serialized under "ref" and as an object Jackson ignores. Nothing here keeps the
 * two in step, so after JSON reading only the name is set until setDefinitionObject is called. The
 * refresh rate is a nullable Integer with an int view derived by the inherited coerce helper.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomPromptInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;

/**
 * Jackson writes name, label, ref, refresh and refreshRate first, in that order; the type tag is
 * the literal Prompt, the same as ElementName.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Prompt")
@JsonPropertyOrder({"name", "label", "ref", "refresh", "refreshRate"})
@TypescriptCustom(overrideNoop="conditions")
public class RomPrompt extends RomVisualElement implements RomPromptInterface {
	
	/**
	 * The name of this element in ROM XML
	 */
	public static final String ElementName = "Prompt";
	
	@JsonProperty("refreshRate") // Integer 
	private Integer refreshRate;
	
	@JsonProperty("refresh") // String
	private String refresh;
	
	// Declared as the interface, so when reading, Jackson uses its subtype list and the "@element"
	// value to pick the concrete control class.
	@JsonProperty
	private RomPromptVisualEntryInterface promptVisual;
	
	@TypescriptReference(by="byName", relation="ref", purpose="Definition")
	@JsonProperty("ref")
	 private String definitionReference;
	 
	@TypescriptReference(by="byObject", relation="ref", purpose="Definition")
	@JsonIgnore
	 private RomPromptDefinition definitionObject;


	@Override
	@JsonProperty("refreshRate")
	public Integer getRefreshRateAsInteger() {
		return this.refreshRate;
	}
	

	@Override
	@JsonProperty("refreshRate")
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;
	}


	// Ignored by Jackson; returns an int by passing the nullable field to the inherited coerce
	// helper.
	@Override
	@JsonIgnore
	public int getRefreshRate() {
		return coerce(this.refreshRate);
	}
	

	// Autoboxes into the same field the Integer setter writes, so each setter overwrites the
	// other.
	@Override
	@JsonIgnore
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	@Override
	@JsonProperty("refresh")
	public String getRefresh() {
		return refresh;
	}

	@Override
	@JsonProperty("refresh")
	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}
	 
	@Override
    @TypescriptReference (by="byName", relation="ref")
    @JsonProperty("ref")
    public String getDefinitionReference() {
        return this.definitionReference;
    }
    @Override
    @TypescriptReference (by="byName", relation="ref")
    @JsonProperty("ref")
    public void setDefinitionReference(String reference) {this.definitionReference = reference;}

    @Override
    @TypescriptReference (by="byObject", relation="ref")
    @JsonIgnore
    public RomPromptDefinition getDefinitionObject() {
        return this.definitionObject;
    }
    @Override
    @TypescriptReference (by="byObject", relation="ref")
    @JsonIgnore
    public void setDefinitionObject(RomPromptDefinition definitionObject) {this.definitionObject = definitionObject;}
	
	@Override
	@JsonProperty
	public void setPromptVisual(RomPromptVisualEntryInterface promptVisual) { this.promptVisual = promptVisual;}

	@Override
	@JsonProperty
	public RomPromptVisualEntryInterface getPromptVisual() { return promptVisual; }

	@Override
	public void init(){
		super.init();
	}
}
