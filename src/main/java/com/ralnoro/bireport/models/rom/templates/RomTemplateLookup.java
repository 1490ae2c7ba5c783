/*
 * Report element that points a template at a row position and at up to three other report items: a
 * visual element, a prompt definition and a data item. Each reference is kept twice, as a name
 * that Jackson reads and writes and as an object field that Jackson ignores, so after
 * deserialization only the names are filled and the objects stay null until their setters are
 * called. Row and row index are held as nullable Long values with primitive accessors beside them.
 */
package com.ralnoro.bireport.models.rom.templates;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.templates.RomTemplateLookupInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTemplateLookup.ElementName)
public class RomTemplateLookup extends RomReportElement implements RomTemplateLookupInterface, RomInternallyReferringInterface {
	
	public static final String ElementName = "TemplateLookup";
	
	@Override
	public void init() {

		super.init();
	}

	/**
	 * Boxed so that an absent "row" in JSON stays null rather than becoming 0; the same holds for
	 * rowIndex.
	 */
	@JsonProperty("row")
	private Long row;
	@JsonProperty("rowIndex")
	private Long rowIndex;
	@TypescriptReference(by="byName", relation="element", purpose="Element")
	@JsonProperty("element")
	private String element;
	/**
	 * Resolved counterpart of element; it is never written to JSON, so changing the name does not
	 * update this object or the reverse, and whoever sets them must keep the two in step.
	 */
	@TypescriptReference(by="byObject", relation="element", purpose="Element")
	@JsonIgnore
	private RomVisualElement elementObject;
	@TypescriptReference(by="byName", relation="prompt", purpose="Definition")
	@JsonProperty("prompt")
	private String prompt;
	@TypescriptReference(by="byObject", relation="prompt", purpose="Definition")
	@JsonIgnore
	private RomPromptDefinition promptObject;
	@TypescriptReference(by="byName", relation="dataItem", purpose="Data")
	@JsonProperty("dataItem")
	private String dataItem;
	@TypescriptReference(by="byObject", relation="dataItem", purpose="Data")
	@JsonIgnore
	private RomBusinessItem dataItemObject;
	/**
	 * Plain string with no object counterpart here, unlike element, prompt and dataItem.
	 */
	@JsonProperty("rowVariable")
	private String rowVariable;
	
	/**
	 * Primitive view for callers; the null case is handed to the coerce helper, so what an unset
	 * row returns depends on that helper, not on this class.
	 */
	@Override
	@JsonIgnore
	public long getRow(){
		return coerce(row);
	}
	@Override
	@JsonProperty("row") 
	public Long getRowAsLong() {
		return row;
	}
	/**
	 * Kept out of JSON so that Jackson binds only the Long overload; the long argument is
	 * autoboxed and so can never clear the field to null.
	 */
	@Override
	@JsonIgnore
	public void setRow(long row){
		this.row =row;
	}
	@Override
	@JsonProperty("row")
	public void setRow(Long row){
		this.row = row;
	}
	
	@Override
	@JsonIgnore
	public long getRowIndex(){
		return coerce(rowIndex);
	}
	@Override
	@JsonProperty("rowIndex") 
	public Long getRowIndexAsLong() {
		return rowIndex;
	}
	@Override
	@JsonIgnore
	public void setRowIndex(long rowIndex){
		this.rowIndex =rowIndex;
	}
	@Override
	@JsonProperty("rowIndex")
	public void setRowIndex(Long rowIndex){
		this.rowIndex = rowIndex;
	}
	
	@Override
	@TypescriptReference(by="byName", relation="element")
	@JsonProperty("element")
	public String getElement(){
		return this.element;
	}
	@Override
	@TypescriptReference(by="byName", relation="element")
	@JsonProperty("element")
	public void setElement(String element){
		this.element = element;
	}
	
	@Override
	@TypescriptReference(by="byObject", relation="element")
	@JsonIgnore
	public RomVisualElement getElementObject(){
		return this.elementObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="element")
	@JsonIgnore
	public void setElementObject(RomVisualElement elementObject){
		this.elementObject = elementObject;
	}	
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
	@Override
	@TypescriptReference(by="byName", relation="dataItem")
	@JsonProperty("dataItem")
	public String getDataItem(){
		return this.dataItem;
	}
	@Override
	@TypescriptReference(by="byName", relation="dataItem")
	@JsonProperty("dataItem")
	public void setDataItem(String dataItem){
		this.dataItem = dataItem;
	}
	
	@Override
	@TypescriptReference(by="byObject", relation="dataItem")
	@JsonIgnore
	public RomBusinessItem getDataItemObject(){
		return this.dataItemObject;
	}
	/**
	 * Sets only the object; getDataItem keeps returning the earlier name, and only that name is
	 * serialized.
	 */
	@Override
	@TypescriptReference(by="byObject", relation="dataItem")
	@JsonIgnore
	public void setDataItemObject(RomBusinessItem dataItemObject){
		this.dataItemObject = dataItemObject;
	}
	@Override
	@JsonProperty("rowVariable")
	public String getRowVariable(){
		return this.rowVariable;
	}
	@Override
	@JsonProperty("rowVariable")
	public void setRowVariable(String rowVariable){
		this.rowVariable = rowVariable;
	}
}
