/*
 * Reads and writes the Images container, whose only content here is a list of child Image elements
 * handled by XMLImage. On load the container is created, parented and passed to the base class
 * before its children are parsed with the container as their parent. On save the base class runs
 * first and the list is then written child by child, for both the model and the Rom form.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;
import com.ralnoro.bireport.models.table.cellvisual.Images;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLImages extends XMLReportElement {

	/** XML Element name */
	public final static String ElementName = "Images";
	
	public XMLImages() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Images elem = new Images();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Children are loaded after the container has its parent and base data, and they get the
		// container itself as parent; the loaded list is appended to whatever the image list
		// already holds.
		elem.getImageList().addAll(loadSubElements(XMLImage.class, elem, environment));
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof Images) {
			Images elem = (Images)element;
			super.saveElement(elem, environment);
			saveSubElements(elem.getImageList(), XMLImage.class, environment);
			return true;
		}
		return false;
	}

	/**
	 * Returns false for any bean that is not a RomImages, and nothing is written.
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomImages) {
			RomImages elem = (RomImages)rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getImageList(), XMLImage.class);
			return true;
		}
		return false;
	}
}
