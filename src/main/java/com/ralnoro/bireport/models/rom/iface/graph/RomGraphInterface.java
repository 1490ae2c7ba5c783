package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewports;
import com.ralnoro.bireport.models.rom.graph.RomGraphContent;

import java.util.List;

/**
 * Interface for RomGraph
 */
public interface RomGraphInterface {

	/*****************************************
	 * Begin StatGraph Declarations
	 *****************************************/
	
    /**
     *  Specifies a SASGraph annotation object used to configure a SASGraph instance.
     *  
     */
    void setStatGraph(final com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph statGraph);
	/*****************************************
	 * End StatGraph Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin StatGraph Declarations
	 *****************************************/
	
    /**
     *  Specifies a SASGraph annotation object used to configure a SASGraph instance.
     *  
     */
    com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph getStatGraph();
	
	/*****************************************
	 * End StatGraph Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GraphContent Declarations
	 *****************************************/
	
    RomGraphContent getGraphContent();
    
    /**
     * Sets the graph content, which pairs a result definition Id with a business item Id, each
     * also held as a resolved object.
     */
    void setGraphContent(final RomGraphContent graphContent);
	/*****************************************
	 * End GraphContent Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin AltImage Declarations
	 *****************************************/
	
    /**
     *  The AltImage element specifies an image element to be used in place of a rendered graph.  The format of the image is determined by the file extension.
     *  
     */
    void setAltImage(final String altImage);
    
    /**
     *  The AltImage element specifies an image element to be used in place of a rendered graph.  The format of the image is determined by the file extension.
     *  
     */
    String getAltImage();
	/*****************************************
	 * End AltImage Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ScaleToFit Declarations
	 *****************************************/
	
    String getScaleToFit();
    
    /**
     * The scale-to-fit setting is kept as a string, not a boolean, so any value the renderer
     * accepts can be stored here unchanged.
     */
    void setScaleToFit(final String scaleToFit);
	/*****************************************
	 * End ScaleToFit Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GeomapDataList Declarations
	 *****************************************/
	
    List<String> getGeomapDataNameList();
    
    /**
     * Holds geomap data entries as names. The object list below holds the same kind of entries as
     * RomDataDefinition instances, so the two lists are expected to stay in step when either one
     * is replaced.
     */
    void setGeomapDataNameList(final List<String> geomapDataNameList);
	/*****************************************
	 * End GeomapDataList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GeomapDataObjectList Declarations
	 *****************************************/
	
    List<RomDataDefinition> getGeomapDataObjectList();
    
    /**
     * Holds the resolved RomDataDefinition objects that match the names in the geomap data name
     * list. Replacing one list without the other can leave the names and the objects out of step.
     */
    void setGeomapDataObjectList(final List<RomDataDefinition> geomapDataObjectList);
	/*****************************************
	 * End GeomapDataObjectList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GeoViewports Declarations
	 *****************************************/
	
    /**
     *  Specifies a list of viewports, specified in the coordinate system used by SASGeoRegion.  Multiple viewports may be needed in cases where a region is inverted, e.g., Alaska in the United States.
     *  
     */
    RomGeoViewports getGeoViewports();
    
    /**
     *  Specifies a list of viewports, specified in the coordinate system used by SASGeoRegion.  Multiple viewports may be needed in cases where a region is inverted, e.g., Alaska in the United States.
     *  
     */
    void setGeoViewports(final RomGeoViewports geoViewports);
	/*****************************************
	 * End GeoViewports Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GraphType Declarations
	 *****************************************/
	
    /**
     *  The RendererType element specifies the graph renderer type.
     *  
     */
    String getGraphType();
    
    /**
     *  The RendererType element specifies the graph renderer type.
     *  
     */
    void setGraphType(final String graphType);
	/*****************************************
	 * End GraphType Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SupplementalVisualList Declarations
	 *****************************************/
	
    /**
     *  Specifies the ordered list of all visuals to use when the graph references more than one visual element.
     *  
     */
    List<String> getSupplementalVisualList();
    
    /**
     *  Specifies the ordered list of all visuals to use when the graph references more than one visual element.
     *  
     */
    void setSupplementalVisualList(final List<String> supplementalVisualList);
	/*****************************************
	 * End SupplementalVisualList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SupplementalVisualObjectList Declarations
	 *****************************************/
	
    /**
     *  Specifies the ordered list of all visuals to use when the graph references more than one visual element.
     *  
     */
    List<RomVisualElement> getSupplementalVisualObjectList();
    
    /**
     *  Specifies the ordered list of all visuals to use when the graph references more than one visual element.
     *  
     */
    void setSupplementalVisualObjectList(final List<RomVisualElement> supplementalVisualObjectList);
	/*****************************************
	 * End SupplementalVisualObjectList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin GraphSubType Declarations
	 *****************************************/
	
    /**
     *  An optional value that may be set for some renderer types.
     *  
     */
    String getGraphSubType();
    
    /**
     *  An optional value that may be set for some renderer types.
     *  
     */
    void setGraphSubType(final String graphSubType);
	/*****************************************
	 * End GraphSubType Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Disabled Declarations
	 *****************************************/
	
    Boolean isDisabledAsBoolean();
    
    /**
     * The primitive form is offered beside isDisabledAsBoolean. The Boolean form can also express
     * an unset value with null, which a primitive cannot hold.
     */
    boolean isDisabled();
    
    /**
     * Only a Boolean setter is declared, so callers pass null to leave the disabled flag unset.
     */
    void setDisabled(final Boolean disabled);
	/*****************************************
	 * End Disabled Declarations
	 *****************************************/
	
}
