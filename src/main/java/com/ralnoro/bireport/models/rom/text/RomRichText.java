/*
 * Abstract base for view elements that hold rich text children and may name an action. Children
 * sit in an untyped list that Jackson skips; JSON reads and writes them as "elements" through
 * getTextElements and setTextElements, placed after the action by the property order. The action
 * is kept as a name that is serialized and as an object that is not.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomActionSourceInterface;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextContainingInterface;
import com.ralnoro.bireport.models.rom.table.RomCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value=RomSpan.class, name="Span"),
	@JsonSubTypes.Type(value=RomDynamicSpan.class, name="DynamicSpan"),
	@JsonSubTypes.Type(value=RomCell.class, name="Table_Cell"),
	@JsonSubTypes.Type(value=com.ralnoro.bireport.models.rom.crosstab.RomCell.class, name="Crosstab_Cell"),
})
@JsonPropertyOrder({ "action", "elements" })

public abstract class RomRichText extends RomViewElement implements RomRichTextContainingInterface, RomActionSourceInterface, RomInternallyReferringInterface {

	public RomRichText() {
		super();
	}

	@Override
	public void init() {
		super.init();
		if (_richTextElements == null) {
			_richTextElements = new ArrayList();
		}
	}

	// Raw list, so any object can be added through setRichTextElements; only getTextElements
	// checks the element type, and it does so by casting.
	@JsonIgnore
	private List _richTextElements;
	@Override
	@JsonIgnore
	public List getRichTextElements(){
		return _richTextElements;
	}
	@Override
	@JsonIgnore
	public void setRichTextElements(List richTextElements){
		_richTextElements = richTextElements;
	}
	// Builds a new typed list on each call, so changes to the result do not reach the held list.
	// Each element is cast, and one that does not implement RomRichTextChildInterface throws
	// ClassCastException during serialization.
	@JsonProperty("elements")
	public List<RomRichTextChildInterface> getTextElements(){
		if (_richTextElements != null) {
			List<RomRichTextChildInterface> textElements = new ArrayList<RomRichTextChildInterface>();
			Iterator i = _richTextElements.iterator();
			while (i.hasNext()) {
				RomRichTextChildInterface child = (RomRichTextChildInterface) i.next();				
				textElements.add(child);
			}
			return textElements;
		}
		return null;
	}
	@JsonProperty("elements")
	public void setTextElements(List<RomRichTextChildInterface> romElements){
		// Unlike RomAbstractSimpleText, the given list is adopted, not copied, so later changes to
		// it show here. A null list leaves the current one in place, which init has made at least
		// empty.
		init();
		if (romElements != null) {
			setRichTextElements(romElements);			
		}
	}
	
	// Resolved counterpart of action; Jackson does not fill it, and changing the name does not
	// update it.
	@TypescriptReference(by="byObject", relation="action", purpose="Action")
	@JsonIgnore
	private RomAbstractAction actionObject;
	@Override
	@TypescriptReference(by="byObject", relation="action", purpose="Action")
	@JsonIgnore
	public RomAbstractAction getActionObject(){
		return this.actionObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="action", purpose="Action")
	@JsonIgnore
	public void setActionObject(RomAbstractAction actionObject){
		this.actionObject = actionObject;
	}
	@TypescriptReference(by="byName", relation="action", purpose="Action")
	@JsonProperty
	private String action;
	@Override
	@TypescriptReference(by="byName", relation="action", purpose="Action")
	@JsonProperty
	public String getAction(){
		return this.action;
	}
	@Override
	@TypescriptReference(by="byName", relation="action", purpose="Action")
	@JsonProperty
	public void setAction(String action){
		this.action = action;
	}
}
