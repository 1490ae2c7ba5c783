/*
 * Maps query data item models to and from XML attributes: label, usage, format, aggregation and
 * base on load, and the same five on save from either a model element or a ROM bean. Loading reads
 * the raw strings first, then links the base name to a business item: at once if the name is
 * already registered in the parse environment, or later through a resolver queued on that
 * environment. Only then does it set the parent and hand off to the shared report-element load.
 * Subclasses that create the element call this overload after reading their own attributes.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomQueryDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * 
 * Parse/Save interface to <code>QueryDataItem</code>.
 * <p>
 */
public abstract class XMLQueryDataItem extends XMLReportElement {

	/*
	 * Load/Save attribute members as well as getters and setters.
	 */

	public static final String ATTR_BASE = "base";		//QueryDataItemInterface
	public static final String ATTR_LABEL = "label";		//QueryDataItemInterface
    public static final String ATTR_USAGE = "usage";    //QueryDataItemInterface
	public static final String ATTR_FORMAT = "format";	//QueryDataItemInterface
	public static final String ATTR_AGGREGATION = "aggregation";	//QueryDataItemInterface

	/**
	 * Load this element's own attributes
	 * 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement.loadElement()
	 */
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Any element that is not a query data item is ignored entirely, including the parent link
		// and the base-class load.
		if (element instanceof QueryDataItem) {
			QueryDataItem elem = (QueryDataItem) element;

			// base
			elem.setLabel(loadAttribute(ATTR_LABEL, null));
            // Usage and aggregation setters also get the environment's lenient-mode flag, unlike
            // label and format.
            elem.setUsage(loadAttribute(ATTR_USAGE, null), environment.getLenientMode());
			elem.setFormat(loadAttribute(ATTR_FORMAT, null));
            elem.setAggregation(loadAttribute(ATTR_AGGREGATION, null), environment.getLenientMode());
			elem.setBase(loadAttribute(ATTR_BASE, null));

			// baseObject
			if (Utils.isNotEmpty(elem.getBase())) {
				// A name already in the reference map is linked now; the cast to BusinessItem
				// throws ClassCastException if that name belongs to some other element type.
				UniquelyNamedElementInterface uni = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getBase());
				if (uni != null) {
					elem.setBaseObject((BusinessItem) uni);
				} else {
					// add name resolver
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getBase()) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// Runs later with a name map; a name still missing there leaves the
							// base object unset while the base string is kept.
							BusinessItem di = (BusinessItem) names.get(getReference());
							QueryDataItem ref = (QueryDataItem) getReferringElement();
							if (di != null && ref != null) {
								ref.setBaseObject(di);
							}
						}
					});
				}
			}
			elem.setParent(parent);
			super.loadElement(elem, parent, environment);
		}
	}

	/**
	 * Save this element's own attributes.
	 * 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement.saveElement(ReportElement element, XMLParseEnvironment environment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof QueryDataItem) {
			QueryDataItem elem = (QueryDataItem) element;

			super.saveElement(elem, environment);
			// Base goes through the required-attribute path here, but through plain saveAttribute
			// in the ROM overload below.
			saveRequiredAttribute(ATTR_BASE, elem.getBase(), null, environment);

			saveAttribute(ATTR_LABEL, elem.getLabel());
            saveAttribute(ATTR_USAGE, elem.getUsage());
			saveAttribute(ATTR_FORMAT, elem.getFormat());
            saveAttribute(ATTR_AGGREGATION, elem.getAggregation());
			return true;
		} else return false;
	}
	
	/**
	 * Save a&nbsp;ROM model bean. Load/Save attribute members as well as getters and setters.
	 * 
	 * @param rombean A ROM model bean to be saved as an XML element.
	 * @return <code>true</code> if the bean was saved, otherwise <code>false</code>.
	 */

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false, writing nothing, for any other bean.
		if (rombean instanceof RomQueryDataItem) {
			RomQueryDataItem elem = (RomQueryDataItem) rombean;
			super.saveElement(elem);
			saveAttribute(ATTR_BASE, elem.getBase());  // name attribute
			saveAttribute(ATTR_LABEL, elem.getLabel());
            saveAttribute(ATTR_USAGE, elem.getUsage());
			saveAttribute(ATTR_FORMAT, elem.getFormat());
            saveAttribute(ATTR_AGGREGATION, elem.getAggregation());
			return true;
		} else return false;
	}

}
