/*
 * Visual element state whose referenced element is web content, reusing all name, selection and
 * reference handling from its base class. It supplies the typed element object, the concrete Rom
 * bean class and the concrete instance to deep copy.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomWebContentState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.web.WebContent;

public class WebContentState extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface {
	
	public WebContent getElementObject() {
		// The cast yields null when no element object has been resolved yet.
		return (WebContent)elementObject;
	}
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		
		// A bean already stored for this key is returned, so this state is converted only once.
		if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
		
		RomWebContentState newWebContentStateBean = new RomWebContentState();
		fillRomBean(newWebContentStateBean, dictionary);
		return newWebContentStateBean;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		
		// An empty WebContentState is filled by the base fillDeepCopy chain.
		WebContentState duplicate = new WebContentState();
		
		return fillDeepCopy(copyArtifacts, duplicate);
		        
	}
}
