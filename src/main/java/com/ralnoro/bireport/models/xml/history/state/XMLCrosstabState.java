/*
 * Converts a crosstab state between its XML element and the model: loading reads the element
 * attribute, the inherited visual-state content and a VisibleCells child, then links the named
 * crosstab either at once or through a resolver queued on the parse environment. Both save paths,
 * one for the model and one for the ROM bean, write the same attribute and child, and return false
 * for any other element type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.history.state.CrosstabState;
import com.ralnoro.bireport.models.history.state.VisibleCells;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomCrosstabState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * Load and save object for Crosstab State object.
 */
public class XMLCrosstabState extends XMLVisualElementState {

	public static final String ElementName = "CrosstabState";

	/**
	 * Name of the crosstab this state belongs to; on load it is kept as text and also resolved to
	 * the Crosstab object.
	 */
	private static final String ATTR_element = "element";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CrosstabState elem = new CrosstabState();
		elem.setElement(loadAttribute(ATTR_element));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		elem.setVisibleCells((VisibleCells) loadSubElement(XMLVisibleCells.class, elem, environment));
		
		String elementName = elem.getElement();
		if (Utils.isNotEmpty(elementName)) {
			// Looks the name up among elements already registered in the environment; the cast
			// throws ClassCastException if the element found there is not a crosstab.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elementName);
			if (unique != null) {
				elem.setElementObject((Crosstab) unique);
			} else {
				// When the name is not registered yet, a resolver holding this state and the name
				// is queued; its resolve method looks the name up in the map it is given and sets
				// the crosstab only when found, so an unknown name leaves the object link empty
				// while the name text stays.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName) {
					public void resolve(Map<String, ReportElement> names) {
						Crosstab elementObj = (Crosstab) names.get(getReference());
						if (elementObj != null)
							((CrosstabState) getReferringElement()).setElementObject(elementObj);
					}
				});
			}
		}
		
		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CrosstabState) {
			CrosstabState elem = (CrosstabState) element;
			saveAttribute(ATTR_element, elem.getElement());
			
			// On this path the VisibleCells child is written before the inherited content; the ROM
			// path below writes the inherited content first.
			saveSubElement(elem.getVisibleCells(), XMLVisibleCells.class, environment);

			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCrosstabState) {
			RomCrosstabState elem = (RomCrosstabState) rombean;
			saveAttribute(ATTR_element, elem.getElement());
			
			super.saveElement(elem);
			
			saveSubElement(elem.getVisibleCells(), XMLVisibleCells.class);
			return true;
		}	
		else
			return false;
	}
}
