package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomParameter
 */
public interface RomParameterInterface {

	/*****************************************
	 * Begin Prompt Declarations
	 *****************************************/
	
    /**
     *  Specifies the name of a prompt.
     *  
     */
    String getPrompt();
    
    /**
     *  Specifies the name of a prompt.
     *  
     */
    void setPrompt(final String prompt);
	/*****************************************
	 * End Prompt Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin DataType Declarations
	 *****************************************/
	
    /**
     *  Specifies type of the Datum stored in the ContainedValue.
     *  
     */
    String getDataType();
    
    /**
     *  Specifies type of the Datum stored in the ContainedValue.
     *  
     */
    void setDataType(final String dataType);
	/*****************************************
	 * End DataType Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ContainedValue Declarations
	 *****************************************/
	
    /**
     *  Stringified representation of a Datum.
     *  
     */
    String getContainedValue();
    
    /**
     *  Stringified representation of a Datum.
     *  
     */
    void setContainedValue(final String containedValue);
	/*****************************************
	 * End ContainedValue Declarations
	 *****************************************/
	
}
