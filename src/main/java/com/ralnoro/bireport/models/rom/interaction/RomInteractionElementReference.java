/*
 * Holds one reference from an interaction to a visual element, together with its purpose, style
 * targets, a result definition and a data item. Each referenced thing is kept twice: once as a
 * name string that Jackson writes as "ref", "resultDefinition" or "data", and once as an object
 * field marked JsonIgnore. JSON therefore carries names only, and the object side stays null after
 * reading until a setter fills it in. The TypescriptReference annotations pair each byName member
 * with its byObject partner through the shared relation value. The "@element" property selects
 * this class under the name "InteractionElementReference".
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.iface.interaction.RomInteractionElementReferenceInterface;

import java.util.List;

/**
 * A reference to an element within an interaction.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("InteractionElementReference")
@TypescriptCustom(customReferences = "variables")
public class RomInteractionElementReference extends RomAbstractVariableReferenceElement
		implements RomInteractionElementReferenceInterface, RomInternallyReferringInterface, RomAbstractVariableReferenceElementInterface {

	/**
	 * Equals the JsonTypeName value on the class; the two should change together so the type name
	 * in JSON and this constant stay in step.
	 */
	public static final String ElementName = "InteractionElementReference";

	/*
	 * ================================================================================ INSTANCE DATA
	 * ================================================================================
	 */

	@JsonProperty
	private String purpose;

	/**
	 * Written to JSON as "styleTargets" rather than under the field name; init does not default
	 * it, so it is null when the property is absent from the input.
	 */
	@JsonProperty("styleTargets")
	private List<RomStyleTarget> styleTargetList;

	/**
	 * Name side of the "resultDefinition" relation; its object partner resultDefinitionObject is
	 * JsonIgnore, so only this string survives a JSON round trip.
	 */
	@TypescriptReference(by = "byName", relation = "resultDefinition")
	@JsonProperty("resultDefinition")
	private String resultDefinition;

	/*
	 * ================================================================================ JSON-TRANSIENT DATA
	 * ================================================================================
	 */

	/** TypeScript */
	@TypescriptReference(by = "byObject", relation = "resultDefinition")
	@JsonIgnore
	private RomDataDefinition resultDefinitionObject;

	/**
	 * Serialized as "ref"; the paired elementObject is not written, so after deserialization only
	 * this name is known.
	 */
	@TypescriptReference(by = "byName", relation = "ref", purpose = "Element")
	@JsonProperty("ref")
	private String elementName;

	/** TypeScript */
	@TypescriptReference(by = "byObject", relation = "ref", purpose = "Element")
	@JsonIgnore
	private RomVisualElement elementObject;

	@Override
	@JsonProperty("styleTargets")
	public List<RomStyleTarget> getStyleTargetList() {
		return styleTargetList;
	}

	@Override
	@JsonProperty("styleTargets")
	public void setStyleTargetList(List<RomStyleTarget> styleTargetList) {
		this.styleTargetList = styleTargetList;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "resultDefinition")
	@JsonProperty("resultDefinition")
	public String getResultDefinition() {
		return resultDefinition;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "resultDefinition")
	@JsonProperty("resultDefinition")
	public void setResultDefinition(String resultDefinition) {
		this.resultDefinition = resultDefinition;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "resultDefinition")
	@JsonIgnore
	public RomDataDefinition getResultDefinitionObject() {
		return resultDefinitionObject;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "resultDefinition")
	@JsonIgnore
	public void setResultDefinitionObject(RomDataDefinition resultDefinitionObject) {
		// Setting the object does not touch resultDefinition; the name and object fields are
		// independent, and callers must keep them consistent themselves.
		this.resultDefinitionObject = resultDefinitionObject;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	public String getElementName() {
		return elementName;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	public RomVisualElement getElementObject() {
		return elementObject;
	}

	/**
	 * TypeScript
	 */
	@Override
	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	public void setElementObject(RomVisualElement elementObject) {
		// Like the other object setters, this leaves elementName unchanged.
		this.elementObject = elementObject;
	}

	/**
	 * TypeScript
	 */
	@TypescriptIgnore
	@JsonIgnore
	private RomDataDefinitionOrResultInterface dataObject;

	/**
	 * Serialized as "data" but excluded from TypeScript, unlike the name fields above; its object
	 * partner dataObject is typed as RomDataDefinitionOrResultInterface, so it can hold either
	 * kind.
	 */
	@TypescriptIgnore
	@JsonProperty
	private String data;

	@Override
	@JsonProperty
	public String getPurpose() {
		return purpose;
	}

	@Override
	@JsonProperty
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@Override
	@TypescriptIgnore
	@JsonProperty
	public String getData() {
		return data;
	}

	@Override
	@TypescriptIgnore
	@JsonProperty
	public void setData(String data) {
		this.data = data;
	}

	@Override
	@TypescriptIgnore
	@JsonIgnore
	public RomDataDefinitionOrResultInterface getDataObject() {
		return dataObject;
	}

	@Override
	@JsonIgnore
	@TypescriptIgnore
	public void setDataObject(RomDataDefinitionOrResultInterface dataObject) {
		// Does not update data, so the string and the object can refer to different things if only
		// one is set.
		this.dataObject = dataObject;
	}

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Adds nothing beyond the base initialization; styleTargetList is not defaulted here and
		// can remain null.
		super.init();
	}

}
