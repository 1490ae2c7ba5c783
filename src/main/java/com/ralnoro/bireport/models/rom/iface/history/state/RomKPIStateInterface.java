package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;

/**
 * Interface for RomKPIState
 */
public interface RomKPIStateInterface extends RomVisualElementStateInterface  {

	/*****************************************
	 * Begin ElementObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomVisualElement describing this state configuration.
     *  
     */
    @Override
    RomKPI getElementObject();
	/*****************************************
	 * End ElementObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin VisibleGauges Declarations
	 *****************************************/
	
    RomVisibleGauges getVisibleGauges();
    
    /**
     * Sets which gauges are visible. getElementObject is narrowed to RomKPI, so this state pairs
     * only with KPI elements.
     */
    void setVisibleGauges(final RomVisibleGauges visibleGauges);
	/*****************************************
	 * End VisibleGauges Declarations
	 *****************************************/
	
}
