/*
 * Base XML handling for visuals bound to data inside a table cell. It reads and writes the data,
 * response and resultDefinitions attributes, and links the data name to a DataDefinition and the
 * response name to a BusinessItem. Each instance owns one XMLResultDefinitionDelegate that turns
 * the resultDefinitions string into the element's result definitions on load, and back into a
 * string on save. Subclasses create the concrete element and call the three-argument loadElement,
 * which does its own work before the XMLReportElement pass. Both save overloads write these
 * attributes before delegating upward.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.XMLResultDefinitionDelegate;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomAbstractDataCellVisual;
import com.ralnoro.bireport.models.table.cellvisual.AbstractDataCellVisual;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public abstract class XMLAbstractDataCellVisual extends XMLReportElement {
	public static final String ATTR_DATA = "data";
    public static final String ATTR_RESPONSE = "response";	
	
	private static final String ATTR_RESULT_DEFINITION = "resultDefinitions";
	
	/**
	 * Created once per handler instance and shared by the load method and both save overloads.
	 */
	private XMLResultDefinitionDelegate resultDefinitionDelegate = new XMLResultDefinitionDelegate();
	
	public void loadElement(ReportElement element, final ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AbstractDataCellVisual elem = (AbstractDataCellVisual) element;
		
		elem.setParent(parent);
        elem.setData(loadAttribute(ATTR_DATA, null));
        elem.setResponse(loadAttribute(ATTR_RESPONSE, null));
		
    	// The resultDefinitions text is not stored as-is; the delegate interprets it for this
    	// element using the parse environment.
    	String rdString = loadAttribute(ATTR_RESULT_DEFINITION, null);        		
		resultDefinitionDelegate.loadElement(elem, rdString, environment);		
		
		super.loadElement(elem, parent, environment);

		// Names are resolved after the superclass pass. A name found in the reference map is
		// linked at once. An unknown name queues a PostponedNameResolver that sets the object once
		// all names are known, and leaves it unset if the name is still missing. Data must name a
		// DataDefinition and response a BusinessItem, otherwise the cast throws
		// ClassCastException.
		if (Utils.isNotEmpty(elem.getData())) {
	            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getData());
			if (unique != null) {
					elem.setDataObject((DataDefinition) unique);
			} else {
				environment.getReferenceResolvers().add( new PostponedNameResolver( elem, elem.getData() ) {
					public void resolve(Map<String, ReportElement> names) {
					    DataDefinition dd = (DataDefinition) names.get(this.getReference());
						if (dd != null) {
							((AbstractDataCellVisual) this.getReferringElement()).setDataObject(dd);
							}
					}
				} );
			}
		}
		if (Utils.isNotEmpty(elem.getResponse())) {
	            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getResponse());
			if (unique != null) {
					elem.setResponseObject((BusinessItem) unique);
			} else {
				environment.getReferenceResolvers().add( new PostponedNameResolver( elem, elem.getResponse() ) {
					public void resolve(Map<String, ReportElement> names) {
					    BusinessItem biz = (BusinessItem) names.get(this.getReference());
						if (biz != null) {
							((AbstractDataCellVisual) this.getReferringElement()).setResponseObject(biz);
							}
					}
				} );
			}
		}		
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AbstractDataCellVisual) {
            AbstractDataCellVisual elem = (AbstractDataCellVisual) element;
            saveAttribute(ATTR_DATA, elem.getData());
            saveAttribute(ATTR_RESPONSE, elem.getResponse());
           	// The attribute value is the string the delegate builds from the element's result
           	// definitions.
           	saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(elem, environment),"");
            super.saveElement(elem, environment);
			return true;
		}
		return false;
	}	

	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAbstractDataCellVisual) {
			RomAbstractDataCellVisual elem = (RomAbstractDataCellVisual)rombean;
			saveAttribute(ATTR_DATA, elem.getData());
			saveAttribute(ATTR_RESPONSE, elem.getResponse());
			saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(elem),"");
			super.saveElement(elem);
			return true;
		}
		return false;
	}	

	
}
