/*
 * Describes a report prompt: its name, label, display flags, formatting, constraint, default value
 * and its links to data, label, value, measure, min and max items. Each link is kept twice, as a
 * name string that Jackson reads and writes and as an object reference that Jackson ignores. After
 * deserialization only the names are set, and the object fields stay null until their setters are
 * called. Result definition links are held by a delegate, and flags are stored as nullable
 * Booleans. Those flags are read through primitive getters that apply a default. Two different
 * default-value types share one JSON property, routed by a getter/setter pair that prefers the
 * newer type.
 */
package com.ralnoro.bireport.models.rom.prompts;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegate;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomPromptValueReferenceInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.RomPromptDefinitionDefaultValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.RomPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

@SuppressFBWarnings("SE_BAD_FIELD")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomPromptDefinition.ElementName)
@JsonPropertyOrder(
{ "name", "label", "data", "format", "parameter", "hidden", "fixed", "labelItem", "minVariable", "maxVariable", "labelFormatted", "valueFormatted", "DefaultValue", "constraint" })
public class RomPromptDefinition extends RomReportElement
		implements RomPromptDefinitionInterface,
		           RomUniquelyNamedElementInterface,
		           RomPromptValueReferenceInterface,
				   RomInternallyReferringInterface,
				   RomBusinessItemOrResultItemInterface,
				   RomResultDefinitionDelegateInterface,
				   RomReferenceValueContentsInterface,
				   RomBusinessItemOrPromptDefinitionInterface
{
	static public final String ElementName = "PromptDefinition";

	// Owns both the name list and the object list of result definitions; the four resultDefinition
	// accessors below only forward to it.
	@JsonIgnore
	private RomResultDefinitionDelegate resultDefinitionDelegate=new RomResultDefinitionDelegate();

	/**
	 * Unused field carrying the by-name resultDefinitionList reference annotation.
	 */
	@TypescriptReferenceList(bys="byNames",relation="resultDefinitionList",purpose="Result")
	private List<String> dummyRresultDefinitionList;

	/**
	 * Unused field carrying the by-object resultDefinitionList reference annotation.
	 */
	@TypescriptReferenceList(bys="byObjects",relation="resultDefinitionList",purpose="Result")
	private List<RomResultDefinition> dummyResultDefinitionObjectList;

	// Each flag has a primitive getter with a default and an explicit nullable Boolean getter/setter for json
	@JsonProperty("fixed")
	private Boolean fixed;

	@JsonProperty("hidden")
	private Boolean hidden;

	@JsonProperty("labelFormatted")
	private Boolean labelFormatted;

	@JsonProperty("valueFormatted")
	private Boolean valueFormatted;

	@JsonProperty("parameter")
	private Boolean parameter;

	// Name form of the reference; the matching object field below is not serialized, so a JSON
	// round trip keeps only this string.
	@TypescriptReference(by="byName",relation="measureVariable")
	@JsonProperty("measureVariable")
	private String measureVariable;

	@TypescriptReference(by="byObject",relation="measureVariable")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface measureVariableObject;

	@TypescriptReference(by="byName",relation="minVariable")
	@JsonProperty("minVariable")
	private String minVariable; // reference RomBusinessItemOrResultItemInterface

	@TypescriptReference(by="byObject",relation="minVariable")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface minVariableObject;

	@TypescriptReference(by="byName",relation="maxVariable")
	@JsonProperty("maxVariable")
	private String maxVariable; // reference RomBusinessItemOrResultItemInterface

	@TypescriptReference(by="byObject",relation="maxVariable")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface maxVariableObject;

	// Serialized as "name"; together with the unique-name interface this is the key other elements
	// can use to refer to this prompt.
	@JsonProperty
	private String name;

	@JsonProperty
	private String label;

	@JsonProperty
	private String format = null;

	@JsonProperty
	private RomAbstractPromptConstraint constraint;

	@TypescriptReference(by="byName",relation="data",purpose="Data")
	@JsonProperty
	private String data;

	@TypescriptReference(by="byObject",relation="data",purpose="Data")
	@JsonIgnore
	private RomDataDefinitionOrResultInterface dataObject;

	@TypescriptReference(by="byName",relation="labelItem",purpose="Label")
	@JsonProperty
	private String labelItem;

	@TypescriptReference(by="byObject",relation="labelItem",purpose="Label")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface labelItemObject;

	@TypescriptReference(by="byName",relation="valueItem",purpose="Value")
	@JsonProperty
	private String valueItem;

	@TypescriptReference(by="byObject",relation="valueItem",purpose="Value")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface valueItemObject;

	// Neither default-value field is serialized directly; both travel through the single
	// "defaultValue" property handled by getDefaultValueForJackson and setDefaultValueForJackson.
	@JsonIgnore
	private RomDefaultValue r10DefaultValue;

	@JsonIgnore
	private com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue defaultValue;

	// The JSON key "resultDefinitionList" comes from these accessors rather than from a field, so
	// the delegate's list is what gets written and read.
	@Override
	@TypescriptReferenceList(bys="byNames",relation="resultDefinitionList",purpose="Result")
	@JsonProperty("resultDefinitionList")
	public List<String> getResultDefinitionList() {
		return resultDefinitionDelegate.getResultDefinitionList();
	}

	@Override
	@TypescriptReferenceList(bys="byNames",relation="resultDefinitionList",purpose="Result")
	@JsonProperty("resultDefinitionList")
	public void setResultDefinitionList(List<String> visualElementList) {
		resultDefinitionDelegate.setResultDefinitionList(visualElementList);
	}

	@Override
	@TypescriptReferenceList(bys="byObjects",relation="resultDefinitionList",purpose="Result")
	@JsonIgnore
	public List<RomResultDefinition> getResultDefinitionObjectList() {
		return resultDefinitionDelegate.getResultDefinitionObjectList();
	}

	@Override
	@TypescriptReferenceList(bys="byObjects",relation="resultDefinitionList",purpose="Result")
	@JsonIgnore
	public void setResultDefinitionObjectList(
			List<RomResultDefinition> visualElementObjectList) {
		resultDefinitionDelegate.setResultDefinitionObjectList(visualElementObjectList);
	}

	@Override
	@JsonIgnore
	public boolean isFixed()
	{
		// Collapses an unset flag to a primitive through coerce, so callers get a boolean even
		// when the JSON had no "fixed" property.
		return coerce(fixed);
	}
	
	// Returns the raw Boolean, possibly null, so an unset flag serializes as null instead of a
	// defaulted value.
	@Override
	@JsonProperty("fixed")
	public Boolean isFixedAsBoolean()
	{
		return fixed;
	}

	@Override
	@JsonProperty("fixed")
	public void setFixed(Boolean fixed) {
		this.fixed = fixed;

	}

	@Override
	@JsonIgnore
	public boolean isHidden()
	{
		return coerce(hidden);
	}
	
	@Override
	@JsonProperty("hidden")
	public Boolean isHiddenAsBoolean()
	{
		return hidden;
	}
	
	@Override
	@JsonProperty("hidden")
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	@JsonIgnore
	public boolean isLabelFormatted()
	{
		// Unlike the other flags, this one passes true as the default, so a prompt with no
		// "labelFormatted" in its JSON reports formatted labels.
		return coerce(labelFormatted, true);
	}
	
	@Override
	@JsonProperty("labelFormatted")
	public Boolean isLabelFormattedAsBoolean()
	{
		return labelFormatted;
	}
	
	@Override
	@JsonProperty("labelFormatted")
	public void setLabelFormatted(Boolean labelFormatted) {
		this.labelFormatted = labelFormatted;
	}

	@Override
	@JsonIgnore
	public boolean isValueFormatted()
	{
		// Uses the single-argument coerce like fixed, hidden and parameter, so its unset default
		// differs from labelFormatted's explicit true.
		return coerce(valueFormatted);
	}
	
	@Override
	@JsonProperty("valueFormatted")
	public Boolean isValueFormattedAsBoolean()
	{
		return valueFormatted;
	}
	
	@Override
	@JsonProperty("valueFormatted")
	public void setValueFormatted(Boolean valueFormatted) {
		this.valueFormatted = valueFormatted;
	}

	@Override
	@JsonIgnore
	public boolean isParameter() {
		return coerce(parameter);
	}
	@Override
	@JsonProperty("parameter")
	public Boolean isParameterAsBoolean()
	{
		return parameter;
	}

	@Override
	@JsonProperty("parameter")
	public void setParameter(Boolean parameter) {
		this.parameter = parameter;
	}

	// Name side of the measure reference; setting it does not update measureVariableObject, and
	// the two must be kept in step by the caller.
	@Override
	@TypescriptReference(by="byName",relation="measureVariable")
	@JsonProperty("measureVariable")
	public String getMeasureVariable() {
		return measureVariable;
	}

	@Override
	@TypescriptReference(by="byName",relation="measureVariable")
	@JsonProperty("measureVariable")
	public void setMeasureVariable(String measureVariable) {
		this.measureVariable = measureVariable;
	}

	@Override
	@TypescriptReference(by="byObject",relation="measureVariable")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getMeasureVariableObject()
	{
		return measureVariableObject;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="measureVariable")
	@JsonIgnore
	public void setMeasureVariableObject(RomBusinessItemOrResultItemInterface measureVariableObject)
	{
		this.measureVariableObject=measureVariableObject;
	}

	// Min and max references follow the same name/object pairing as the measure reference, each
	// with its own independently set object field.
	@Override
	@TypescriptReference(by="byName",relation="minVariable")
	@JsonProperty("minVariable")
	public String getMinVariable() {
		return minVariable;
	}

	@Override
	@TypescriptReference(by="byName",relation="minVariable")
	@JsonProperty("minVariable")
	public void setMinVariable(String minVariable) {
		this.minVariable = minVariable;
	}

	@Override
	@TypescriptReference(by="byObject",relation="minVariable")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getMinVariableObject()
	{
		return minVariableObject;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="minVariable")
	@JsonIgnore
	public void setMinVariableObject(RomBusinessItemOrResultItemInterface minVariableObject)
	{
		this.minVariableObject=minVariableObject;
	}
	
	@Override
	@TypescriptReference(by="byName",relation="maxVariable")
	@JsonProperty("maxVariable")
	public String getMaxVariable() {
		return maxVariable;
	}

	@Override
	@TypescriptReference(by="byName",relation="maxVariable")
	@JsonProperty("maxVariable")
	public void setMaxVariable(String maxVariable) {
		this.maxVariable = maxVariable;
	}

	@Override
	@TypescriptReference(by="byObject",relation="maxVariable")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getMaxVariableObject()
	{
		return maxVariableObject;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="maxVariable")
	@JsonIgnore
	public void setMaxVariableObject(RomBusinessItemOrResultItemInterface maxVariableObject)
	{
		this.maxVariableObject=maxVariableObject;
	}

	@Override
	@JsonProperty
	public String getFormat() {
		return format;
	}

	@Override
	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	// The accessors list on this name getter is carried only as annotation data; the getter itself
	// just returns the stored string.
	@Override
	@TypescriptReference(by="byName",relation="data",purpose="Data",accessors={"name","ref"})
	@JsonProperty
	public String getData() {
		return data;
	}

	@Override
	@TypescriptReference(by="byName",relation="data",purpose="Data")
	@JsonProperty
	public void setData(String data) {
		this.data = data;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="data",purpose="Data")
	@JsonIgnore
	public RomDataDefinitionOrResultInterface getDataObject()
	{
		return this.dataObject;
	}

	@Override
	@TypescriptReference(by="byObject",relation="data",purpose="Data")
	@JsonIgnore
	public void setDataObject(RomDataDefinitionOrResultInterface dataObject)
	{
		this.dataObject = dataObject;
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
	@TypescriptReference(by="byObject",relation="labelItem",purpose="Label")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getLabelItemObject()
	{
		return this.labelItemObject;
	}

	@Override
	@TypescriptReference(by="byObject",relation="labelItem",purpose="Label")
	@JsonIgnore
	public void setLabelItemObject(RomBusinessItemOrResultItemInterface labelItemObject) {
		this.labelItemObject = labelItemObject;
	}

	// Same pairing for the label item: the string is what JSON carries, and labelItemObject must
	// be set separately.
	@Override
	@TypescriptReference(by="byName",relation="labelItem",accessors={"name","varname"})
	@JsonProperty
	public String getLabelItem() {
		return this.labelItem;
	}

	@Override
	@TypescriptReference(by="byName",relation="labelItem",purpose="Label")
	@JsonProperty
	public void setLabelItem(String labelItem) {
		this.labelItem = labelItem;
	}

	@Override
	@TypescriptReference(by="byObject",relation="valueItem")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getValueItemObject()
	{
		return valueItemObject;
	}
	
	@Override
	@TypescriptReference(by="byObject",relation="valueItem")
	@JsonIgnore
	public void setValueItemObject(RomBusinessItemOrResultItemInterface valueItemObject)
	{
		this.valueItemObject=valueItemObject;
	}

	@Override
	@TypescriptReference(by="byName",relation="valueItem",purpose="Value",accessors={"name","varname"})
	@JsonProperty
	public String getValueItem() {
		return valueItem;
	}

	@Override
	@TypescriptReference(by="byName",relation="valueItem")
	@JsonProperty
	public void setValueItem(String valueItem)
	{
		this.valueItem = valueItem;
	}

	// The constraint is serialized as a whole object, unlike the item links, which are written by
	// name only.
	@Override
	@JsonProperty
	public RomAbstractPromptConstraint getConstraint() {
		return constraint;
	}

	@Override
	@JsonProperty
	public void setConstraint(RomAbstractPromptConstraint constraint) {
		this.constraint = constraint;
	}

	// Plain access to the older default-value type; it bypasses the preference rule applied when
	// serializing.
	@JsonIgnore
	public RomDefaultValue getR10DefaultValue() {
		return r10DefaultValue;
	}

	@JsonIgnore
	public void setR10defaultValue(RomDefaultValue r10defaultValue) {
		this.r10DefaultValue = r10defaultValue;
	}

	@Override
	@JsonIgnore
	public com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue getDefaultValue() {
		return defaultValue;
	}

	@Override
	@JsonIgnore
	public void setDefaultValue(
			com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue defaultValue) {
		this.defaultValue = defaultValue;
	}

	// Prefers the newer type: if both fields are set only defaultValue is written, and if neither
	// is set the property is null.
	@JsonProperty("defaultValue")
	public RomPromptDefinitionDefaultValueInterface getDefaultValueForJackson()
	{
		if(defaultValue!=null)
		{
			return defaultValue;
		}
		else
		{
			return r10DefaultValue;
		}
	}
	@JsonProperty("defaultValue")
	public void setDefaultValueForJackson(RomPromptDefinitionDefaultValueInterface someDefaultValue)
	{
		// Dispatches on the runtime type, so null takes the else branch and clears r10DefaultValue
		// while leaving defaultValue as it was. Any implementation of the interface that is
		// neither type fails the cast with a ClassCastException.
		if(someDefaultValue instanceof com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue)
			{defaultValue=(com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue) someDefaultValue;}
		else
			{r10DefaultValue=(RomDefaultValue) someDefaultValue;}
	}

	@Override
	public void init()
	{
		super.init();
	}
}
