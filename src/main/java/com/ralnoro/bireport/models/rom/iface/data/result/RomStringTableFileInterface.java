package com.ralnoro.bireport.models.rom.iface.data.result;

/**
 * Interface with all the methods for the RomStringTableFile object
 *
 */
public interface RomStringTableFileInterface extends RomAbstractObjectLevelElementInterface {
	/**
	 * Unlike RomStringTable, this type takes the row count only as a primitive int and names a
	 * file instead of inline values.
	 */
	public String getFormat();
	public void setFormat(String format);
	public int getRowCount();
	public void setRowCount(int rowCount);
	public String getFile();
	public void setFile(String file);
}
