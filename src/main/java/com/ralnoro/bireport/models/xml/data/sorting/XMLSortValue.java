/*
 * Converts a single sort Value element. Its content becomes the SortValue's value on load and is
 * written back from a SortValue or a RomSortValue on save. XMLCustomSort uses it as the mapper for
 * the entries in its value list.
 */
package com.ralnoro.bireport.models.xml.data.sorting;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.sorting.SortValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLSortValue extends XMLReportElement {
    public final static  String ElementName="Value";

    public  ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
        SortValue elem = new SortValue();
        elem.setParent(parent);
        super.loadElement(elem,parent, environment);
        // The value content is read only after the base load has finished. In the same way, both
        // save overloads call saveValue after the base save.
        elem.setValue(loadValue());
        return elem;
    }


    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof SortValue) {
            SortValue elem = (SortValue) element;
            super.saveElement(elem, environment);
            saveValue(elem.getValue());
            return true;
        }

        return false;
    }

    /**
     * Returns false for anything other than a RomSortValue and writes nothing in that case.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomSortValue) {

            RomSortValue elem = (RomSortValue) rombean;
            super.saveElement(elem);
            saveValue(elem.getValue());
            return true;
        }

        return false;
    }
}
