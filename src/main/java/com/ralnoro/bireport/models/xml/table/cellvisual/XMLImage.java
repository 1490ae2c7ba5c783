/*
 * Maps an Image report element to and from an XML element named Image. The file, scale type, url
 * and alternate text travel as attributes. Loading builds a new Image, fills those fields, links
 * it to its parent and then hands it to the base class. Saving writes the same four attributes
 * from either the Image model or its RomImage counterpart, then delegates to the base class.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLImage extends XMLReportElement {

	/** XML Element name */
	public final static String ElementName = "Image";

	public final static String ATTR_FILE = "file";
	public final static String ATTR_SCALE = "scaleType";
	public final static String ATTR_ACTION = "action";
	public final static String ATTR_alternateText = "alternateText";
	private final static String ATTR_icon = "icon";
	private final static String ATTR_url = "url";

	public XMLImage() {
		super();
	}
	
	/**
	 * The image's own attributes are set first, then the parent link, then the shared base-class
	 * loading; the finished element is returned to the caller.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Image elem = new Image();
		elem.setFile(loadAttribute(ATTR_FILE, null ));
		// The raw scale-type string is passed to the setter together with the environment's
		// lenient-mode flag, so the setter decides how to treat the value.
		elem.setScaleType(loadAttribute(ATTR_SCALE, null ), environment.getLenientMode());

		elem.setUrl(loadAttribute(ATTR_url));
		elem.setAlternateText(loadAttribute(ATTR_alternateText));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	/**
	 * Returns false without writing anything when the element is not an Image, so a caller can
	 * tell a type mismatch from a successful save.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof Image) {
			Image elem = (Image)element;
			saveAttribute(ATTR_FILE, elem.getFile());
			saveAttribute(ATTR_SCALE, elem.getScaleType());
			saveAttribute(ATTR_url, elem.getUrl());
			saveAttribute(ATTR_alternateText, elem.getAlternateText());
			
			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}	
	
	/**
	 * Writes the same attribute set as the model save, read from the RomImage getters, so both
	 * sources produce the same attributes.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomImage) {
			RomImage elem = (RomImage)rombean;
			saveAttribute(ATTR_FILE, elem.getFile());
			saveAttribute(ATTR_SCALE, elem.getScaleType());
			saveAttribute(ATTR_url, elem.getUrl());
			saveAttribute(ATTR_alternateText, elem.getAlternateText());
			
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}
}
