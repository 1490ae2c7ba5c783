/*
 * Maps a history version to the XML "Version" element, with key, lastNonce and lastDate attributes
 * and no children. Load and save both handle these attributes before the base element data. Only
 * lastDate depends on the environment: when cache-safe output is requested, the model save path
 * leaves it out, while key and lastNonce are always written. The ROM bean path writes all three,
 * and either path returns false for another type.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomVersion;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLVersion extends XMLReportElement {

	public static final String ElementName = "Version";
	
	public static final String ATTR_versionKey = "key";
	public static final String ATTR_lastNonce = "lastNonce";
	public static final String ATTR_LastDate = "lastDate";
	

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Version elem = new Version();
		
		// The key, nonce and date are read as plain strings, and the parent is set only after
		// them.
		elem.setVersionKey(loadAttribute(ATTR_versionKey));
		elem.setLastNonce(loadAttribute(ATTR_lastNonce));
		elem.setLastDate(loadAttribute(ATTR_LastDate));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if (element instanceof Version) {
			Version elem = (Version)element;
			
			saveAttribute(ATTR_versionKey, elem.getVersionKey());
			saveAttribute(ATTR_lastNonce, elem.getLastNonce());
			
			// Skipping lastDate here means a version that changes only its date yields the same
			// attributes under cache-safe output.
			if (! environment.isCacheSafe()) {
				saveAttribute(ATTR_LastDate, elem.getLastDate());
			}
			
			super.saveElement(elem, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomVersion) {
			RomVersion elem = (RomVersion)rombean;
			
			// No environment here, so all three attributes are written, matching what loadElement
			// reads back.
			saveAttribute(ATTR_versionKey, elem.getVersionKey());
			saveAttribute(ATTR_lastNonce, elem.getLastNonce());
			saveAttribute(ATTR_LastDate, elem.getLastDate());
			
			super.saveElement(elem);
			
			return true;
		}
		else {
			return false;
		}
	}

}
