/*
 * Handles CompositeContainer elements, whose "composite" attribute names a composite visual
 * defined elsewhere in the report. Loading reads that name and lets the visual-container
 * superclass load the rest. It then links the named object at once if the environment already
 * knows the name, or else queues a postponed resolver that runs later against the full name map.
 * Saving writes only the name, for both the model and ROM forms.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomCompositeContainer;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLCompositeContainer extends XMLVisualContainer {

	public static final String ElementName = "CompositeContainer";
	
	private static final String ATTR_composite = "composite";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException {
		final CompositeContainer elem = new CompositeContainer();

		// The name is set before super.loadElement, so it is already on the element while the
		// superclass loads.
		elem.setComposite(loadAttribute(ATTR_composite));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		String compositeName = elem.getComposite();

		if (Utils.isNotEmpty(compositeName)) {
			// This lookup finds the target only if it was registered earlier in parsing. The cast
			// assumes the registered element is a CompositeVisual.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(compositeName);
			if (unique != null) {
				elem.setCompositeObject((CompositeVisual) unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, compositeName) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// If the name is still unknown when resolvers run, the object stays unset
						// and only the name remains.
						CompositeVisual compositeObj = (CompositeVisual)names.get(getReference());
						if (compositeObj != null) {
							((CompositeContainer) getReferringElement()).setCompositeObject(compositeObj);
						}
					}
				});
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CompositeContainer) {
			CompositeContainer elem = (CompositeContainer) element;

			// Only the name is written; the linked object itself is not serialized.
			saveAttribute(ATTR_composite, elem.getComposite());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCompositeContainer) {
			RomCompositeContainer elem = (RomCompositeContainer) rombean;
			
			saveAttribute(ATTR_composite, elem.getComposite());
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
