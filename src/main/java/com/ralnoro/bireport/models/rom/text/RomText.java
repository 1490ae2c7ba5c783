/*
 * Represents a text visual element made of paragraphs plus a missingValueDisplay string,
 * serialized with "@element" "Text" and a fixed order for its leading JSON properties. The
 * one-argument constructor builds a minimal tree for a single string: one paragraph holding one
 * TextString child. init supplies an empty paragraph list when none was set.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomMultipleDataVisualElement;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomTextInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomText.ElementName)				
@JsonPropertyOrder({ "name", "styleClass", "missingValueDisplay", "refresh", "refreshRate" })
public class RomText extends RomMultipleDataVisualElement implements RomTextInterface {
	public static final String ElementName    = "Text";
	
	// Is null after the no-argument constructor until init or setParagraphList supplies a list.
	@JsonProperty  private List<RomParagraph> paragraphList;   
	

		@JsonProperty
		public List<RomParagraph>         getParagraphList() { return paragraphList; }
		@Override @JsonProperty public void                  setParagraphList(final List<RomParagraph> paragraphList) { this.paragraphList = paragraphList; }

	@JsonProperty("missingValueDisplay") 	   private String         missingValueDisplay;	
	@JsonProperty("missingValueDisplay") public String         getMissingValueDisplay()       { return missingValueDisplay; }
	@JsonProperty("missingValueDisplay") public void           setMissingValueDisplay(String missingValueDisplay) { this.missingValueDisplay = missingValueDisplay; }
	
	public RomText() { }
	// For input "Hello" this yields paragraphList = [paragraph], and that paragraph's rich-text
	// elements are [TextString "Hello"]. The paragraph receives the child list before the string
	// is added to it.
	public RomText(String initialText){
		paragraphList = new ArrayList<RomParagraph>();
		RomParagraph paragraph = new RomParagraph();
		paragraphList.add(paragraph);
		ArrayList<RomRichTextChildInterface> richTextElements = new ArrayList<RomRichTextChildInterface>();
		paragraph.setRichTextElements(richTextElements);
		RomStringData romString = new RomStringData();
		romString.setText(initialText);
		richTextElements.add(romString);
	}
	
	@Override public void   init() {
		super.init();
		if(paragraphList == null) { paragraphList = new ArrayList<RomParagraph>(); }
	}
}
