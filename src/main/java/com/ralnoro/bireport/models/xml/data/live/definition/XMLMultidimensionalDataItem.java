/*
 * Maps a MultidimensionalDataItem to and from XML, adding one boolean attribute,
 * includeAssociatedColumns, on top of what XMLQueryDataItem handles. Load reads that attribute and
 * then lets the superclass fill the rest of the item. Both save overloads, one for the model
 * element and one for its Rom bean, write the attribute before the superclass content. They return
 * false for any type they do not handle.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLMultidimensionalDataItem extends XMLQueryDataItem {

    public static final String ElementName = "MultidimensionalDataItem";

    /**
     * Private because only this class reads or writes the attribute, and load and save must use
     * the same name for the value to survive a round trip.
     */
    private static final String ATTR_INCLUDE_ASSOCIATED_COLUMNS = "includeAssociatedColumns";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MultidimensionalDataItem elem = new MultidimensionalDataItem();
        elem.setParent(parent);
        // The attribute is read before the superclass load runs, so the flag is already set while
        // the inherited query-item fields are being filled.
        elem.setIncludeAssociatedColumns(loadBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS));
        super.loadElement(elem, parent, environment);
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MultidimensionalDataItem) {
            MultidimensionalDataItem elem = (MultidimensionalDataItem) element;
            // The value is written through the boolean getter, so what is saved is the same form
            // that loadBooleanAttribute reads back.
            saveBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS, elem.isIncludeAssociatedColumnsAsBoolean());
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // This mirrors the ReportElement overload but takes the flag from the Rom bean and calls
        // the superclass save that has no environment.
        if (rombean instanceof RomMultidimensionalDataItem) {
            RomMultidimensionalDataItem elem = (RomMultidimensionalDataItem)rombean;
            saveBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS, elem.isIncludeAssociatedColumnsAsBoolean());
            super.saveElement(elem);
            return true;
        }
        return false;
    }

    
}
