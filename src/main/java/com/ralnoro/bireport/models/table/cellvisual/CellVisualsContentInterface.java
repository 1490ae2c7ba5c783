package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;

/*
 * Marker interface for named report elements that can be contained in cell visuals.
 */
public interface CellVisualsContentInterface extends ReportElementInterface,
		NamedElementInterface {

}
