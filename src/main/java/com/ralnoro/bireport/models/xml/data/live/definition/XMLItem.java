/*
 * Reads and writes an Item element, which adds a purpose attribute to the handling inherited from
 * XMLSyntheticDataItem. Each method handles purpose itself and then passes the element to the
 * superclass for the synthetic data item attributes.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItem;

import java.io.IOException;

/**
 * An Item adds a *purpose* attribute to the synthetic data item
 * whose parser it extends.
 * 
 */
public class XMLItem extends XMLSyntheticDataItem {
	public static final String ElementName = "Item";
	 
	private static final String ATTR_purpose = "purpose";  // attribute
  
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Item elem = new Item();
		// purpose is read before the parent is set and before the superclass loads its attributes.
		elem.setPurpose(loadAttribute(ATTR_purpose));
		elem.setParent(parent);
		// The superclass fills this Item with the synthetic data item attributes.
		super.loadElement(elem, parent, environment);
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Item) {
        	Item elem = (Item)element;
    		// purpose is written ahead of the attributes saved by the superclass.
    		saveAttribute(ATTR_purpose, elem.getPurpose());
    		super.saveElement(elem, environment);
        	return true;
        }
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomItem) {
        	RomItem elem = (RomItem)rombean;
    		saveAttribute(ATTR_purpose, elem.getPurpose());
    		super.saveElement(elem);
        	return true;
        }
		return false;
	}	
}
