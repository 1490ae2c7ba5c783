package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/** 
This interface contains the attributes and association role names for the <b>DefinedSortMember</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember
*/
public interface RomDefinedSortMemberInterface {

	/**
	 * A string reference; getReferenceObject holds the resolved business item. The value is the
	 * member being sorted.
	 */
	public String getReference();

	public void setReference(String value);

	public RomBusinessItem getReferenceObject();

	public void setReferenceObject(RomBusinessItem value);

	public String getValue();

	public void setValue(String value);

}
