/*
 * Maps a Set element to and from XML, adding only a purpose attribute on top of what
 * XMLSyntheticDataItemSet handles. Load reads the attribute before delegating, and both save
 * methods write it before the base class writes its part.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.Set;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSet;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItemSet;

import java.io.IOException;

public class XMLSet extends XMLSyntheticDataItemSet {

	public static final String ElementName = "Set";
	private static final String ATTR_purpose = "purpose";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Set elem = new Set();
		elem.setPurpose(loadAttribute(ATTR_purpose));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// A false result means the element is not a Set and nothing was written.
		if (!(element instanceof Set))
			return false;
		Set elem = (Set) element;
		// The attribute is written before the base content, and the Rom path uses the same order.
		saveAttribute(ATTR_purpose, elem.getPurpose());
		super.saveElement(elem, environment);
		return true;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (!(rombean instanceof RomSet))
			return false;
		RomSet elem = (RomSet) rombean;
		saveAttribute(ATTR_purpose, elem.getPurpose());
		super.saveElement(elem);
		return true;
	}
}
