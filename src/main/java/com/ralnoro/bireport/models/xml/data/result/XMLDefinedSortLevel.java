/*
 * Converts a DefinedSortLevel, a sort item named by a uniqueLevelName attribute, with the shared
 * sort-item attributes handled by XMLAbstractSortItem. As in XMLDefinedSortItem, loading is split
 * in two. The one-argument form creates the element, and the three-argument form fills any
 * DefinedSortLevel passed to it. Both save paths write uniqueLevelName before the base content and
 * return false for other types.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DefinedSortLevel;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLAbstractSortItem;

import java.io.IOException;

public class XMLDefinedSortLevel extends XMLAbstractSortItem
{
	public final static String ElementName = "DefinedSortLevel";
	public final static String ATTR_UniqueLevelName = "uniqueLevelName";
    
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DefinedSortLevel elem = new DefinedSortLevel();

        // Fills the new element through the overload below.
        loadElement(elem, parent, environment);

        return elem;
    }

    @Override
    public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        // An element that is not a DefinedSortLevel is ignored without error.
        if (element instanceof DefinedSortLevel)
        {
            DefinedSortLevel elem = (DefinedSortLevel)element;

            // uniqueLevelName stays null when the attribute is absent.
            elem.setUniqueLevelName(loadAttribute(ATTR_UniqueLevelName, null));
            elem.setParent(parent);
            super.loadElement(elem, parent, environment);
        }
    }
    
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DefinedSortLevel)
        {
            DefinedSortLevel elem = (DefinedSortLevel)element;

            // The level name is written before the base attributes.
            saveAttribute(ATTR_UniqueLevelName, elem.getUniqueLevelName());
            super.saveElement(elem, environment);
            
            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
    	if (rombean instanceof RomDefinedSortLevel) {
			RomDefinedSortLevel elem = (RomDefinedSortLevel) rombean;

			saveAttribute(ATTR_UniqueLevelName, elem.getUniqueLevelName());
            super.saveElement(elem);
            
            return true;
        }

        return false;
    }

}
