package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.graph.RomLabels;
import com.ralnoro.bireport.models.rom.iface.RomVisualElementWithResultDefinitionsInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

import java.util.List;

/**
 * Interface for RomKPI
 */
public interface RomKPIInterface extends RomVisualElementWithResultDefinitionsInterface {

	/*****************************************
	 * Begin MaxColumns Declarations
	 *****************************************/
	
    /**
     *  The MaxColumns element specifies the maximum number of columns allowed in table when displaying gauges.
     *  
     */
    int getMaxColumns();
    
    /**
     *  The MaxColumns element specifies the maximum number of columns allowed in table when displaying gauges.
     *  
     */
    Integer getMaxColumnsAsInteger();
    
    /**
     *  The MaxColumns element specifies the maximum number of columns allowed in table when displaying gauges.
     *  
     */
    void setMaxColumns(final Integer maxColumns);
    
    /**
     *  The MaxColumns element specifies the maximum number of columns allowed in table when displaying gauges.
     *  
     */
    void setMaxColumns(final int maxColumns);
	/*****************************************
	 * End MaxColumns Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin MaxRows Declarations
	 *****************************************/
	
    /**
     *  The MaxRows element specifies the maximum number of rows allowed in a table when displaying gauges.
     *  
     */
    int getMaxRows();
    
    /**
     *  The MaxRows element specifies the maximum number of rows allowed in a table when displaying gauges.
     *  
     */
    Integer getMaxRowsAsInteger();
    
    /**
     *  The MaxRows element specifies the maximum number of rows allowed in a table when displaying gauges.
     *  
     */
    void setMaxRows(final Integer maxRows);
    
    /**
     *  The MaxRows element specifies the maximum number of rows allowed in a table when displaying gauges.
     *  
     */
    void setMaxRows(final int maxRows);
	/*****************************************
	 * End MaxRows Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin MaxVisuals Declarations
	 *****************************************/
	
    /**
     *  The MaxVisuals element specifies the maximum number of gauges that can be displayed at once in a table.
     *  
     */
    int getMaxVisuals();
    
    /**
     *  The MaxVisuals element specifies the maximum number of gauges that can be displayed at once in a table.
     *  
     */
    Integer getMaxVisualsAsInteger();
    
    /**
     *  The MaxVisuals element specifies the maximum number of gauges that can be displayed at once in a table.
     *  
     */
    void setMaxVisuals(final Integer maxVisuals);
    
    /**
     *  The MaxVisuals element specifies the maximum number of gauges that can be displayed at once in a table.
     *  
     */
    void setMaxVisuals(final int maxVisuals);
	/*****************************************
	 * End MaxVisuals Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin FillDirection Declarations
	 *****************************************/
	
    /**
     *  The FillDirection element specifies whether to fill across or down if KPI has multiple results.
     *  
     */
    String getFillDirection();
    
    /**
     *  The FillDirection element specifies whether to fill across or down if KPI has multiple results.
     *  
     */
    void setFillDirection(final String fillDirection);
	/*****************************************
	 * End FillDirection Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ScaleGaugeSize Declarations
	 *****************************************/
	
    /**
     *  The scaleToFit element specifies whether gauges displayed in a table should be scaled when the table has more than one row, instead of only scaling when there are more than two rows.
     *  
     */
    boolean isScaleGaugeSize();
    
    /**
     *  The scaleToFit element specifies whether gauges displayed in a table should be scaled when the table has more than one row, instead of only scaling when there are more than two rows.
     *  
     */
    Boolean isScaleGaugeSizeAsBoolean();
    
    /**
     *  The scaleToFit element specifies whether gauges displayed in a table should be scaled when the table has more than one row, instead of only scaling when there are more than two rows.
     *  
     */
    void setScaleGaugeSize(final Boolean scaleGaugeSize);
	/*****************************************
	 * End ScaleGaugeSize Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ColumnGutter Declarations
	 *****************************************/
	
    /**
     *  The ColumnGutter element specifies the visual distance between columns in a table of gauges.
     *  
     */
    RomLength getColumnGutter();
    
    /**
     *  The ColumnGutter element specifies the visual distance between columns in a table of gauges.
     *  
     */
    void setColumnGutter(final RomLength columnGutter);
	/*****************************************
	 * End ColumnGutter Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin RowGutter Declarations
	 *****************************************/
	
    /**
     *  The RowGutter element specifies the visual distance between rows in a table of gauges.
     *  
     */
    RomLength getRowGutter();
    
    /**
     *  The RowGutter element specifies the visual distance between rows in a table of gauges.
     *  
     */
    void setRowGutter(final RomLength rowGutter);
	/*****************************************
	 * End RowGutter Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Graph Declarations
	 *****************************************/
	
    /**
     *  Specifies a graph element, such as a barchart or piechart.
     *  
     */
    RomGraph getGraph();
    
    /**
     *  Specifies a graph element, such as a barchart or piechart.
     *  
     */
    void setGraph(final RomGraph graph);
	/*****************************************
	 * End Graph Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Labels Declarations
	 *****************************************/
	
    /**
     *  Specifies the collection of labels used for a gauge.  By default Title and Analysis are used.
     *  
     */
    RomLabels getLabels();
    
    /**
     *  Specifies the collection of labels used for a gauge.  By default Title and Analysis are used.
     *  
     */
    void setLabels(final RomLabels labels);
	/*****************************************
	 * End Labels Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SupplementalVisualList Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a supplemental visual for the gauge element.
     *  
     */
    List<String> getSupplementalVisualList();
    
    /**
     *  Specifies the Id of a supplemental visual for the gauge element.
     *  
     */
    void setSupplementalVisualList(final List<String> supplementalVisualList);
	/*****************************************
	 * End SupplementalVisualList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SupplementalVisualObjectList Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a supplemental visual for the gauge element.
     *  
     */
    List<RomVisualElement> getSupplementalVisualObjectList();
    
    /**
     *  Specifies the Id of a supplemental visual for the gauge element.
     *  
     */
    void setSupplementalVisualObjectList(final List<RomVisualElement> supplementalVisualObjectList);
	/*****************************************
	 * End SupplementalVisualObjectList Declarations
	 *****************************************/
	
}
