/*
 * Contract for a delegate that holds supplemental visuals both as names and as RomVisualElement
 * objects, with a getter and setter pair for each form. Jackson and TypescriptIgnoreType both
 * ignore the type.
 */
package com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.RomVisualElement;

import java.util.List;

@JsonIgnoreType
@TypescriptIgnoreType
public interface RomSupplementalVisualsDelegateInterface {
	List<String> getSupplementalVisualList();
	void setSupplementalVisualList(List<String> names);
	List<RomVisualElement> getSupplementalVisualObjectList();
	void setSupplementalVisualObjectList(List<RomVisualElement> visualElementList);
}
