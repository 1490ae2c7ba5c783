/*
 * Exposes a table's column settings as a list of RomColumn entries, each pairing a variable Id
 * with a width.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomColumn;

import java.util.List;

/**
 * Interface for RomColumns
 */
public interface RomColumnsInterface {

	/*****************************************
	 * Begin ColumnList Declarations
	 *****************************************/
	
    List<RomColumn> getColumnList();
    
    /**
     * The element type is the concrete RomColumn class.
     */
    void setColumnList(final List<RomColumn> columnList);
	/*****************************************
	 * End ColumnList Declarations
	 *****************************************/
	
}
