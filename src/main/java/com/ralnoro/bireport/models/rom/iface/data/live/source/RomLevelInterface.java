package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

/** 
This interface contains the attributes and association role names for the <b>Level</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomLevel
*/
public interface RomLevelInterface extends RomReportElementInterface {
	/**
	 * A string reference to a business item; getReferenceObject holds the resolved referent. Both
	 * are set separately.
	 */
	public String getReference();

	public void setReference(String value);

	public RomBusinessItemReferentInterface getReferenceObject();

	public void setReferenceObject(RomBusinessItemReferentInterface value);

}
