/*
 * Converts a MediaContainer between XML and two object models; it holds a layout plus Container
 * and Visual children for a media target named by the "target" attribute. Loading reads the
 * target, sets the parent, runs the shared superclass load and reads direct children in document
 * order. Only after the children does it resolve the target name to a MediaTarget, at once if
 * already known or through a queued resolver. Only RelativeLayout, TiledLayout and
 * ResponsiveLayout are recognised here, unlike XMLContainer, which also accepts SlideLayout and
 * StackLayout. The ReportElement save writes the target through saveRequiredAttribute, whereas the
 * Rom save uses plain saveAttribute.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.layout.TiledLayout;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.rom.layout.RomRelativeLayout;
import com.ralnoro.bireport.models.rom.layout.RomTiledLayout;
import com.ralnoro.bireport.models.rom.layout.RomVisual;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLResponsiveLayout;

import java.io.IOException;
import java.util.Map;

import org.w3c.dom.Node;

/***
 * XMLMediaContainer implementation
 *
 * KNOWN ATTRIBUTES: <br>
 *
 * <b>target</b> - required, String, names the MediaTarget <br>
 *
 * <br><br>
 * KNOWN ELEMENTS: <br>
 * <b>RelativeLayout</b> element<br>
 * <b>TiledLayout</b> element<br>
 * <b>Container</b> element<br>
 * <b>Visual</b> element<br>
 */
public class XMLMediaContainer extends XMLReportElement

{

	public static final String ElementName = "MediaContainer"; //$NON-NLS-1$
	/**
	 * Name of the MediaTarget this container is bound to; resolved at the end of loadElement.
	 */
	public static final String ATTR_Target = "target";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		MediaContainer elem = new MediaContainer();
	
		// The target is read first, with null as the default when the attribute is absent.
		elem.setTarget(loadAttribute(ATTR_Target, null));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// Direct children only; non-element nodes and unrecognised names are skipped.
		for (Node node = this.getDomElement().getFirstChild(); node != null;node = node.getNextSibling())
		{
			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE)
			{
				String name = node.getNodeName();
				// Each layout child replaces any earlier one, so the last layout read wins.
				if (name.equals("RelativeLayout"))
				{
					elem.setLayout((RelativeLayout) loadSubElement(node, XMLRelativeLayout.class, elem, environment));

				}
				else if (name.equals("TiledLayout"))
				{
					elem.setLayout((TiledLayout) loadSubElement(node, XMLTiledLayout.class, elem, environment));
				}
				else if (name.equals("ResponsiveLayout"))
				{
					elem.setLayout((ResponsiveLayout) loadSubElement(node, XMLResponsiveLayout.class, elem, environment));
				}
				else if (name.equals(XMLContainer.ElementName))
				{
					// Nested containers are loaded by XMLContainer with this media container as
					// parent and appended in document order.
					Container cont = (Container) loadSubElement(node, XMLContainer.class, elem, environment);
					elem.getContainedElementList().add(cont);
				}
				else if (name.equals("Visual"))
				{
					Visual vis = (Visual) loadSubElement(node, XMLVisual.class, elem, environment);
					elem.getContainedElementList().add(vis);
				}

			}
		}
		
		// Resolution runs after the children are loaded; an absent or empty target skips it.
		if(Utils.isNotEmpty(elem.getTarget()))
		{
			// The casts assume the name found in the environment belongs to a MediaTarget.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get((elem.getTarget()));
			if(unique!=null)
			{
				elem.setTargetObject((MediaTarget)unique);
			}else
			{
				// A name not registered yet is deferred: the queued resolver receives a name map
				// later and sets the target object only when the name is present there.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTarget())
				{
				    @Override
					public void resolve(Map<String, ReportElement> names)
					{
				    	MediaTarget mt = (MediaTarget)names.get(getReference());
						if (mt!=null)
						{
							((MediaContainer)this.getReferringElement()).setTargetObject(mt);
						}
					}
				});

			}
			
		}
		
		return elem;
		
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof MediaContainer) {
			MediaContainer elem = (MediaContainer) element;
			// Passing the environment to saveRequiredAttribute treats the target as a required
			// attribute.
			saveRequiredAttribute(ATTR_Target, elem.getTarget(), null, environment);
			super.saveElement(elem, environment);

			// At most one layout element is written, named after its runtime type; other layout
			// types produce nothing.
			AbstractLayoutElement layout = elem.getLayout();
			if (layout != null) {
				if(layout instanceof RelativeLayout) {
				saveSubElement("RelativeLayout", layout, XMLRelativeLayout.class, environment);
				}
				else if(layout instanceof TiledLayout) {
					saveSubElement("TiledLayout", layout, XMLTiledLayout.class, environment);
				}
				else if(layout instanceof ResponsiveLayout) {
					saveSubElement("ResponsiveLayout", layout, XMLResponsiveLayout.class, environment);
				}
				
			}

			// Children are saved in list order; entries that are neither Visual nor Container are
			// left out.
			for (ContainedElement contained : elem.getContainedElementList()) {
				if(contained instanceof Visual) {
					saveSubElement("Visual", contained, XMLVisual.class, environment);
				}
				else if (contained instanceof Container)
				{
					saveSubElement(XMLContainer.ElementName, contained, XMLContainer.class, environment);
				}
			}
				
			
			return true;
		}

		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomMediaContainer)
		{
			RomMediaContainer elem = (RomMediaContainer) rombean;
			saveAttribute(ATTR_Target, elem.getTarget());
			super.saveElement(elem);

			RomAbstractLayoutElement layout = elem.getLayout();

			if (layout != null) {
				if(layout instanceof RomRelativeLayout) {
				saveRomSubElement("RelativeLayout", layout, XMLRelativeLayout.class);
				}
				else if(layout instanceof RomTiledLayout) {
					saveRomSubElement("TiledLayout", layout, XMLTiledLayout.class);
				}				
				else if(layout instanceof RomResponsiveLayout) {
					saveRomSubElement("ResponsiveLayout", layout, XMLResponsiveLayout.class);
				}
				
			}

			// init is called on the bean after its layout is written and before its contained list
			// is iterated.
			elem.init();
			for (Object contained : elem.getContainedElementList()) {
				if(contained instanceof RomVisual) {
					saveRomSubElement("Visual", (RomReportElement) contained, XMLVisual.class);
				}
				else if (contained instanceof RomContainer)
				{
					saveRomSubElement(XMLContainer.ElementName, (RomReportElement) contained, XMLContainer.class);
				}
				
			}
				
			
			return true;
		}

		return false;
	}

}
