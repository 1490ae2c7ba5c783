package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;

/**
 * Interface for RomPromptState
 */
public interface RomPromptStateInterface extends RomVisualElementStateInterface  {

	/*****************************************
	 * Begin ElementObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomVisualElement describing this state configuration.
     *  
     */
    @Override
    RomPrompt getElementObject();
	/*****************************************
	 * End ElementObject Declarations
	 *****************************************/
	
}
