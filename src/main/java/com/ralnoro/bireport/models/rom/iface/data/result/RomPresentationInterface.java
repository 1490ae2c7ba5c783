package com.ralnoro.bireport.models.rom.iface.data.result;

/**
 * Interface with all the methods for the RomPresentation object
 *
 */
public interface RomPresentationInterface {
	/**
	 * Mode and label are plain strings, and no set of allowed values is fixed here.
	 */
	public String getMode();
	public void setMode(String mode);
	public String getLabel();
	public void setLabel(String label);
}
