/*
 * Pairs a source column with a target column inside an internal data source mapping, both by name
 * and as resolved business items.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

public interface RomInternalColumnMappingInterface {
	String getSource();

	void setSource(String source);

	String getTarget();

	void setTarget(String target);

	RomBusinessItem getSourceObject();

	void setSourceObject(RomBusinessItem sourceObject);

	RomBusinessItem getTargetObject();

	void setTargetObject(RomBusinessItem targetObject);

}
