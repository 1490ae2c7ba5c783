/*
 * Converts the DataStyleGroups container, which holds category groups followed by measure groups.
 * Loading reads every CategoryGroup child, then every MeasureGroup child, and checks the combined
 * set for repeated variables only after both lists are filled. The model save writes nothing and
 * returns false when both lists are empty. The ROM save always writes the container when given a
 * RomDataStyleGroups. Children are written category groups first, then measure groups.
 */
package com.ralnoro.bireport.models.xml.data.style;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.style.DataStyleGroups;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDataStyleGroups extends XMLReportElement {

    public final static  String ElementName="DataStyleGroups";

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {

        DataStyleGroups elem = new DataStyleGroups();
        elem.setParent(parent);
        super.loadElement(elem,parent, environment);
        // Category groups are collected before measure groups, and both lists must be complete
        // before the duplicate check below, because that check covers both of them.
        elem.getCategoryGroupList().addAll(loadSubElements(XMLCategoryGroup.class, elem, environment));
        elem.getMeasureGroupList().addAll(loadSubElements(XMLMeasureGroup.class, elem, environment));

        // as the DataStyleGroups contains both the category and measure groups we will only enforce
        // the no dup rule here, leaving individual category/measures to not need to verify for dupe entries.
        elem.verifyNoDuplicateVariables();

        return elem;
    }


    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof DataStyleGroups) {

            DataStyleGroups elem = (DataStyleGroups) element;


            // ensure there is atleast 1 Category or Measure group before potentially writing out the empty
            // DataStyleGroups element
            if (elem.getCategoryGroupList().size() > 0
                    || elem.getMeasureGroupList().size() > 0) {
                // Example: one category group and no measure groups gives a size of 1, which is
                // greater than 0, so the container and that one group are written. Zero of both
                // skips the write and falls through to return false, the same result as passing an
                // element of another type.
                super.saveElement(elem, environment);
                saveSubElements(elem.getCategoryGroupList(), XMLCategoryGroup.class, environment);
                saveSubElements(elem.getMeasureGroupList(), XMLMeasureGroup.class, environment);
                return true;
            }
        }

        return false;
    }

    /**
     * This path has no emptiness check, so an empty RomDataStyleGroups is still written out as an
     * empty container and returns true.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException  {

        if (rombean instanceof RomDataStyleGroups) {

            RomDataStyleGroups elem = (RomDataStyleGroups) rombean;

            super.saveElement(elem);
            saveRomSubElements(elem.getCategoryGroupList(), XMLCategoryGroup.class);
            saveRomSubElements(elem.getMeasureGroupList(), XMLMeasureGroup.class);

            return true;
        }

        return false;
    }
}
