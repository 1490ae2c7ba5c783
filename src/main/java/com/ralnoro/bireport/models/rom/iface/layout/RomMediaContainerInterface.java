/*
 * A containing element that also names a target, once as a String and once as a RomMediaTarget
 * object, each set separately.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.media.RomMediaTarget;

public interface RomMediaContainerInterface extends RomContainingElementInterface {
	public String getTarget() ;
	public void setTarget(String target);
	
	public RomMediaTarget getTargetObject() ;
	public void setTargetObject(RomMediaTarget targetObject) ;
}
