/*
 * Maps a ReferenceResources container to and from XML as two lists of children: ReferenceData
 * entries handled by XMLReferenceData and ReferenceTable entries handled by XMLReferenceTable.
 * Loading attaches the parent, lets XMLReportElement read the shared fields, then appends each
 * kind of child to its own list. Saving mirrors this for both the live element and its Rom
 * counterpart.
 */
package com.ralnoro.bireport.models.xml.data.live.reference;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLReferenceResources extends XMLReportElement
{
	static public final String ElementName = "ReferenceResources";
	
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		ReferenceResources elem = new ReferenceResources();
		
		elem.setParent( parent );
		super.loadElement( elem, parent, environment );
		
		// Data entries are loaded before table entries, and both save methods write them in that
		// same order after the base fields.
		elem.getReferenceDataList().addAll( loadSubElements(XMLReferenceData.class,  elem, environment) );
		elem.getReferenceTableList().addAll( loadSubElements(XMLReferenceTable.class, elem, environment) );
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		// Returns false and writes nothing for element types other than ReferenceResources.
		if( element instanceof ReferenceResources )
		{
			ReferenceResources elem = (ReferenceResources)element;
			
			super.saveElement( elem, environment );
			
			saveSubElements( elem.getReferenceDataList(),  XMLReferenceData.class,  environment );
			saveSubElements( elem.getReferenceTableList(), XMLReferenceTable.class, environment );
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException
	{
		if( rombean instanceof RomReferenceResources )
		{
			RomReferenceResources elem = (RomReferenceResources)rombean;
			
			super.saveElement( elem );
			
			saveRomSubElements( elem.getReferenceDataList(),  XMLReferenceData.class );
			saveRomSubElements( elem.getReferenceTableList(), XMLReferenceTable.class );
			
			return true;
		}
		
		return false;
	}
}
