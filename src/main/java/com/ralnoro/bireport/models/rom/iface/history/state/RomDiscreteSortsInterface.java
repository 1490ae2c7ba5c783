/*
 * Exposes a list of RomDiscreteSort entries, each naming a variable, a sort direction, a usage and
 * a sort-by variable; graph state holds it as DiscreteSorts.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort;

import java.util.List;

/**
 * Interface for RomDiscreteSorts
 */
public interface RomDiscreteSortsInterface {

	/*****************************************
	 * Begin DiscreteSortList Declarations
	 *****************************************/
	
    List<RomDiscreteSort> getDiscreteSortList();
    
    /**
     * The element type is the concrete RomDiscreteSort.
     */
    void setDiscreteSortList(final List<RomDiscreteSort> discreteSortList);
	/*****************************************
	 * End DiscreteSortList Declarations
	 *****************************************/
	
}
