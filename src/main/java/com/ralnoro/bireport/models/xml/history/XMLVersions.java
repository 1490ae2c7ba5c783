/*
 * Reads and writes the XML "Versions" container, whose children are "Version" elements handled by
 * XMLVersion. Loading sets the parent and base data, then appends each loaded version, parented to
 * this container, to the version list. Saving writes the base data and then each version in list
 * order. The two save paths return true only for a Versions object or a RomVersions bean
 * respectively.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Versions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomVersions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLVersions extends XMLReportElement {

	public static final String ElementName = "Versions";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Versions elem = new Versions();
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Loaded versions are added to the existing version list, not put in its place.
		elem.getVersionList().addAll(loadSubElements(XMLVersion.class, elem, environment));
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if (element instanceof Versions) {
			Versions elem = (Versions)element;
			
			super.saveElement(elem, environment);
			
			// Each version is saved with the same environment, so its lastDate follows the
			// cache-safe setting.
			saveSubElements(elem.getVersionList(), XMLVersion.class, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomVersions) {
			RomVersions elem = (RomVersions)rombean;
			
			super.saveElement(elem);
			
			// The ROM bean's version list is written through the environment-free overload.
			saveRomSubElements(elem.getVersionList(), XMLVersion.class);
			
			return true;
		}
		else {
			return false;
		}
	}

}
