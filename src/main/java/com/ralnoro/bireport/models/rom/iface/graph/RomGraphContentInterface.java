package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

/**
 * Interface for RomGraphContent
 */
public interface RomGraphContentInterface {

	/*****************************************
	 * Begin ResultDefinition Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    String getResultDefinition();
    
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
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
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    RomDataDefinition getResultDefinitionObject();
    
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    void setResultDefinitionObject(final RomDataDefinition resultDefinitionObject);
	/*****************************************
	 * End ResultDefinitionObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Variable Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    String getVariable();
    
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    void setVariable(final String variable);
	/*****************************************
	 * End Variable Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin VariableObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    RomBusinessItem getVariableObject();
    
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    void setVariableObject(final RomBusinessItem variableObject);
	/*****************************************
	 * End VariableObject Declarations
	 *****************************************/
	
}
