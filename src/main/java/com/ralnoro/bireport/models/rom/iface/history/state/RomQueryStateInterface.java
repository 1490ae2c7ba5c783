package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.history.state.RomSorts;
import com.ralnoro.bireport.models.rom.history.state.RomSteps;

/**
 * Interface for RomQueryState
 */
public interface RomQueryStateInterface {

	/*****************************************
	 * Begin Sorts Declarations
	 *****************************************/
	
    RomSorts getSorts();
    
    /**
     * Replaces the sorts for this query state. The sorts are kept separate from the steps, so each
     * can be replaced independently.
     */
    void setSorts(final RomSorts sorts);
	/*****************************************
	 * End Sorts Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Steps Declarations
	 *****************************************/
	
    RomSteps getSteps();
    
    /**
     * Replaces the steps of this query state. The Data string names the RomDataDefinition by Id,
     * and DataObject holds the resolved definition, so the two are expected to refer to the same
     * definition.
     */
    void setSteps(final RomSteps steps);
	/*****************************************
	 * End Steps Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Data Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    String getData();
    
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    void setData(final String data);
	/*****************************************
	 * End Data Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin DataObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    RomDataDefinition getDataObject();
    
    /**
     *  Specifies the Id of the RomDataDefinition that describes the query results for this property. See RomDataDefinition.Id.
     *  
     */
    void setDataObject(final RomDataDefinition dataObject);
	/*****************************************
	 * End DataObject Declarations
	 *****************************************/
	
}
