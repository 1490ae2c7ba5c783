/*
 * Reads and writes a DataSourceMappings element whose children are internal and external data
 * source mappings. On load it builds the model object, lets the base class load the shared
 * content, then walks the direct DOM children. Each child whose tag matches one of the two child
 * parser classes is loaded and appended in document order. On save it does the reverse for either
 * the model bean or the Rom bean: base content first, then each child mapping through the parser
 * class registered for its runtime type.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappingInterface;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappings;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

public class XMLDataSourceMappings extends XMLReportElement
{
	public static final String ElementName = "DataSourceMappings";

	// these are elements under <DataSourceMappings>
	private final static Class[] itemClasses = 
	{
	 XMLInternalDataSourceMapping.class,
	 XMLExternalDataSourceMapping.class
	};

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		DataSourceMappings elem = new DataSourceMappings();
		// The parent link is set before the base class loads shared content, so it is already in
		// place during that call.
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		// construct explicit child elements
		java.util.ArrayList loaded = new java.util.ArrayList();
		// Only direct children are visited; text, comment and other non-element nodes fall to the
		// default branch and are ignored.
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling())
		{
			switch (node.getNodeType())
			{
			case Node.ELEMENT_NODE: // inside a child 2nd level tag under this XML element
				String name = node.getNodeName();
				// The inner loop has no break, so every parser class whose tag equals the node
				// name contributes a loaded element, and a tag matching neither class is skipped
				// without error.
				for (int i = 0; i < itemClasses.length; i++)
				{
					if (name.equals(XMLParse.getTag(itemClasses[i])))
					{
						loaded.add(loadSubElement(node, itemClasses[i], elem, environment));
					}
				}
				break;
			default:
				break;
			}
		}
		// Children are gathered in a local list and added in one step after the loop, keeping
		// document order.
		elem.getDataSourceMappingList().addAll(loaded);
		return elem;
	}

	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		// ok stays false when the bean is not a DataSourceMappings, so nothing is written and
		// false is returned.
		boolean ok = false;
		if (rombean instanceof DataSourceMappings)
		{
			DataSourceMappings elem = (DataSourceMappings)rombean;

			super.saveElement(elem, environment);

			for (DataSourceMappingInterface sub : elem.getDataSourceMappingList())
			{
				// The parser for the child's runtime class is looked up and compared with the two
				// known classes; break stops at the first match, and a child whose parser is
				// neither class is not written.
				for (int j=0; j<itemClasses.length; j++)
				{
					if (itemClasses[j] == XMLParse.getParserForElement(sub.getClass()))
					{
						saveSubElement((ReportElement)sub, itemClasses[j], environment);
						break;
					}
				}
			}

			ok=true;
		}

		return (ok);
	}
	
	/**
	 * Rom variant of the same walk: parsers are found with getParserForRomBean and written with
	 * saveRomSubElement, without an environment.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomDataSourceMappings)
		{
			RomDataSourceMappings elem = (RomDataSourceMappings)rombean;

			super.saveElement(elem);

			for (RomDataSourceMappingInterface sub : elem.getDataSourceMappingList())
			{
				for (int j=0; j<itemClasses.length; j++)
				{
					if (itemClasses[j] == XMLParse.getParserForRomBean(sub.getClass()))
					{
						saveRomSubElement((RomReportElement)sub, itemClasses[j]);
						break;
					}
				}
			}

			ok=true;
		}

		return (ok);
	}

}
