/*
 * Maps a Level, the child element that XMLHierarchy loads, to XML through a single ref attribute
 * naming a business item referent. Loading stores the name and lets the base class load the rest.
 * It then binds the name to its object, at once if the environment already holds it, otherwise
 * through a resolver queued on the environment and run later with the full name map. Saving, for
 * both the model and its Rom counterpart, writes the ref attribute before the base class output.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.source.Level;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLLevel extends XMLReportElement
{

	public static final String ElementName = "Level";

	public static final String ATTR_Reference = "ref";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{
		Level e = new Level();
		e.setReference(loadAttribute(ATTR_Reference, null));
		e.setParent(parent);

		super.loadElement(e, parent, environment);

		// Binding is skipped for a missing or empty ref, which leaves the reference object unset.
		if (Utils.isNotEmpty(e.getReference()))
		{
			// A name registered for an element that is not a BusinessItemReferentInterface makes
			// the cast below throw ClassCastException.
			UniquelyNamedElementInterface x = (UniquelyNamedElementInterface) environment
					.getElementReferences().get(e.getReference());
			if (x != null)
			{
				e.setReferenceObject((BusinessItemReferentInterface) x);
			}
			else
			{
				// Resolve the reference once all named elements are loaded
				environment.getReferenceResolvers().add(
						new PostponedNameResolver(e, e.getReference())
						{
							// If the name is still unknown when this runs, the level keeps its ref
							// string with no object attached, and saving writes that string back
							// unchanged.
							@Override
							public void resolve(Map<String, ReportElement> names)
							{
								BusinessItemReferentInterface referent = (BusinessItemReferentInterface) names
										.get(this.getReference());
								if (referent != null)
								{
									((Level) this.getReferringElement())
											.setReferenceObject(referent);
								}
							}
						});
			}
		}
		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof Level)
		{
			Level e = (Level) element;

			saveAttribute(ATTR_Reference, e.getReference());
			super.saveElement(e, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomLevel)
		{
			RomLevel e = (RomLevel) rombean;

			saveAttribute(ATTR_Reference, e.getReference());
			super.saveElement(e);
			return true;
		}
		return false;
	}
}
