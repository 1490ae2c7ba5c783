/*
 * Maps a KPI state between XML and the model. loadElement reads the referenced KPI name, lets the
 * inherited visual-state loader read the common data and then loads the nested visible-gauges
 * element. It binds the state to the named KPI either at once or through a resolver queued on the
 * parse environment. Saving writes the name and the gauges and defers to the base class, for
 * either a model KPIState or its Rom counterpart.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.history.state.KPIState;
import com.ralnoro.bireport.models.history.state.VisibleGauges;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomKPIState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * The KPIState information class.
 */
public class XMLKPIState extends XMLVisualElementState {
	/**
	 * The KPIState tag of the XML file
	 */
	public static final String ElementName = "KPIState";

	private static final String ATTR_element = "element";
	
	/**
	 * Default constructor
	 */
	public XMLKPIState() {
	}
	/**
	 * Loads a KPIState object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		KPIState elem = new KPIState();

		elem.setElement(loadAttribute(ATTR_element));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		// The gauges come from a child element handled by XMLVisibleGauges. They are loaded after
		// the base data, with the new state passed as their parent.
		elem.setVisibleGauges((VisibleGauges)loadSubElement(XMLVisibleGauges.class, elem, environment));
		
		String elementName = elem.getElement();
		if(Utils.isNotEmpty(elementName)){
			// Same two-step binding as for images. An entry already registered under the name is
			// used now; if that entry is not a KPI, the cast fails with ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elementName);
			// if it exists, use it
			if(unique != null){
				elem.setElementObject((KPI)unique);
			} else {
				// resolve sets the KPI only if the name map contains it. A name that never appears
				// leaves the element object unset.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName){
					@Override
					public void resolve(Map<String, ReportElement> names) {
						KPI elementObj = (KPI)names.get(getReference());
						if(elementObj != null)
						((KPIState)getReferringElement()).setElementObject(
								elementObj);
					}
					
				});
			}
		}
		
		return elem;
	}

	/**
	 * Saves a KPIState object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof KPIState) {
			KPIState elem = (KPIState)element;
			saveAttribute(ATTR_element, elem.getElement());
			
			// The model path writes the gauges before the base-class data, while the Rom path
			// below writes them after it.
			saveSubElement(elem.getVisibleGauges(), XMLVisibleGauges.class, environment);

			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomKPIState) {
			RomKPIState elem = (RomKPIState)rombean;
			saveAttribute(ATTR_element, elem.getElement());
			
			super.saveElement(elem);
			
			saveSubElement(elem.getVisibleGauges(), XMLVisibleGauges.class);

			return true;
		} else
			return false;
	}
}
