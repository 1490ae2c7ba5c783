package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;

/// RomDataResourceContainer is the report object model (ROM) representation of a live resource container, comes from the Report/Data/Definition/ DataSource/Cas/CasResource.
/// Other derived classes provide appropriate resource objects which provide background for the data source.
public interface RomDataResourceContainerInterface {
	/**
	 * Only a getter is given here, and a resource container serializes as a by-object reference
	 * named "casResource".
	 */
	@TypescriptReference(by = "byObject", relation = "casResource")
	public RomCasResource getCasResource();
}
