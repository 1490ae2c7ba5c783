/*
 * Converts a custom sort between XML and the report model. Loading builds a CustomSort from its
 * type and binUnit attributes and its child Value elements. Saving writes the same attributes and
 * children back from either a CustomSort or a RomCustomSort. Each save overload returns false when
 * the element is not its own kind, and in both paths the two attributes are handled before the
 * base class's load or save runs.
 */
package com.ralnoro.bireport.models.xml.data.sorting;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.data.sorting.SortValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLCustomSort extends XMLReportElement {

    private final static String ATTR_TYPE = "type";
    private final static String ATTR_BIN_UNIT= "binUnit";

    public final static String ElementName="CustomSort";

    /**
     * Returns a new CustomSort whose parent is set to the given parent. The setters receive the
     * environment's lenient-mode flag along with the raw strings, so any checking of type and
     * binUnit happens in the model, not here.
     */
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
        CustomSort elem = new CustomSort();
        elem.setParent(parent);

        // load the raw attribute strings and let the setters apply lenient mode
        elem.setBinUnit(loadAttribute(ATTR_BIN_UNIT, null), environment.getLenientMode());
        elem.setType(loadAttribute(ATTR_TYPE, null), environment.getLenientMode());

        super.loadElement(elem,parent, environment);
        // The child Value elements are parsed by XMLSortValue with elem as their parent and added
        // through addAll onto the list returned by getValueList, after the base load has run.
        elem.getValueList().addAll(loadSubElements(XMLSortValue.class, elem, environment));

        return elem;
    }

    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof CustomSort) {

            CustomSort elem = (CustomSort) element;

            // The binUnit attribute is written before type, and both are written before
            // super.saveElement.
            saveAttribute(ATTR_BIN_UNIT, elem.getBinUnit());
            saveAttribute(ATTR_TYPE, elem.getType());

            super.saveElement(elem, environment);
            List<SortValue> sortValueList = elem.getValueList();
            // A null value list is skipped, so the element is written with its attributes only and
            // the method still returns true.
            if (sortValueList != null) {
                saveSubElements(sortValueList, XMLSortValue.class, environment);
            }

            return true;
        }
        return false;
    }

    /**
     * Takes the same steps for a RomCustomSort, using the parameterless base save and
     * saveRomSubElements, since this overload has no parse environment.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException  {

        if (rombean instanceof RomCustomSort) {

            RomCustomSort elem = (RomCustomSort) rombean;

            saveAttribute(ATTR_BIN_UNIT, elem.getBinUnit());
            saveAttribute(ATTR_TYPE, elem.getType());

            super.saveElement(elem);
            List<RomSortValue> sortValueList = elem.getValueList();
            if (sortValueList != null) {
                saveRomSubElements(sortValueList, XMLSortValue.class);
            }

            return true;
        }
        return false;
    }
}
