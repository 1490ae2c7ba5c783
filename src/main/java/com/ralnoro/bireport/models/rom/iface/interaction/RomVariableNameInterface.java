/*
 * Two String properties, variable and level, each with a getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

public interface RomVariableNameInterface {
	public String getVariable() ;
	public String getLevel() ;
	public void setVariable(String variable) ;
	public void setLevel(String level) ;
}
