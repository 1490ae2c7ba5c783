/*
 * Handles DefinedMeasureSortItem, a defined sort item that also holds a list of DefinedSortMember
 * children. The inherited XMLDefinedSortItem logic reads and writes the variable, the formatted
 * flag and the sort levels, and this class adds the member children after that content. On save, a
 * null member list is skipped rather than written, and elements of other types return false.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DefinedMeasureSortItem;
import com.ralnoro.bireport.models.data.result.DefinedSortMember;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

public class XMLDefinedMeasureSortItem extends XMLDefinedSortItem
{
	public final static String ElementName = "DefinedMeasureSortItem";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DefinedMeasureSortItem elem = new DefinedMeasureSortItem();

        elem.setParent(parent);
        // This resolves to the three-argument XMLDefinedSortItem loader, which sets the parent
        // again, reads attributes and levels, and may queue a postponed reference resolution.
        super.loadElement(elem, parent, environment);
        
        // Member children are appended to the existing list after the base content is loaded.
        elem.getSortMemberList().addAll(loadSubElements(XMLDefinedSortMember.class, elem, environment));

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DefinedMeasureSortItem)
        {
            DefinedMeasureSortItem elem = (DefinedMeasureSortItem)element;

            super.saveElement(elem, environment);
            
            List<DefinedSortMember> memberList = elem.getSortMemberList();
            // A null list writes no member children.
            if (memberList != null)
            	saveSubElements(memberList, XMLDefinedSortMember.class, environment);
            
            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
        if (rombean instanceof RomDefinedMeasureSortItem)
        {
			RomDefinedMeasureSortItem elem = (RomDefinedMeasureSortItem) rombean;

			super.saveElement(elem);

			List<RomDefinedSortMember> memberList = elem.getSortMemberList();
            if (memberList != null)
            	saveRomSubElements(memberList, XMLDefinedSortMember.class);

            return true;
        }

        return false;
    }

}
