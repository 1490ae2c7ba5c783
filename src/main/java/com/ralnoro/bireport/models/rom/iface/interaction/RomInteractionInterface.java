/*
 * Accessors for one interaction: its list of element references, a type String, a derived flag, a
 * data stage String, and a timeframe held both as a String and as a RomTimeframe object.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference;

import java.util.List;

public interface RomInteractionInterface {
	public List<RomInteractionElementReference> getInteractionElementReferenceList() ;
	public void setInteractionElementReferenceList(List<RomInteractionElementReference> interactionElementReferenceList) ;
	public String getType() ;
	public void setType(String type) ;
	/**
	 * The flag is read two ways. isDerived returns a primitive boolean, while isDerivedAsBoolean
	 * and setDerived use a Boolean that may be null. How a null maps to the primitive is left to
	 * each implementation.
	 */
	public boolean isDerived() ;
	public Boolean isDerivedAsBoolean() ;
	public void setDerived(Boolean derived) ;
	public String getTimeframe() ;
	public void setTimeframe(String timeframe) ;
	public RomTimeframe getTimeframeObject() ;
	public void setTimeframeObject(RomTimeframe timeframeObject) ;
	public String getDataStage() ;
	public void setDataStage(String dataStage);
}
