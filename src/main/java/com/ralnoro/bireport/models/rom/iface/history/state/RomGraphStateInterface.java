package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStates;
import com.ralnoro.bireport.models.rom.history.state.RomViewports;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;

/**
 * Interface for RomGraphState
 */
public interface RomGraphStateInterface extends RomVisualElementStateInterface  {

	/*****************************************
	 * Begin ElementObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomVisualElement describing this state configuration.
     *  
     */
    @Override
    RomGraph getElementObject();
	/*****************************************
	 * End ElementObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Viewports Declarations
	 *****************************************/
	
    RomViewports getViewports();
    
    /**
     * Sets the viewports for the graph. getElementObject is narrowed to RomGraph, so this state
     * pairs only with graph elements. The renderer states and discrete sorts below are kept
     * alongside it.
     */
    void setViewports(final RomViewports viewports);
	/*****************************************
	 * End Viewports Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin RendererStates Declarations
	 *****************************************/
	
    /**
     *  Specifies a list of renderer-specific states.  Mostly used for animations.
     *  
     */
    RomRendererStates getRendererStates();
    
    /**
     *  Specifies a list of renderer-specific states.  Mostly used for animations.
     *  
     */
    void setRendererStates(final RomRendererStates rendererStates);
	/*****************************************
	 * End RendererStates Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin DiscreteSorts Declarations
	 *****************************************/
	
    /**
     *  Specifies a value that organizes the display order for heatmap, treemap graph colors in the legend.
     *  
     */
    RomDiscreteSorts getDiscreteSorts();
    
    /**
     *  Specifies a value that organizes the display order for heatmap, treemap graph colors in the legend.
     *  
     */
    void setDiscreteSorts(final RomDiscreteSorts discreteSorts);
	/*****************************************
	 * End DiscreteSorts Declarations
	 *****************************************/
	
}
