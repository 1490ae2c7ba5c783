/*
 * Describes a web content visual element: a URL, a content type, request parameters and a set of
 * supplementary visual elements, serialized with "@element" "WebContent". The parameters live in a
 * RomParameters holder that is hidden from JSON and exposed instead as a flat "parameters" list;
 * both parameter-list accessors create the holder on demand. As in RomSubstitution, the
 * supplementary visuals are kept both as names read from JSON and as resolved objects, and
 * getVisualElementsNames writes names taken from the objects whenever there are any.
 */
package com.ralnoro.bireport.models.rom.web;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomMultipleDataVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.web.RomWebContentInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomWebContent.ElementName)				
@TypescriptCustom(overrideNoop = {"action", "dataName", "externalReference", "conditions", "dataDefinition", "styleList"}) 
@JsonPropertyOrder({ "name", "lableAttribute", "description", "url", "webContentType", "dataList", "sourceInteractionVariableList", "resultDefinitionList", "supplementalVisualList", "refresh", "refreshRate" })
public class RomWebContent extends RomMultipleDataVisualElement implements RomWebContentInterface, RomUniquelyNamedElementInterface  {
	public static final String ElementName    = "WebContent";
	
	@JsonProperty("url")   
	private String url;
	
	@JsonProperty("url")     public String         getUrl()       { return url; }
	@JsonProperty("url")     public void           setUrl(String url) { this.url = url; }

	// Stays null until setParameters or one of the parameter-list accessors runs.
	@JsonIgnore	private RomParameters parameters;
	@Override @JsonIgnore public RomParameters getParameters() { return parameters; }
	@Override @JsonIgnore public void setParameters(RomParameters parameters) { this.parameters = parameters; }
	
	// Creates the holder lazily but does not call init, so on a fresh instance this returns the
	// holder's list while it is still null.
	@JsonProperty("parameters")	public List<RomParameter> getParameterList() { 
		if(parameters==null) { parameters = new RomParameters(); }
		return parameters.getParameterList(); 
	}
	// Copies the entries into the holder's own list instead of keeping the given reference. init
	// guarantees that a list exists, clear drops the old entries, and a null argument leaves the
	// list empty. For example, setting [a, b] and then [c] leaves [c].
	@JsonProperty("parameters") public void setParameterList(List<RomParameter> parameterList) { 
		if(parameters==null) {  parameters = new RomParameters();  }
		parameters.init();
		parameters.getParameterList().clear();
		if(parameterList != null) parameters.getParameterList().addAll(parameterList); 
	}
	
	@JsonProperty("webContentType") 	   private String         webContentType;	
	@JsonProperty("webContentType") public String getWebContentType()       { return webContentType; }
	@JsonProperty("webContentType") public void setWebContentType(String webContentType) { this.webContentType = webContentType; }

	
	// Holds the names read from the JSON "supplementalVisualList"; the field itself is not
	// serialized.
	@TypescriptReferenceList(bys="byNames", relation="supplementalVisualList", purpose="Default")
	@JsonIgnore private List<String> supplementalVisualList;
	
	@Override @TypescriptIgnore @JsonIgnore public List<String>           getSupplementalVisualsList()           { return supplementalVisualList; }
	
	@TypescriptReferenceList(bys="byNames", relation="supplementalVisualList", purpose="Default")
	@JsonProperty("supplementalVisualList") public List<String>    getVisualElementsNames() {
		List<RomVisualElement> ds = this.getSupplementalVisualsObjectList();  
		if(! Utils.isEmpty(ds)) { 	
			List<String> names = new ArrayList<String>(); 
			for(RomVisualElement dd : ds) {
				String name = dd.getName();
				if(name!=null) {
					names.add(name);
				}
			}
			return names;
		} 
		return this.getSupplementalVisualsList();
	}
	
	@TypescriptReferenceList(bys="byNames", relation="supplementalVisualList" )
	@Override  @JsonProperty("supplementalVisualList") public void setSupplementalVisualsList(final List<String> supplementalVisualList) { this.supplementalVisualList = supplementalVisualList; } 
	
	// Holds the resolved visual elements; while this list has entries, their names take precedence
	// over the stored name list in the output.
	@TypescriptReferenceList(bys="byObjects", relation="supplementalVisualList", purpose="Default")
	@JsonIgnore private List<RomVisualElement> supplementalVisualObjectList;	
	@Override @TypescriptReferenceList(bys="byObjects", relation="supplementalVisualList")
	@JsonIgnore public List<RomVisualElement>          getSupplementalVisualsObjectList()                               { return this.supplementalVisualObjectList; }
	@Override                                                @TypescriptReferenceList(bys="byObjects", relation="supplementalVisualList")  
	@JsonIgnore public void setSupplementalVisualsObjectList(final List<RomVisualElement> supplementalVisualDefinitionList) { this.supplementalVisualObjectList = supplementalVisualDefinitionList; }
	
	@Override public void init() {
		super.init();
	}
}
