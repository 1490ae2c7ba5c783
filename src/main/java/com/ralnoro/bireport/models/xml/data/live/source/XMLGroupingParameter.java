/*
 * Maps a GroupingParameter to and from its XML element, which carries two string attributes,
 * parameter and variable. Loading reads both attributes, then binds the parameter name to a data
 * item. If the environment already knows that name, the binding happens at once; otherwise a
 * resolver is queued on the environment and runs later with the full name map. Saving has two
 * overloads, one for the editable model and one for its Rom counterpart, and each writes the same
 * two attributes before handing over to the base class.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.source.GroupingParameter;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLGroupingParameter extends XMLReportElement
{

	public static final String ElementName = "GroupingParameter";

	public static final String attr_variable = "variable";
	public static final String attr_parameter = "parameter";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{
		GroupingParameter e = new GroupingParameter();

		e.setParameter(loadAttribute(attr_parameter, null));
		e.setVariable(loadAttribute(attr_variable, null));

		// A missing or empty parameter attribute skips binding, so the parameter object stays
		// unset.
		if (Utils.isNotEmpty(e.getParameter()))
		{
			// The element found is cast to UniquelyNamedElementInterface and then to
			// AbstractDataItem, so a name registered for another kind of element throws
			// ClassCastException here.
			UniquelyNamedElementInterface x = (UniquelyNamedElementInterface) environment
					.getElementReferences().get(e.getParameter());
			if (x != null)
			{
				e.setParameterObject((AbstractDataItem) x);
			}
			else
			{
				// Resolve the reference once all named elements are loaded
				environment.getReferenceResolvers().add(
						new PostponedNameResolver(e, e.getParameter())
						{
							// This runs after loading, with every known name. If the name is still
							// missing, the parameter object stays unset while the parameter string
							// is kept.
							@Override
							public void resolve(Map<String, ReportElement> names)
							{
								AbstractDataItem di = (AbstractDataItem) names
										.get(this.getReference());
								if (di != null)
								{
									((GroupingParameter) this
											.getReferringElement())
											.setParameterObject(di);
								}
							}
						});
			}
		}

		e.setParent(parent);
		super.loadElement(e, parent, environment);

		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		// For any other element type this overload writes nothing and returns false.
		if (element instanceof GroupingParameter)
		{
			GroupingParameter e = (GroupingParameter) element;

			saveAttribute(attr_parameter, e.getParameter());
			saveAttribute(attr_variable, e.getVariable());

			super.saveElement(e, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGroupingParameter)
		{
			RomGroupingParameter e = (RomGroupingParameter) rombean;

			saveAttribute(attr_parameter, e.getParameter());
			saveAttribute(attr_variable, e.getVariable());

			super.saveElement(e);
			return true;
		}
		return false;
	}

}
