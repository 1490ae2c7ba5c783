/*
 * Exposes an action both as an AbstractAction object and as a String, each with a getter and a
 * setter.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.InternallyReferringInterface;

public interface ActionSourceInterface extends InternallyReferringInterface {
	
    AbstractAction getActionObject();

    void setActionObject(AbstractAction actionObject);
	
	String getAction();
	
	void setAction(String action);

}
