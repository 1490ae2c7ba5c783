/*
 * Accessors for a relative layout's grid: overall width and height, row and column counts, and
 * RomLength values for row height, column width and the two gutters.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomRelativeLayoutInterface extends RomAbstractLayoutElementInterface {
	public RomLength getWidth() ;
	public void setWidth(RomLength width) ;
	public RomLength getHeight() ;
	public void setHeight(RomLength height) ;
	/**
	 * The row and column counts are plain ints, so they default to zero, and nothing here rejects
	 * zero or negative values.
	 */
	public int getRows() ;
	public void setRows(int rows) ;
	public int getColumns() ;
	public void setColumns(int columns) ;
	public RomLength getRowHeight() ;
	public void setRowHeight(RomLength rowHeight) ;
	public RomLength getColumnWidth() ;
	public void setColumnWidth(RomLength columnWidth) ;
	public RomLength getRowGutter() ;
	public void setRowGutter(RomLength rowGutter) ;
	public RomLength getColumnGutter() ;
	public void setColumnGutter(RomLength columnGutter) ;
}
