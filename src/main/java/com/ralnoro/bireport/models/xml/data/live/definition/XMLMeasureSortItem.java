/*
 * Reads and writes a MeasureSortItem: the sort item attributes handled by XMLSortItem, followed by
 * a list of SortMember children parsed and written through XMLSortMember. Loading appends the
 * parsed members to the item's sort member list. Each save method writes the inherited attributes
 * before the members, and skips the members when the list is null.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MeasureSortItem;
import com.ralnoro.bireport.models.data.live.definition.SortMember;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLSortItem;

import java.io.IOException;
import java.util.List;

/**
 * A sort item on a measure, holding a list of SortMember elements.
 * 
 *
 */
public class XMLMeasureSortItem extends XMLSortItem {

	public static final String ElementName = "MeasureSortItem";
		 
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		MeasureSortItem elem = new MeasureSortItem();
		elem.setParent(parent);
        // Inherited sort item attributes are loaded before the member children.
        super.loadElement(elem, parent, environment);
        // Members are appended in document order, so an item with no SortMember children keeps an
        // empty list.
        elem.getSortMemberList().addAll(loadSubElements(XMLSortMember.class, elem, environment));
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MeasureSortItem) {
        	MeasureSortItem elem = (MeasureSortItem)element;
        	super.saveElement(elem, environment);
        	List<SortMember> memberList = elem.getSortMemberList();
        	// A null member list writes only the sort item attributes.
        	if (memberList!=null) saveSubElements(memberList, XMLSortMember.class, environment);
        	return true;
        }
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMeasureSortItem) {
        	RomMeasureSortItem elem = (RomMeasureSortItem)rombean;
        	super.saveElement(elem);
        	List<RomSortMember> memberList = elem.getSortMemberList();
        	// The ROM members go through the same XMLSortMember parser as the model members.
        	if (memberList!=null) saveRomSubElements(memberList, XMLSortMember.class);
        	return true;
        }
		return false;
	}
	  
}
