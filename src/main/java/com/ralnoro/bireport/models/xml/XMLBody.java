/*
 * Reads and writes the Body band, which adds no attributes of its own. Loading creates a new Body
 * and hands it to XMLBand for the shared content and media containers. Both save paths only check
 * the type and delegate, and they return false for any element that is not a Body.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public class XMLBody extends XMLBand {

	public static final String ElementName = "Body";
	
	public XMLBody() {
		super();
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Body) {
			Body body = (Body) report;
			super.saveElement(body, environment);
			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)	throws IOException {
		Body body = new Body();
		body.setParent(parent);
		super.loadElement(body, parent, environment);
		return body;
	}

	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		
		if (report instanceof RomBody) {
		    RomBody body = (RomBody)report;
			super.saveElement(body);
			return true;
		}
		
		return false;
	}
}
