/*
 * Maps a Weights layout element to and from XML. Loading reads the mediaTarget and unit
 * attributes, links the element to its parent, runs the base-class load, and then collects the
 * XMLWeight children into the weight list. If the environment already knows the mediaTarget name,
 * it is linked to its MediaTarget object at once. Otherwise a resolver is queued on the
 * environment to make the link later. Both save methods write the same two attributes, then the
 * base-class part, then the weight children, and they return false for any other element type.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeights;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLWeights extends XMLReportElement
{
	public static final String ElementName = "Weights";
	private static final String ATTR_mediaTarget = "mediaTarget";
	private static final String ATTR_unit = "unit";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final Weights elem = new Weights();

		elem.setMediaTarget(loadAttribute(ATTR_mediaTarget));
		// The environment's lenient mode is passed along, so the Weights setter decides how
		// strictly to treat the unit text.
		elem.setUnit(loadAttribute(ATTR_unit), environment.getLenientMode());
		
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		elem.getWeightList().addAll(loadSubElements(XMLWeight.class, elem, environment));

		//	resolve mediaTarget now, or postpone until the reference is known
		final String mediaTargetName = elem.getMediaTarget();
		// A null or empty name skips both the lookup and the resolver, so the media target object
		// stays unset.
		if(Utils.isNotEmpty(mediaTargetName))
		{
			// The named element must implement UniquelyNamedElementInterface and be a MediaTarget,
			// or a cast here fails.
			final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(mediaTargetName);
			if(unique != null)
				elem.setMediaTargetObject((MediaTarget)unique);
			else
			{
				// This covers a name that is not yet registered. The resolver keeps this Weights
				// and the name, and links them when resolve is later called with the full name
				// map.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, mediaTargetName) {
					@Override
					public void resolve(final Map<String, ReportElement> names)
					{
						// If the name is still missing from the map, the object stays unset and no
						// error is raised.
						final MediaTarget mediaTargetObj = (MediaTarget)names.get(getReference());
						if(mediaTargetObj != null)
							((Weights)getReferringElement()).setMediaTargetObject(mediaTargetObj);
					}
				});
			} 
		}
		
		return elem;
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof Weights)
		{
			final Weights elem = (Weights)element;

			saveAttribute(ATTR_mediaTarget, elem.getMediaTarget());
			saveAttribute(ATTR_unit, elem.getUnit());
						
			super.saveElement(elem, environment);
			
			saveSubElements(elem.getWeightList(), XMLWeight.class, environment);
			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomWeights)
		{
			final RomWeights elem = (RomWeights)rombean;

			// This is the ROM variant. It writes the same attributes in the same order, taken from
			// the RomWeights getters.
			saveAttribute(ATTR_mediaTarget, elem.getMediaTarget());
			saveAttribute(ATTR_unit, elem.getUnit());
			super.saveElement(elem);
			
			saveRomSubElements(elem.getWeightList(), XMLWeight.class);
			return true;
		}
		return false;
	}

}
