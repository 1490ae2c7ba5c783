/*
 * Span that adds references to other report items, a key and substitutions, serialized under the
 * type name "DynamicSpan". It names up to three sources, a result definition, a variable and a
 * prompt, each kept both as a name that goes to JSON and as an object that Jackson skips, so
 * deserialization fills only the names. Substitutions are held in a RomSubstitutions wrapper and
 * exposed to JSON as a plain "substitutions" list.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomDynamicSpanInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDynamicSpan.ElementName)
public class RomDynamicSpan extends RomSpan implements RomDynamicSpanInterface, RomInternallyReferringInterface {
	
	public static final String ElementName = "DynamicSpan";

	@Override
	public void init() {
		super.init();
	}

	/**
	 * Free string carried through JSON as is, with no resolved object beside it.
	 */
	@JsonProperty("metadataSource")
	private String metadataSource;
	@Override
	@JsonProperty("metadataSource")
	public String getMetadataSource(){
		return this.metadataSource;
	}
	@Override
	@JsonProperty("metadataSource")
	public void setMetadataSource(String metadataSource){
		this.metadataSource = metadataSource;
	}
	@TypescriptReference(by="byName", relation="resultDefinition")
	@JsonProperty("resultDefinition")
	private String resultDefinition;
	@Override
	@TypescriptReference(by="byName", relation="resultDefinition")
	@JsonProperty("resultDefinition")
	public String getResultDefinition(){
		return this.resultDefinition;
	}
	@Override
	@TypescriptReference(by="byName", relation="resultDefinition")
	@JsonProperty("resultDefinition")
	public void setResultDefinition(String resultDefinition){
		this.resultDefinition = resultDefinition;
	}
	/**
	 * Resolved counterpart of resultDefinition; setting the name does not change it, nor the
	 * reverse, so both must be set together when a reference changes.
	 */
	@TypescriptReference(by="byObject", relation="resultDefinition")
	@JsonIgnore
	private RomResultDefinition resultDefinitionObject;
	@Override
	@TypescriptReference(by="byObject", relation="resultDefinition")
	@JsonIgnore
	public RomResultDefinition getResultDefinitionObject(){
		return this.resultDefinitionObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="resultDefinition")
	@JsonIgnore
	public void setResultDefinitionObject(RomResultDefinition resultDefinitionObject){
		this.resultDefinitionObject = resultDefinitionObject;
	}
	@TypescriptReference(by="byName", relation="variable")
	@JsonProperty("variable")
	private String variable;
	@Override
	@TypescriptReference(by="byName", relation="variable")
	@JsonProperty("variable")
	public String getVariable(){
		return this.variable;
	}
	@Override
	@TypescriptReference(by="byName", relation="variable")
	@JsonProperty("variable")
	public void setVariable(String variable){
		this.variable = variable;
	}
	/**
	 * Typed by RomBusinessItemOrPromptDefinitionInterface rather than a class, so any
	 * implementation of it can be stored; it is the resolved counterpart of variable.
	 */
	@TypescriptReference(by="byObject", relation="variable")
	@JsonIgnore
	private RomBusinessItemOrPromptDefinitionInterface variableObject;
	@Override
	@TypescriptReference(by="byObject", relation="variable")
	@JsonIgnore
	public RomBusinessItemOrPromptDefinitionInterface getVariableObject(){
		return this.variableObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="variable")
	@JsonIgnore
	public void setVariableObject(RomBusinessItemOrPromptDefinitionInterface variableObject){
		this.variableObject = variableObject;
	}
	@TypescriptReference(by="byName", relation="prompt")
	@JsonProperty("prompt")
	private String prompt;
	@Override
	@TypescriptReference(by="byName", relation="prompt")
	@JsonProperty("prompt")
	public String getPrompt(){
		return this.prompt;
	}
	@Override
	@TypescriptReference(by="byName", relation="prompt")
	@JsonProperty("prompt")
	public void setPrompt(String prompt){
		this.prompt = prompt;
	}
	/**
	 * Resolved counterpart of prompt, also absent from JSON; getPrompt keeps returning the name
	 * whatever object is set here.
	 */
	@TypescriptReference(by="byObject", relation="prompt")
	@JsonIgnore
	private RomPromptDefinition promptObject;
	@Override
	@TypescriptReference(by="byObject", relation="prompt")
	@JsonIgnore
	public RomPromptDefinition getPromptObject(){
		return this.promptObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="prompt")
	@JsonIgnore
	public void setPromptObject(RomPromptDefinition promptObject){
		this.promptObject = promptObject;
	}
	/**
	 * Serialized as is; this class places no rule on its value or its uniqueness.
	 */
	@JsonProperty("dynamicSpanKey")
	private String dynamicSpanKey;
	@Override
	@JsonProperty("dynamicSpanKey")
	public String getDynamicSpanKey(){
		return this.dynamicSpanKey;
	}
	@Override
	@JsonProperty("dynamicSpanKey")
	public void setDynamicSpanKey(String dynamicSpanKey){
		this.dynamicSpanKey = dynamicSpanKey;
	}
	/**
	 * Wrapper behind the substitutions list; Jackson ignores it and uses getSubstitutionList and
	 * setSubstitutionList instead.
	 */
	@JsonIgnore
	private RomSubstitutions substitutions;
	@Override
	@JsonIgnore
	public RomSubstitutions getSubstitutions(){
		return this.substitutions;
	}
	/**
	 * Replacing the wrapper also replaces what the JSON substitutions list shows.
	 */
	@Override
	@JsonIgnore
	public void setSubstitutions(RomSubstitutions substitutions){
		this.substitutions = substitutions;
	}
	@JsonProperty("substitutions")
	public List<RomSubstitution> getSubstitutionList(){
		// Without a wrapper there is nothing to return, so null is written instead of an empty
		// array.
		if(substitutions!=null) {
			return substitutions.getSubstitutionList();
		}
		return null;
		
	}
	@JsonProperty("substitutions")
	public void setSubstitutionList(List<RomSubstitution> substitutionList){
		// Creates the wrapper on first use, even for a null list, so reading "substitutions": null
		// leaves a wrapper whose list is null; init is not called on the new wrapper.
		if(substitutions==null) {
			substitutions = new RomSubstitutions();
		}
		substitutions.setSubstitutionList(substitutionList);
	}
}
