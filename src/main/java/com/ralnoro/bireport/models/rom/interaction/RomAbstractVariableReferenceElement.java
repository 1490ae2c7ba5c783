/*
 * Holds a report element's variable references in two forms, name pairs and resolved object
 * references, and shows both to JSON only as one "variables" array of string lists. Reading builds
 * each inner list as [variable] or [variable, level]. Writing parses such lists back into the name
 * form only. Both lists are null until init() fills them with empty lists.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomPromptValueReferenceInterface;
import com.ralnoro.bireport.models.xml.interaction.XMLAbstractVariableReferenceElement;

import java.util.ArrayList;
import java.util.List;

public abstract class RomAbstractVariableReferenceElement extends RomReportElement {
	@TypescriptIgnore
	@JsonIgnore
	private List<RomVariableName> variableList;
	@TypescriptIgnore
	@JsonIgnore
	private List<RomObjectReference> variableObjectList;
	// Resolved object references take precedence over the plain variable names.
	@TypescriptIgnore
	@JsonProperty("variables")
	public List<List<String>> getVariablesStrings() {
		List<List<String>> retList = new ArrayList<List<String>>();
		if(Utils.isNotEmpty(variableObjectList)) {
			for (RomObjectReference objRef:variableObjectList) {
				RomPromptValueReferenceInterface var = objRef.getVariableObject();
				RomPromptValueReferenceInterface lev = objRef.getLevelObject();
				List<String> pair = new ArrayList<String>();
				// The variable object is cast to the uniquely-named interface to read its name, so
				// it must implement that interface or a ClassCastException is thrown.
				pair.add(((RomUniquelyNamedElementInterface)var).getName());
				// For variable "Region" with level "City" the pair is ["Region","City"]; with no
				// level object it is just ["Region"].
				if(lev!=null) {
					pair.add(((RomUniquelyNamedElementInterface)lev).getName());
				}
				retList.add(pair);
			}
		} else if(Utils.isNotEmpty(variableList)) {
			for (RomVariableName variableName : variableList) {
				List<String> pair = new ArrayList<String>();
				pair.add(variableName.getVariable());
				// A level is appended only when Utils reports it non-empty, so a blank level gives
				// a one-element pair.
				if(Utils.isNotEmpty(variableName.getLevel()))
					pair.add(variableName.getLevel());
				retList.add(pair);
			}
		}
		return retList;
	}
	@TypescriptIgnore
	@JsonProperty("variables")
	public void setVariablesStrings(List<List<String>> variables) {
		// init() ensures the name list exists before clear(). Only the name list is rewritten.
		// Because the getter prefers objects, a non-empty object list still hides these incoming
		// names on the next read.
		init();
		variableList.clear();
		for (List<String> namePair : variables) {
			// Empty inner lists are skipped and entries past the second are ignored, so
			// ["A","B","C"] becomes variable A with level B.
			if(namePair.size()>0) {
				RomVariableName vn = (namePair.size()>1)?new RomVariableName(namePair.get(0),namePair.get(1)):new RomVariableName(namePair.get(0));
				variableList.add(vn);
			}
		}
	}
	@TypescriptIgnore
	@JsonIgnore
	public List<RomVariableName> getVariableList() {
		return variableList;
	}
	@TypescriptIgnore
	@JsonIgnore
	public void setVariableList(List<RomVariableName> variableList) {
		this.variableList = variableList;
	}
	@TypescriptIgnore
	@JsonIgnore
	public List<RomObjectReference> getVariableObjectList() {
		return variableObjectList;
	}	
	@TypescriptIgnore
	@JsonIgnore
	public void setVariableObjectList(List<RomObjectReference> variableObjectList) {
		this.variableObjectList = variableObjectList;
	}
	@TypescriptIgnore
	@JsonIgnore
	public String getVariable() {
		return XMLAbstractVariableReferenceElement.makeVariableString(this);
	}
	@TypescriptIgnore
	@JsonIgnore
	public void setVariable(String variable) {
		// Replaces the name list with the parsed one, without calling init() and without touching
		// the object list.
		List<RomVariableName> list = XMLAbstractVariableReferenceElement.makeRomVariableNameList(variable);
		this.variableList = list;	}

	@Override
	public void init() {
		// Only lists that are still null are filled, so calling init() again keeps existing
		// entries.
		super.init();
		if(variableList==null)
			variableList = new ArrayList<RomVariableName>();
		if(variableObjectList==null)
			variableObjectList = new ArrayList<RomObjectReference>();
	}

}
