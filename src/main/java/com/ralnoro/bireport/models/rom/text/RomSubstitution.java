/*
 * Models a substitution element made of a value type, a substitution key and a list of referenced
 * business items, serialized with "@element" "Substitution". The referenced items are kept in two
 * forms: names read from JSON through setVariablesList, and resolved objects set through
 * setVariablesObjectList. When JSON is written, "itemsList" comes from getVariablesNames, which
 * prefers names taken from the resolved objects and falls back to the stored names.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomSubstitutionInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomSubstitution.ElementName)				
public class RomSubstitution extends RomReportElement implements RomSubstitutionInterface, RomInternallyReferringInterface {
	public static final String ElementName    = "Substitution";
	
	@JsonProperty("valueType") 	   private String         valueType;	
	@JsonProperty("valueType") public String         getValueType()       { return valueType; }
	@JsonProperty("valueType") public void           setValueType(String valueType) { this.valueType = valueType; }

	@JsonProperty("substitutionKey")		   private String         substitutionKey;	
	@JsonProperty("substitutionKey") public String         getSubstitutionKey()       { return substitutionKey; }
	@JsonProperty("substitutionKey") public void           setSubstitutionKey(String substitutionKey) { this.substitutionKey = substitutionKey; }
	
	
	/**
	 * Holds the names read from the JSON "itemsList"; the field itself is not serialized.
	 */
	@TypescriptReferenceList(bys="byNames", relation="itemsList", purpose="Default")
	@JsonIgnore                      private List<String>    itemsList; 
	
	/**
	 * Holds the resolved item objects; while it has entries, their names replace itemsList in the
	 * output.
	 */
	@TypescriptReferenceList(bys="byObjects", relation="itemsList", purpose="Default")
	@JsonIgnore	 private List<RomBusinessItemReferentInterface> itemsObjectList;
	
	
	
	@Override   public void init() {
		super.init();
	}
	
	
	@Override @JsonIgnore
	@TypescriptIgnore public List<String>     getVariablesList() { return this.itemsList; }
	
	@TypescriptReferenceList(bys="byNames", relation="itemsList", purpose="Default")
	@JsonProperty("itemsList") public List<String>    getVariablesNames() {
		List<RomBusinessItemReferentInterface> ds = this.getVariablesObjectList();  
		if(! Utils.isEmpty(ds)) { 	
			List<String> names = new ArrayList<String>(); 
			for(RomBusinessItemReferentInterface dd : ds) {
				String name = dd.getName();
				if(name!=null) {
					names.add(name);
				}
			}
			return names;
		} 
		return this.getVariablesList();
	}
	
	@TypescriptReferenceList(bys="byNames", relation="itemsList" )
	@Override  @JsonProperty("itemsList") public void setVariablesList(final List<String> itemsList) { this.itemsList = itemsList; } 
	
	@Override @TypescriptReferenceList(bys="byObjects", relation="itemsList")
	@JsonIgnore public List<RomBusinessItemReferentInterface>  getVariablesObjectList() { return this.itemsObjectList; }
	
	@Override @TypescriptReferenceList(bys="byObjects", relation="itemsList") @JsonIgnore
	public void      setVariablesObjectList(final List<RomBusinessItemReferentInterface> itemsDefinitionList) { this.itemsObjectList = itemsDefinitionList; }
	
	 
}
