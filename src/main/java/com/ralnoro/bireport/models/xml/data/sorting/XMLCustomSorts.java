/*
 * Converts the CustomSorts container between XML and the model. Loading creates a CustomSorts,
 * runs the base load, then adds each child parsed by XMLCustomSort to its sort list. Both save
 * overloads write the container, then each child through the same mapper. Each returns true only
 * when given a CustomSorts or a RomCustomSorts and false otherwise, which lets the caller try a
 * different mapper.
 */
package com.ralnoro.bireport.models.xml.data.sorting;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.data.sorting.CustomSorts;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLCustomSorts extends XMLReportElement {

    public final static  String ElementName="CustomSorts";

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {

        CustomSorts elem = new CustomSorts();
        elem.setParent(parent);
        super.loadElement(elem,parent, environment);
        // Each child CustomSort is built with elem as its parent and appended to the list that
        // getCustomSortList returns.
        elem.getCustomSortList().addAll(loadSubElements(XMLCustomSort.class, elem, environment));

        return elem;
    }


    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof CustomSorts) {

            CustomSorts elem = (CustomSorts) element;
            super.saveElement(elem, environment);
            List<CustomSort> sortlist = elem.getCustomSortList();
            // A null list writes the container with no children. An empty list is still passed to
            // saveSubElements.
            if (sortlist!=null)
            {
                saveSubElements(sortlist, XMLCustomSort.class, environment);
            }

            return true;
        }

        return false;
    }

    /**
     * ROM counterpart of the model save: it uses the parameterless base save and
     * saveRomSubElements, with no environment.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException  {

        if (rombean instanceof RomCustomSorts) {

            RomCustomSorts elem = (RomCustomSorts) rombean;
            super.saveElement(elem);
            List<RomCustomSort> sortlist = elem.getCustomSortList();
            if (sortlist!=null)
            {
                saveRomSubElements(sortlist, XMLCustomSort.class);
            }

            return true;
        }

        return false;
    }
}
