package com.ralnoro.bireport.models.rom.iface.prompts.values;

import java.util.List;

/**
 * Prompt values from a <code>Collection</code> element contain a list of other values, each a {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface}.
 */
public interface RomCollectionInterface {
	
	/**
	 * Returns a list of each value contained in this collection.
	 * 
	 * @return The member list of the collection.
	 */
	List<RomCollectionMemberInterface> getMemberList();
	
	/**
	 * Use to define a list of values that make up this collection value.
	 * 
	 * @param memberList A new member list for the collection.
	 */
	void setMemberList(final List<RomCollectionMemberInterface> memberList);

}
