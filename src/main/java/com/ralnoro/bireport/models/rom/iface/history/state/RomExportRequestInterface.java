package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

/**
 * Interface for RomExportRequest
 */
public interface RomExportRequestInterface {

	/*****************************************
	 * Begin ResultDefinition Declarations
	 *****************************************/
	
    /**
     *  One a RomResultDefinition to use for this export, as specified by the Id property.
     *  
     */
    String getResultDefinition();
    
    /**
     *  One a RomResultDefinition to use for this export, as specified by the Id property.
     *  
     */
    void setResultDefinition(final String resultDefinition);
	/*****************************************
	 * End ResultDefinition Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ResultDefinitionObject Declarations
	 *****************************************/
	
    /**
     *  One a RomResultDefinition to use for this export, as specified by the Id property.
     *  
     */
    RomResultDefinition getResultDefinitionObject();
    
    /**
     *  One a RomResultDefinition to use for this export, as specified by the Id property.
     *  
     */
    void setResultDefinitionObject(final RomResultDefinition resultDefinitionObject);
	/*****************************************
	 * End ResultDefinitionObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin StartRow Declarations
	 *****************************************/
	
    /**
     *  Specifies the index into the data of the first row to use.
     *  
     */
    long getStartRow();
    
    /**
     *  Specifies the index into the data of the first row to use.
     *  
     */
    Long getStartRowAsLong();
    
    /**
     *  Specifies the index into the data of the first row to use.
     *  
     */
    void setStartRow(final Long startRow);
    
    /**
     *  Specifies the index into the data of the first row to use.
     *  
     */
    void setStartRow(final long startRow);
	/*****************************************
	 * End StartRow Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin EndRow Declarations
	 *****************************************/
	
    /**
     *  Specifies the index into the data of the last row to use.
     *  
     */
    long getEndRow();
    
    /**
     *  Specifies the index into the data of the last row to use.
     *  
     */
    Long getEndRowAsLong();
    
    /**
     *  Specifies the index into the data of the last row to use.
     *  
     */
    void setEndRow(final Long endRow);
    
    /**
     *  Specifies the index into the data of the last row to use.
     *  
     */
    void setEndRow(final long endRow);
	/*****************************************
	 * End EndRow Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Presentation Declarations
	 *****************************************/
	
    /**
     *  Specifies the context in which the data is to be rendered:  NONE, HTML, LIST, or CROSSTAB (or all caps, mixed case, etc).
     *  
     */
    String getPresentation();
    
    /**
     *  Specifies the context in which the data is to be rendered:  NONE, HTML, LIST, or CROSSTAB (or all caps, mixed case, etc).
     *  
     */
    void setPresentation(final String presentation);
	/*****************************************
	 * End Presentation Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin TotalsPlacement Declarations
	 *****************************************/
	
    /**
     *  Specifies where totals should be rendered: Before, After (or all caps, mixed case, etc).
     *  
     */
    String getTotalsPlacement();
    
    /**
     *  Specifies where totals should be rendered: Before, After (or all caps, mixed case, etc).
     *  
     */
    void setTotalsPlacement(final String totalsPlacement);
	/*****************************************
	 * End TotalsPlacement Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin HideAggregationLabels Declarations
	 *****************************************/
	
    /**
     *  If set to True, indicates that an aggregator such as Total or Mean should not appear as a prefix on the corresponding measure name when the data is emitted.
     *  
     */
    boolean isHideAggregationLabels();
    
    /**
     *  If set to True, indicates that an aggregator such as Total or Mean should not appear as a prefix on the corresponding measure name when the data is emitted.
     *  
     */
    Boolean isHideAggregationLabelsAsBoolean();
    
    /**
     *  If set to True, indicates that an aggregator such as Total or Mean should not appear as a prefix on the corresponding measure name when the data is emitted.
     *  
     */
    void setHideAggregationLabels(final Boolean hideAggregationLabels);
	/*****************************************
	 * End HideAggregationLabels Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Variables Declarations
	 *****************************************/
	
    /**
     *  One of two ways to identify which variable the RomExportRequest should restrict to.
     *  
     */
    String getVariables();
    
    /**
     *  One of two ways to identify which variable the RomExportRequest should restrict to.
     *  
     */
    void setVariables(final String variables);
	/*****************************************
	 * End Variables Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin VariableList Declarations
	 *****************************************/
	
    /**
     *  One of two ways to identify which variable the RomExportRequest should restrict to.
     *  
     */
    List<String> getVariableList();
    
    /**
     *  One of two ways to identify which variable the RomExportRequest should restrict to.
     *  
     */
    void setVariableList(final List<String> variableList);
	/*****************************************
	 * End VariableList Declarations
	 *****************************************/
	
}
