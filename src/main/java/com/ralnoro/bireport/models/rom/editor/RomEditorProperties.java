/*
 * Report element that gathers RomEditorProperty entries under the JSON type name EditorProperties,
 * written in the "@element" property. The list carries @JsonIgnore on its field and on both
 * accessors, so Jackson's default property handling neither reads nor writes it under its own
 * name.
 */
package com.ralnoro.bireport.models.rom.editor;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "EditorProperties")
@JsonListCollapse
public class RomEditorProperties extends RomReportElement {

	public static final String ElementName = "EditorProperties";

	@JsonIgnore
	private List<RomEditorProperty> editorPropertyList = new ArrayList<>();

	@JsonIgnore
	public List<RomEditorProperty> getEditorPropertyList() {
		return editorPropertyList;
	}

	@JsonIgnore
	public void setEditorPropertyList(List<RomEditorProperty> editorPropertyList) {
		this.editorPropertyList = editorPropertyList;
	}

	@Override
	public void init() {
		super.init();
		// The setter accepts null, so after the parent's init this replaces a missing list with an
		// empty one. Code that reads the list after init then gets an empty list rather than null.
		if (editorPropertyList == null) editorPropertyList = new ArrayList<>();
	}
}
