/*
 * Reads and writes three String properties of a mapping: from, to and transform.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

public interface RomAttributeMappingInterface {
	public String getFrom() ;
	public void setFrom(String from) ;
	public String getTo() ;
	public void setTo(String to) ;
	public String getTransform() ;
	public void setTransform(String transform) ;
}
