/*
 * Models a graph element that Jackson serializes under the "@element" tag "Graph", with the
 * property order fixed by the class annotation. Supplemental visuals are passed through to a
 * per-instance RomSupplementalVisualsDelegate. The "gtml" text is stored as the XML of a
 * CoreStatGraph, and the "geoViewports" list lives inside a RomGeoViewports wrapper. Both the stat
 * graph and the wrapper are created lazily when their JSON setters run. Geomap data is kept both
 * as names and as resolved RomDataDefinition objects. The serialized names prefer the objects when
 * any are present. init makes both geomap lists non-null.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomMultipleDataVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegate;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.graph.RomGraphInterface;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
	include = JsonTypeInfo.As.PROPERTY, 
	property = "@element")
@JsonTypeName(RomGraph.ElementName)
@TypescriptCustom(customReferences = {
	"variables"
})
@JsonPropertyOrder({ "name", "labelAttribute", "description", "graphType", "graphSubType", "dataList",
		"geomapDataList", 
		"externalReference", "selectionDisabled", "applyDynamicFilters", "applyDynamicBrushes" })

public class RomGraph extends RomMultipleDataVisualElement implements RomGraphInterface,
		RomInternallyReferringInterface, 
		RomSupplementalVisualsDelegateInterface  
{


	static final public String ElementName = "Graph";

	// Jackson ignores the delegate itself; the four supplemental visual accessors below read and
	// write through it, so JSON sees only "supplementalVisualList".
	@JsonIgnore
	@SuppressFBWarnings("SE_NO_SERIALVERSIONID")
    private RomSupplementalVisualsDelegate visualElementDelegate = new RomSupplementalVisualsDelegate(); 

	@JsonProperty("disabled")
	private Boolean disabled;

	// The boxed accessor is bound to "disabled", so an unset flag stays null in JSON rather than
	// becoming false.
	@Override
	@JsonProperty("disabled")
	public Boolean isDisabledAsBoolean() {
		return disabled;
	}

	@Override
	@JsonProperty("disabled")
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
	// Primitive view of the flag through the inherited coerce. It is ignored by Jackson so it does
	// not compete with isDisabledAsBoolean.
	@Override
	@JsonIgnore
	public boolean isDisabled() {
		return coerce(disabled);
	}
	
	@JsonProperty("graphContent")
    private RomGraphContent graphContent;

	@Override
	@JsonProperty("graphContent")
	public RomGraphContent getGraphContent() {
		return graphContent;
	}

	@Override
	@JsonProperty("graphContent")
	public void setGraphContent(RomGraphContent graphContent) {
		this.graphContent = graphContent;
	}

	@TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList")
	@JsonProperty("supplementalVisualList")
	@Override
	public List<String> getSupplementalVisualList() {
		return visualElementDelegate.getSupplementalVisualList();
	}

	// Replaces only the delegate's name list; the object list it also holds is set separately.
	@TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList")
	@JsonProperty("supplementalVisualList")
	@Override
	public void setSupplementalVisualList(List<String> dynamicFilterList) {
		visualElementDelegate.setSupplementalVisualList(dynamicFilterList);
	}


	@TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
    @JsonIgnore
	@Override
	public List<RomVisualElement> getSupplementalVisualObjectList() {
		return visualElementDelegate.getSupplementalVisualObjectList();
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
    @JsonIgnore
	@Override
	public void setSupplementalVisualObjectList(List<RomVisualElement> supplementalVisualDefinitionList) {
		visualElementDelegate.setSupplementalVisualObjectList(supplementalVisualDefinitionList);
	}



	
	@TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList", purpose = "Default")
	private List<String> dummySupplementalVisualList;
	@TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList", purpose = "Result")
	private List<RomVisualElement> dummySupplementalVisualObjectList;
	

	@JsonProperty("graphSubType")
	private String graphSubType;
	@JsonProperty("graphSubType")
	@Override
	public String getGraphSubType() {return graphSubType;}

	@JsonProperty("graphSubType")
	@Override
	public void setGraphSubType(String t) {graphSubType=t;}

	
	@JsonProperty("altImage")
	private String _altImage;
	
	// Jackson ignores the stat graph object itself; its content reaches JSON only as the XML
	// string returned by getGtml.
	@JsonIgnore
	private CoreStatGraph _statGraph;
	// Jackson ignores the wrapper; JSON sees its inner list through getGeoViewportList and
	// setGeoViewportList under "geoViewports".
	@JsonIgnore
	private RomGeoViewports geoViewports;

	@JsonIgnore
	@Override
	public void setStatGraph(CoreStatGraph rsg) {
		_statGraph = rsg;
		return;
	}
	
	@JsonIgnore
	@Override
	public CoreStatGraph getStatGraph() {
		return _statGraph;
	}

	@JsonProperty("altImage")
	@Override
	public void setAltImage(String value) {
		_altImage = value;
		return;
	}
	
	@JsonProperty("altImage")
	@Override
	public String getAltImage() {
		return _altImage;
	}


	@JsonProperty
	private String scaleToFit;
	@JsonProperty
	private String graphType;

	@JsonProperty
	@Override
	public String getGraphType() {
		return graphType;
	}

	@JsonProperty
	@Override
	public void setGraphType(String graphType) {
		this.graphType = graphType;
	}

	@JsonProperty
	@Override
	public String getScaleToFit() {
		return scaleToFit;
	}

	@JsonProperty
	@Override
	public void setScaleToFit(String scaleToFit) {
		this.scaleToFit = scaleToFit;
	}

    // Jackson ignores both geomap lists as fields. The "geomapDataList" property is written by
    // getGeomapDataNames and read by setGeomapDataNameList.
    @TypescriptReferenceList(bys = "byNames", relation = "geomapDataList", purpose="GeoData")
	@JsonIgnore
	private List<String> geomapDataNameList;

    @TypescriptReferenceList(bys = "byObjects", relation = "geomapDataList", purpose="GeoData")
	@JsonIgnore
	private List<RomDataDefinition> geomapDataObjectList;

	@TypescriptIgnore
	@JsonIgnore
	@Override
	public List<String> getGeomapDataNameList() {
		return geomapDataNameList;
	}

    // Builds the serialized geomap name list. When Utils.isEmpty reports the object list as not
    // empty, the names are taken from the objects. For example, objects named "A", null and "B"
    // give ["A","B"]. Otherwise the stored name list is returned as is, which is null before init
    // and before any setter has run.
    @TypescriptReferenceList(bys = "byNames", relation = "geomapDataList", purpose="GeoData")
    @JsonProperty("geomapDataList")
    public List<String> getGeomapDataNames() {

        List<RomDataDefinition> ds = this.getGeomapDataObjectList();
        if(!Utils.isEmpty(ds)) {
            List<String> names = new ArrayList<String>();
            for(RomDataDefinition dd:ds) {
                String name = dd.getName();
                // Objects without a name are skipped, so the result can be shorter than the object
                // list.
                if(name!=null) {
                    names.add(name);
                }
            }
            return names;
        } else {
            return this.getGeomapDataNameList();
        }
    }

	@TypescriptReferenceList(bys = "byNames", relation = "geomapDataList")
	@JsonProperty("geomapDataList")
	@Override
	public void setGeomapDataNameList(List<String> geomapDataNameList) {
		this.geomapDataNameList = geomapDataNameList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "geomapDataList")
	@JsonIgnore
	@Override
	public List<RomDataDefinition> getGeomapDataObjectList() {
		return geomapDataObjectList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "geomapDataList")
	@JsonIgnore
	@Override
	public void setGeomapDataObjectList(List<RomDataDefinition> geomapDataDefinitionList) {
		this.geomapDataObjectList = geomapDataDefinitionList;
	}

	
	/*
	 * The GTML text is read from and written to the stat graph XML.
	 * */
    @JsonProperty("gtml")
	transient String gtml;

	// Returns an empty string rather than null when no stat graph exists, so "gtml" is always
	// written as a string.
	@JsonProperty("gtml")
    public String getGtml() {
	    if (_statGraph != null) {
	        return _statGraph.getStatGraphXml();
	    } else {
	        return "";
	    }
    }

    // Creates the stat graph on first use, so a JSON "gtml" value always has somewhere to go. Each
    // later call overwrites the XML of the same stat graph.
    @JsonProperty("gtml")
    public void setGtml(String gtml) {
        if (_statGraph == null) {
            _statGraph = new CoreStatGraph();
        }
        _statGraph.setStatGraphXml(gtml);
    }
    
    @JsonIgnore
    @Override
    public RomGeoViewports getGeoViewports() {
        return geoViewports;
    }

    @JsonIgnore
    @Override
    public void setGeoViewports(RomGeoViewports geoViewPort) {
        geoViewports = geoViewPort;
    }

    // Returns null while no wrapper exists; otherwise it returns the wrapper's own list.
    @JsonProperty("geoViewports")
    public List<RomGeoViewport> getGeoViewportList() {
        if (geoViewports != null) {
            return geoViewports.getGeoViewportList();
        } else {
            return null;
        }
    }

    // Creates the wrapper lazily but does not call its init, so the inner list is exactly the
    // argument, which may be null.
    @JsonProperty("geoViewports")
    public void setGeoViewportList(List<RomGeoViewport> viewportList) {
        if (geoViewports == null) {
            geoViewports = new RomGeoViewports();
        }
        geoViewports.setGeoViewportList(viewportList);
    }
	
	
	// Calls the base init first, then fills only the geomap lists that are missing; statGraph and
	// geoViewports stay as they are. After init, with no objects set, getGeomapDataNames returns
	// an empty list instead of null.
	@Override
	public void init() {
		super.init();
		
		if(this.geomapDataNameList==null) {
			this.geomapDataNameList = new ArrayList<String>();
		}
		if(this.geomapDataObjectList==null) {
			this.geomapDataObjectList = new ArrayList<RomDataDefinition>();
		}
		
	}



}
