/*
 * Reads and writes a GeneratedResource, a leaf element carrying a report URI and an external
 * reference name as attributes. It has no child elements and does no reference resolution. Both
 * save variants write the two attributes before the base class content and return false for beans
 * of any other type.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.mapping.GeneratedResource;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedResource extends XMLReportElement
{
	public static final String ElementName = "GeneratedResource";

	// our attribute names
	private final static String ATTR_reportUri = "reportUri";
	private final static String ATTR_externalReferenceName = "externalReferenceName";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		GeneratedResource elem = new GeneratedResource();
		// Both values are stored as read, with no check for empty or missing attributes.
		elem.setReportUri( loadAttribute(ATTR_reportUri) );
		elem.setExternalReferenceName( loadAttribute(ATTR_externalReferenceName) );
		elem.setParent(parent);
		// The base class loads shared content after the attributes and the parent link are set.
		super.loadElement(elem, parent, environment);
		return elem;
	}


	/**
	 * Writes the two attributes, then base content; returns false and writes nothing if the bean
	 * is not a GeneratedResource.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof GeneratedResource)
		{
			GeneratedResource elem = (GeneratedResource)rombean;
			saveAttribute( ATTR_reportUri, elem.getReportUri() );
			saveAttribute( ATTR_externalReferenceName, elem.getExternalReferenceName() );

			super.saveElement(elem, environment);
			ok=true;
		}

		return (ok);
	}
	
	/**
	 * Rom counterpart with the same attribute order, so both beans produce matching XML.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomGeneratedResource)
		{
			RomGeneratedResource elem = (RomGeneratedResource)rombean;
			saveAttribute( ATTR_reportUri, elem.getReportUri() );
			saveAttribute( ATTR_externalReferenceName, elem.getExternalReferenceName() );

			super.saveElement(elem);
			ok=true;
		}

		return (ok);
	}

}
