/*
 * Maps a SyntheticDataItemSet to and from XML with no attributes of its own. Loading creates the
 * set, attaches the parent and lets XMLQueryDataItem read every field, and both save overloads
 * delegate to the base class after a type check.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLQueryDataItem;

import java.io.IOException;

public class XMLSyntheticDataItemSet extends XMLQueryDataItem
{
	static public final String ElementName = "SyntheticDataItemSet";
	
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		// Unlike XMLSyntheticDataItem, this class has no three-argument load overload and no root
		// name, so it resolves no references.
		SyntheticDataItemSet elem = new SyntheticDataItemSet();
		
		elem.setParent( parent );
		super.loadElement( elem, parent, environment );
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		// Returns false and writes nothing for any element that is not a SyntheticDataItemSet; the
		// Rom overload below applies the same check to RomSyntheticDataItemSet.
		if( element instanceof SyntheticDataItemSet )
		{
			SyntheticDataItemSet elem = (SyntheticDataItemSet)element;
			
			super.saveElement( elem, environment );
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException
	{
		if( rombean instanceof RomSyntheticDataItemSet )
		{
			RomSyntheticDataItemSet elem = (RomSyntheticDataItemSet)rombean;
			
			super.saveElement( elem );
			
			return true;
		}
		
		return false;
	}
}
