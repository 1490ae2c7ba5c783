/*
 * Reads and writes a Target, which groups up to three resource children: a CAS resource, a
 * generated resource and an in-memory resource. Load creates the Target, runs base loading, then
 * asks for each child by its parser class and stores the result in the matching property. Save
 * writes base content and then the three children in the same fixed order, for either the model
 * bean or the Rom bean.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.mapping.GeneratedResource;
import com.ralnoro.bireport.models.data.live.mapping.Target;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLCasResource;
import com.ralnoro.bireport.models.xml.data.live.XMLInMemoryResource;

import java.io.IOException;

public class XMLTarget extends XMLReportElement
{
	public static final String ElementName = "Target";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		Target elem = new Target();
		elem.setParent(parent);
		// The parent is set before base loading, and the children are loaded afterwards so that
		// each receives a Target with its parent already set.
		super.loadElement(elem, parent, environment);

		// Each child is looked up by parser class rather than by scanning the DOM, and the result
		// is cast to the property's type.
		elem.setCasResource((CasResource)loadSubElement(XMLCasResource.class, elem, environment));
		elem.setGeneratedResource((GeneratedResource)loadSubElement(XMLGeneratedResource.class, elem, environment));
		elem.setInMemoryResource((InMemoryResource)loadSubElement(XMLInMemoryResource.class, elem, environment));

		return elem;
	}

	/**
	 * For a bean that is not a Target nothing is written and false is returned.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof Target)
		{
			Target elem = (Target)rombean;

			super.saveElement(elem, environment);
			
			// Children are written in the same CAS, generated, in-memory order that the loader
			// reads them.
			saveSubElement(elem.getCasResource(), XMLCasResource.class, environment);
			saveSubElement(elem.getGeneratedResource(), XMLGeneratedResource.class, environment);
			saveSubElement(elem.getInMemoryResource(), XMLInMemoryResource.class, environment);

			ok=true;
		}

		return (ok);
	}

	/**
	 * Rom counterpart: same order, using the saveSubElement overload without an environment.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomTarget)
		{
			RomTarget elem = (RomTarget)rombean;

			super.saveElement(elem);
			
			// The Rom bean's three resources go through the same parser classes as the model
			// bean's.
			saveSubElement(elem.getCasResource(), XMLCasResource.class);
			saveSubElement(elem.getGeneratedResource(), XMLGeneratedResource.class);
			saveSubElement(elem.getInMemoryResource(), XMLInMemoryResource.class);

			ok=true;
		}

		return (ok);
	}

}
