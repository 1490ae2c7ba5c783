/*
 * Converts a ReferencedColumn element between XML and the report model. Loading copies the base,
 * xref, label, usage and format attributes into a new ReferencedColumn and then links base to a
 * DataItem. If the environment's element references already hold that name, the link is set at
 * once; otherwise a PostponedNameResolver is queued on the environment to set it later from a name
 * map. The two save methods write the same five attributes, from either a ReferencedColumn or a
 * RomReferencedColumn, before the inherited ones.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumn;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * A column within the source data that is accessed by the Transform.
 * The key identification information is *base* and *xref*.
 * *base* provides a reference to a DataItem.
 * 
 */
public class XMLReferencedColumn extends XMLReportElement {
	public static final String ElementName = "ReferencedColumn";
	 
    private static final String ATTR_base = "base";
    private static final String ATTR_xref = "xref";
    private static final String ATTR_label = "label";
    private static final String ATTR_usage = "usage";
    private static final String ATTR_format = "format";
    
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ReferencedColumn elem = new ReferencedColumn();
		elem.setBase(loadAttribute(ATTR_base));
		elem.setXref(loadAttribute(ATTR_xref));
		elem.setLabel(loadAttribute(ATTR_label));
		// The environment's lenient-mode flag travels with the usage value, so how an unexpected
		// usage string is handled depends on the parse environment.
		elem.setUsage(loadAttribute(ATTR_usage), environment.getLenientMode());
		elem.setFormat(loadAttribute(ATTR_format));
		elem.setParent(parent);
		// The inherited attributes are loaded only after parent is set, and before the base
		// reference is resolved.
		super.loadElement(elem, parent, environment);

	    // Part of the resolution process is to find the data item that's referenced by the "base" attribute.
	    //   Forward references are resolved later by a PostponedNameResolver.
		String baseName = elem.getBase();
		// An empty or missing base skips both lookup and resolver, leaving the base object unset.
		if (Utils.isNotEmpty(baseName)) {
			// Whatever this name maps to is later cast to DataItem, so a name bound to any other
			// element type throws ClassCastException here.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(baseName);
			if (unique != null) {
				elem.setBaseObject((DataItem) unique);
			} else {
				// The resolver keeps both this element and the base name, so it can set the link
				// once every element has been registered.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, baseName) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						DataItem baseObj = (DataItem) names.get(super.getReference());
						// If the name is still absent at resolve time, the base object silently
						// stays unset.
						if (baseObj != null) ((ReferencedColumn)getReferringElement()).setBaseObject(baseObj);
					}	    		  
				});
			}
		}

	    return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ReferencedColumn) {
        	ReferencedColumn elem = (ReferencedColumn)element;
    		saveAttribute(ATTR_base, elem.getBase());
    		saveAttribute(ATTR_xref, elem.getXref());
    		saveAttribute(ATTR_label, elem.getLabel());
    		saveAttribute(ATTR_usage, elem.getUsage());
    		saveAttribute(ATTR_format, elem.getFormat());
        	super.saveElement(elem, environment);
        	return true;
        }
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM variant mirrors the model save, except for how usage is written.
        if (rombean instanceof RomReferencedColumn) {
        	RomReferencedColumn elem = (RomReferencedColumn)rombean;
    		saveAttribute(ATTR_base, elem.getBase());
    		saveAttribute(ATTR_xref, elem.getXref());
    		saveAttribute(ATTR_label, elem.getLabel());
    		saveAttribute(ATTR_usage, elem.getUsage(), null);  // Force to be "persisted", even one that equals the default
    		saveAttribute(ATTR_format, elem.getFormat());
        	super.saveElement(elem);
        	return true;
        }
		return false;
	}

}
