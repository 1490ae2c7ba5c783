/*
 * Reads and writes the settings of a map provider element: a url, a service name and an
 * authentication-required flag. Load copies the three attributes into a new EsriMapProvider and
 * passes it, with its parent, to the superclass load; it does not call setParent itself. The model
 * save and the RomEsriMapProvider save write the same three attributes and then the superclass
 * part.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.EsriMapProvider;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLEsriMapProvider extends XMLReportElement {
	
	public final static String ElementName = "EsriMapProvider";
	
	private static final String _URL = "url";
	private static final String _SERVICE = "service";
	private static final String ATTR_authenticationRequired = "authenticationRequired";
	
	public XMLEsriMapProvider() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		EsriMapProvider elem = new EsriMapProvider();

		// url is read with an empty string as its second argument and service with null. The model
		// save passes these same pairs back when it writes them.
		elem.setUrl(loadAttribute(_URL, ""));
		elem.setService(loadAttribute(_SERVICE, null));
		elem.setAuthenticationRequired(loadBooleanAttribute(ATTR_authenticationRequired));

		super.loadElement(elem, parent, environment);
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof EsriMapProvider) {
			EsriMapProvider elem = (EsriMapProvider)element;
			saveAttribute(_URL, elem.getUrl(), "");
			saveAttribute(_SERVICE, elem.getService(), null);
			saveBooleanAttribute(ATTR_authenticationRequired, elem.isAuthenticationRequiredAsBoolean());
			super.saveElement(elem, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomEsriMapProvider) {
			RomEsriMapProvider elem = (RomEsriMapProvider)rombean;
			// For url, the bean save passes null as the third argument, where the model save
			// passes the empty string.
			saveAttribute(_URL, elem.getUrl(), null);
			saveAttribute(_SERVICE, elem.getService(), null);
			saveBooleanAttribute(ATTR_authenticationRequired, elem.isAuthenticationRequiredAsBoolean());
			super.saveElement(elem);
			return true;
		} else {
			return false;
		}
	}

}
