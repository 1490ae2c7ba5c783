/*
 * Accessors for a style target: a target class String, a prefix String for indexed target classes,
 * and a list of RomAttributeMapping entries read and written as a whole list.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

import com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping;

import java.util.List;

public interface RomStyleTargetInterface {
	public String getTargetClass() ;
	public void setTargetClass(String targetClass) ;
	public String getIndexedTargetClassPrefix() ;
	public void setIndexedTargetClassPrefix(String indexedTargetClassPrefix);
	public List<RomAttributeMapping> getAttributeMappingList();
	public void setAttributeMappingList(List<RomAttributeMapping> attributeMappingList);
}
