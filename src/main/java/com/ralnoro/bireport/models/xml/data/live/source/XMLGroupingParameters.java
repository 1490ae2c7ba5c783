/*
 * Maps the GroupingParameters container to XML. Its own part goes through the base class, and its
 * children are GroupingParameter elements handled by XMLGroupingParameter. Loading and both save
 * overloads follow the same order: the container first, then the child list.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.GroupingParameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGroupingParameters extends XMLReportElement
{
	public static final String ElementName = "GroupingParameters";
	public static final String ATTR_PPP = "ppp";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{
		GroupingParameters e = new GroupingParameters();
		// The parent is set before anything else loads, and the new object itself is passed as the
		// parent of each child loaded below.
		e.setParent(parent);

		super.loadElement(e, parent, environment);

		// Loaded children are appended to the list the new object already holds rather than
		// replacing it.
		e.getGroupingParameterList().addAll(
				this.loadSubElements(XMLGroupingParameter.class, e, environment));

		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof GroupingParameters)
		{
			GroupingParameters e = (GroupingParameters) element;

			super.saveElement(e, environment);

			this.saveSubElements(
					e.getGroupingParameterList(),
					XMLGroupingParameter.class, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGroupingParameters)
		{
			RomGroupingParameters e = (RomGroupingParameters) rombean;

			super.saveElement(e);

			// The Rom overload writes the same child list through saveRomSubElements, with no
			// environment involved.
			this.saveRomSubElements(e.getGroupingParameterList(),
					XMLGroupingParameter.class);

			return true;
		}
		return false;
	}

}
