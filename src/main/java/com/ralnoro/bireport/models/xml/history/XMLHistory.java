/*
 * Reads and writes the XML "History" element, which holds a single Versions child and a single
 * Conversions child, handled by XMLVersions and XMLConversions. Loading sets the parent and base
 * data, then loads versions before conversions. Both save paths keep that same order, so a written
 * history lists its versions ahead of its conversions. Any other type returns false without
 * writing.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Conversions;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.Versions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomHistory;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLHistory extends XMLReportElement {

	public static final String ElementName = "History";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		History elem = new History();
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// These casts match what the child handlers return, since XMLVersions builds a Versions
		// object and XMLConversions builds a Conversions object.
		elem.setVersions((Versions)loadSubElement(XMLVersions.class, elem, environment));
		elem.setConversions((Conversions)loadSubElement(XMLConversions.class, elem, environment));
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof History) {
			History elem = (History)element;
			
			super.saveElement(elem, environment);
			
			// The model save passes the environment down, so the cache-safe setting reaches the
			// version and conversion dates.
			saveSubElement(elem.getVersions(), XMLVersions.class, environment);
			saveSubElement(elem.getConversions(), XMLConversions.class, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomHistory) {
			RomHistory elem = (RomHistory)rombean;
			
			super.saveElement(elem);
			
			// Without an environment the ROM children are written in full, dates included.
			saveSubElement(elem.getVersions(), XMLVersions.class);
			saveSubElement(elem.getConversions(), XMLConversions.class);
			
			return true;
		}
		else {
			return false;
		}
	}

}
