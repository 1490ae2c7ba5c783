/*
 * Reads and writes a DiscreteAttrMap element, which groups a list of Category children and one
 * optional Other child. Loading lets the base class load shared data, then loads Other and the
 * categories with the new map as their parent. Saving writes the base data, the categories and
 * then Other, for the model and for its Rom counterpart.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.range.DiscreteAttrMap;
import com.ralnoro.bireport.models.conditions.range.Other;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap;
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

/**
 * XML => ae <DiscreteAttrMap/>
 *
 */
public class XMLDiscreteAttrMap
    extends com.ralnoro.bireport.models.xml.XMLReportElement
{
    public static final String ElementName = "DiscreteAttrMap";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        DiscreteAttrMap elem = new DiscreteAttrMap();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        // Other is requested before the categories on load, while both save overloads write the
        // categories first.
        elem.setOther((Other)loadSubElement(XMLOther.class, elem, environment));
        // Parsed categories are appended to the list created with the map, so that list must be
        // non-null after construction.
        elem.getCategoryList().addAll(loadSubElements(XMLCategory.class, elem, environment));
        return(elem);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Anything that is not a DiscreteAttrMap is not written, and the method returns false.
        if (element instanceof DiscreteAttrMap) {
            DiscreteAttrMap elem = (DiscreteAttrMap)element;
            super.saveElement(elem, environment);
            final List categoryList = elem.getCategoryList();
            // When the category list is null, the categories are skipped and only the write for
            // Other runs.
            if (categoryList != null)
                saveSubElements(XMLCategory.ElementName, categoryList, XMLCategory.class, environment);
            saveSubElement(XMLOther.ElementName, elem.getOther(), XMLOther.class, environment);
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomDiscreteAttrMap) {
            RomDiscreteAttrMap elem = (RomDiscreteAttrMap)rombean;
            super.saveElement(elem);
            final RomOther other = elem.getOther();
            final List catList = elem.getCategoryList();
            // The Rom path applies the same null guard to its category list before writing it.
            if (catList != null)
                saveRomSubElements(catList, XMLCategory.class);
            saveRomSubElement(XMLOther.ElementName, other, XMLOther.class);
            return(true);
        }
        return(false);
    }
}
