/*
 * Declares web content as a multiple-data visual element with a URL, a parameters container and a
 * content type string. Supplemental visuals are kept twice, as a list of name strings and as a
 * list of resolved visual elements.
 */
package com.ralnoro.bireport.models.rom.iface.web;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomMultipleDataVisualElementInterface;
import com.ralnoro.bireport.models.rom.web.RomParameters;

import java.util.List;

public interface RomWebContentInterface extends RomMultipleDataVisualElementInterface {
	String getUrl();
	void setUrl(String url);
	RomParameters getParameters();
	void setParameters(RomParameters parameters);
	String getWebContentType();
	void setWebContentType(String webContentType);
	List<String> getSupplementalVisualsList();
	void setSupplementalVisualsList(List<String> supplementalVisuals);
	List<RomVisualElement> getSupplementalVisualsObjectList();
	void setSupplementalVisualsObjectList(List<RomVisualElement> supplementalVisualsObjectList);
}
