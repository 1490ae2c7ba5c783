package com.ralnoro.bireport.models.rom.iface.prompts.values;

import java.util.List;

/**
 * Prompt values from a <code>Collection</code> element contain a list of other values, each a {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface}.
 */
public interface RomDefaultValueCollectionInterface {
	
	/**
	 * Returns a list of each value contained in this collection.
	 * 
	 * @return The member list of the collection.
	 */
	List<RomDefaultValueCollectionMemberInterface> getMemberList();
	
	/**
	 * Use to define a list of values that make up this collection value.
	 * 
	 * @param memberList A new member list for the collection.
	 */
	void setMemberList(final List<RomDefaultValueCollectionMemberInterface> memberList);

}
