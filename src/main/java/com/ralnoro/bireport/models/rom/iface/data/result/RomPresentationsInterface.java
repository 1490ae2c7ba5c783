package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomPresentation;

import java.util.List;

/**
 * Interface with all the methods for the RomPresentations object
 *
 */
public interface RomPresentationsInterface {
	/**
	 * The presentations are held as an ordered List, so duplicates and order are kept as given.
	 */
	public List<RomPresentation> getPresentationList();
	public void setPresentationList(List<RomPresentation> presentationList);
}
