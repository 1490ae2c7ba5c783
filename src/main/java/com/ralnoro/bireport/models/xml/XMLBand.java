/*
 * Converts band models to and from XML elements whose child elements are MediaContainer entries.
 * Saving first lets the superclass write the shared view-element content, then writes one
 * MediaContainer sub-element per container; the ROM path does the same from ROM beans. Loading
 * sets the parent, lets the superclass read the shared content, then scans the DOM element's
 * children and appends each loaded container to the band's list. Subclasses write their own
 * attributes before calling into this class.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Band;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.rom.RomBand;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.xml.layout.XMLMediaContainer;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public abstract class XMLBand extends XMLViewElement {
	
	public XMLBand() {
		super();
	}
	
	public XMLBand(String name) {
		super();
		setName(name);
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Band) {
			Band band = (Band) report;
			super.saveElement(band, environment);

			List<MediaContainer> mediaContainerList = band.getMediaContainerList();
			// An empty list gets a default MediaContainer added to the band's own list, so the
			// saved element has at least one container child and the model itself is changed by
			// saving.
			if (Utils.isEmpty(mediaContainerList)) {
				mediaContainerList.add(new MediaContainer());
			}

			mediaContainerList = band.getMediaContainerList();
			for(MediaContainer container: mediaContainerList) {
				saveSubElement(container, XMLMediaContainer.class, environment);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		
		if (report instanceof RomBand) {			
			RomBand band = (RomBand)report;
			
			super.saveElement(band);

			// ROM containers are written under the explicit name "MediaContainer", the same name
			// loadAllSubelements matches when reading.
			List<RomMediaContainer> mediaContainerList = band.getMediaContainerList();
			for(RomMediaContainer obj : mediaContainerList) {
	            RomMediaContainer tc = obj;
				saveRomSubElement("MediaContainer", tc, XMLMediaContainer.class);
			}
		}
		
		return false;
	}

	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Band) {
			Band band = (Band) element;	
			band.setParent(parent);
			super.loadElement(band, parent, environment);
			loadAllSubelements(band, environment);
		}
	}
	
	protected void loadAllSubelements(Band band, XMLParseEnvironment environment) throws IOException {

		// Only direct children are visited, and non-element nodes such as whitespace text are
		// skipped. Containers are appended in document order, each loaded with the band as parent.
		for (Node node = this.getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if (name.equals("MediaContainer")) {
					band.getMediaContainerList().add((MediaContainer) loadSubElement("MediaContainer", node, XMLMediaContainer.class, band, environment));
				}
			}
		}
	}

}
