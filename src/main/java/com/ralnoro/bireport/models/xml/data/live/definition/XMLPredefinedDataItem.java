/*
 * Maps a PredefinedDataItem to and from XML, reading and writing calculation and total attributes
 * on top of the XMLQueryDataItem content. The one-argument loadElement only creates the item and
 * delegates to the overload that takes an existing element. That overload reads the two
 * attributes, links the parent and then calls the superclass. Both save overloads write the
 * superclass content first and then the calculation and total attributes.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.PredefinedDataItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLPredefinedDataItem extends XMLQueryDataItem {

    public static final String ElementName = "PredefinedDataItem";

    public static final String ATTR_LABEL = "label";

    public static final String ATTR_FORMAT = "format";

    public static final String ATTR_CALC = "calculation";

    public static final String ATTR_TOTAL = "total";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        PredefinedDataItem elem = new PredefinedDataItem();
        // Delegating means all attribute reading lives in the overload below, and that overload
        // can also be given an item that was created elsewhere.
        loadElement(elem, parent, environment);
        return elem;
    }

    @Override
    public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // If the element is not a PredefinedDataItem, the method does nothing at all. The
        // superclass load is skipped too, and the parent is never linked.
        if (element instanceof PredefinedDataItem) {
            PredefinedDataItem elem = (PredefinedDataItem)element;
            // Both attributes default to null when absent and are passed on with the environment's
            // lenient-mode flag, so the model setters handle them according to that mode.
            elem.setCalculation(loadAttribute(ATTR_CALC, null), environment.getLenientMode());
            elem.setTotal(loadAttribute(ATTR_TOTAL, null), environment.getLenientMode());
            elem.setParent(parent);
            super.loadElement(elem, parent, environment);
        }
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof PredefinedDataItem) {
            PredefinedDataItem elem = (PredefinedDataItem) element;
            // On save, the calculation and total attributes are written after the superclass
            // content, which is the reverse of the load order for this class.
            super.saveElement(elem, environment);
            saveAttribute(ATTR_CALC, elem.getCalculation());
            saveAttribute(ATTR_TOTAL, elem.getTotal());
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomPredefinedDataItem) {
            RomPredefinedDataItem elem = (RomPredefinedDataItem)rombean;
            super.saveElement(elem);
            
            // The Rom overload writes the same two attributes from the Rom bean, also after the
            // superclass save.
            saveAttribute(ATTR_CALC, elem.getCalculation());
            saveAttribute(ATTR_TOTAL, elem.getTotal());
            return true;
        }
        return false;
    }
}
