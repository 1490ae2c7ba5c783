/*
 * Maps a SyntheticDataItem report element to and from XML, adding a root attribute to the fields
 * XMLQueryDataItem handles. Loading reads the root name and lets the base class load the rest. It
 * then links the element to the BusinessItem registered under that name, either at once from the
 * environment's element references or later through a PostponedNameResolver queued on the
 * environment. Saving writes the root name, from either the live element or its Rom counterpart,
 * before the base class writes the shared fields.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLQueryDataItem;

import java.io.IOException;
import java.util.Map;

public class XMLSyntheticDataItem extends XMLQueryDataItem
{
	static public final String ElementName = "SyntheticDataItem";
	
	private static final String ATTR_root = "root";
	
	/**
	 * Creates an empty SyntheticDataItem and fills it through the three-argument overload, so both
	 * load entry points share one path.
	 */
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		SyntheticDataItem elem = new SyntheticDataItem();
		
		loadElement( elem, parent, environment );
		
		return elem;
	}

	@Override
	public void loadElement( ReportElement element, ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		// Any other element type is left untouched: no attribute is read and no parent is set.
		if( element instanceof SyntheticDataItem )
		{
			SyntheticDataItem elem = (SyntheticDataItem) element;
			
			elem.setRoot( loadAttribute(ATTR_root) );
			
			elem.setParent( parent );
			super.loadElement( elem, parent, environment );
			
			String rootName = elem.getRoot();
			if( Utils.isNotEmpty(rootName) )
			{
				// A name already in the reference map is linked at once; the cast throws
				// ClassCastException if that element is not a BusinessItem.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(rootName);
				if( unique != null )
				{
					elem.setRootObject( (BusinessItem)unique );
				}
				else
				{
					// Names not yet in the map are queued instead; when the resolver runs, it
					// looks the name up again in the map it is given and leaves the root object
					// unset if the name is still missing.
					environment.getReferenceResolvers().add( new PostponedNameResolver(elem, rootName) {
						@Override
						public void resolve(Map<String, ReportElement> names)
						{
							BusinessItem rootObj = (BusinessItem)names.get(super.getReference());
							if(rootObj != null) {
								((SyntheticDataItem)getReferringElement()).setRootObject( rootObj );
							}
						}
					});
				}
			}
		}
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		// Returns false without writing anything when the element is not a SyntheticDataItem.
		if( element instanceof SyntheticDataItem )
		{
			SyntheticDataItem elem = (SyntheticDataItem)element;
			
			saveAttribute( ATTR_root, elem.getRoot() );
			
			super.saveElement( elem, environment );
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException
	{
		if( rombean instanceof RomSyntheticDataItem )
		{
			RomSyntheticDataItem elem = (RomSyntheticDataItem)rombean;
			
			saveAttribute( ATTR_root, elem.getRoot() );
			
			super.saveElement( elem );
			
			return true;
		}
		
		return false;
	}
}
