/*
 * Exposes a gauge's label collection as a list of RomLabel objects; RomKPIInterface reaches it
 * through its Labels property.
 */
package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.graph.RomLabel;

import java.util.List;

/**
 * Interface for RomLabels
 */
public interface RomLabelsInterface {

	/*****************************************
	 * Begin LabelList Declarations
	 *****************************************/
	
    List<RomLabel> getLabelList();
    
    /**
     * The signature sets no limit on list size or order.
     */
    void setLabelList(final List<RomLabel> labelList);
	/*****************************************
	 * End LabelList Declarations
	 *****************************************/
	
}
