/*
 * Reads and writes a WebContent element: a URL, a content type, an optional Parameters child and a
 * "supplementalVisuals" list of names. Loading sets the attributes and the parent, runs the base
 * load, and reads the Parameters child. It then stores the names and binds them through
 * WebContent's own whole-list resolve method. That method is run once straight away and again by a
 * postponed resolver for each name not yet registered. Saving writes the attributes and name list,
 * then the base data, then the Parameters child.
 */
package com.ralnoro.bireport.models.xml.web;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.web.RomWebContent;
import com.ralnoro.bireport.models.web.Parameters;
import com.ralnoro.bireport.models.web.WebContent;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElementWithResultDefinitions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** XML Loader for WebContent class.  **/
public class XMLWebContent extends XMLVisualElementWithResultDefinitions {

	public static final String ElementName = "WebContent"; 


	
	
	// ===== Attributes
	private static final String ATTR_url = "url";
	private static final String ATTR_webContentType = "webContentType";
	
	// ===== Attribute lists 
	private static final String attributeListAttribute_SupplementalVisuals = "supplementalVisuals";
	
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		WebContent elem = new WebContent();

		// Attributes
		elem.setUrl(loadAttribute(ATTR_url));
		// The content type is parsed with the environment's lenient flag passed along.
		elem.setWebContentType(loadAttribute(ATTR_webContentType), environment.getLenientMode());
		elem.setParent(parent);
		
		// The base load runs before the Parameters child and the name list are read.
		super.loadElement(elem, parent, environment);
		
		// Sub elements 
		elem.setParameters((Parameters) loadSubElement(XMLParameters.class, elem, environment));
		
		// Attribute lists 
		String namesString = loadAttribute(attributeListAttribute_SupplementalVisuals, null);
		if (namesString != null) {
			List<String> names = Utils.split(namesString);
			elem.setSupplementalVisualsList(names);
			// Objects are bound in name order, and only once every name is known; until then, or
			// if a name never resolves, only the names are kept.
			for (String oneName : names) {
				// Names already registered are taken at once; the rest wait for a later resolver
				// pass.
				if (environment.getElementReferences().get(oneName) == null) {
					// Each resolver calls the same whole-list method with the full map. With names
					// [a, b, c] where b and c are unregistered, two resolvers are queued.
					environment.getReferenceResolvers().add(
							new PostponedNameResolver(elem, oneName) {
								@Override
								public void resolve(Map<String, ReportElement> names) {
									((WebContent) getReferringElement()).resolveSupplementalVisualsObjectList(names);
								}
							}

							);
				}
			}
			// Runs against the references known so far. When every name is already registered, no
			// resolver is queued and this call is the only binding.
			elem.resolveSupplementalVisualsObjectList(environment.getElementReferences());
		}


		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof WebContent) {
			WebContent elem = (WebContent) element;
			
			saveAttribute(ATTR_url, elem.getUrl());
			saveAttribute(ATTR_webContentType, elem.getWebContentType());
			String nameList;
			nameList =  makeNameList(elem.getSupplementalVisualsObjectList(), elem.getSupplementalVisualsList());
			// The name list comes from both the bound objects and the stored names.
			saveAttribute(attributeListAttribute_SupplementalVisuals, nameList, "");

			
			// Attributes come first, then the base data, and the Parameters child is written last.
			super.saveElement(elem, environment);

			
			saveSubElement(elem.getParameters(), XMLParameters.class, environment);
			
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomWebContent) {
			RomWebContent elem = (RomWebContent) rombean;
			
			saveAttribute(ATTR_url, elem.getUrl());
			// Unlike the live path, this call passes null as a third argument when writing the
			// content type.
			saveAttribute(ATTR_webContentType, elem.getWebContentType(), null);
			String nameList;
			nameList =  makeNameList(elem.getSupplementalVisualsObjectList(), elem.getSupplementalVisualsList());
			saveAttribute(attributeListAttribute_SupplementalVisuals, nameList, "");

			
			super.saveElement(elem);

				

			// The Parameters child is written after the base data, matching the live path.
			saveSubElement(elem.getParameters(), XMLParameters.class);


			return true;
		}
		return false;
	}

}
