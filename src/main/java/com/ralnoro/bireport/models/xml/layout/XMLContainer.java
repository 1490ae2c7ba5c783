/*
 * Converts a layout Container between its XML element and two object models: loadElement builds a
 * Container from the DOM element, one saveElement writes a ReportElement Container and the other
 * writes a RomContainer. Loading lets XMLContainedElement read height, width and both constraints,
 * then reads the "ref" attribute. The reference is resolved at once against names already known to
 * the parse environment, or else queued as a postponed resolver. Direct child elements are then
 * read in document order: a layout child sets the single layout, while Container and Visual
 * children are appended to the contained list, with nested containers handled by this same class.
 * Saving writes the same parts: reference, inherited parts, at most one layout, then each
 * contained element.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.layout.SlideLayout;
import com.ralnoro.bireport.models.layout.StackLayout;
import com.ralnoro.bireport.models.layout.TiledLayout;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.layout.RomRelativeLayout;
import com.ralnoro.bireport.models.rom.layout.RomSlideLayout;
import com.ralnoro.bireport.models.rom.layout.RomStackLayout;
import com.ralnoro.bireport.models.rom.layout.RomTiledLayout;
import com.ralnoro.bireport.models.rom.layout.RomVisual;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLResponsiveLayout;

import java.io.IOException;
import java.util.Map;

import org.w3c.dom.Node;

/***
 * XMLContainer implementation
 *
 * KNOWN ATTRIBUTES NOT HERE: <br>
 *
 * <b>height</b> attribute. Height of object <br>
 * <b>width</b> attribute. Width of object <br>
 *
 * <br><br>
 * KNOWN ELEMENTS: <br>
 * <b>RelativeLayout</b> element<br>
 * <b>TiledLayout</b> element<br>
 * <b>SlideLayout</b> element<br>
 * <b>StackLayout</b> element<br>
 * <b>Container</b> element<br>
 * <b>Visual</b> element<br>
 */
public class XMLContainer extends XMLContainedElement

{

	/**
	 * Tag name of a container; it is matched when nested children are loaded and written when they
	 * are saved, so both directions use the same string.
	 */
	public static final String ElementName = "Container"; //$NON-NLS-1$
	/**
	 * Attribute that names a VisualContainer this container refers to.
	 */
	public static final String ATTR_Reference = "ref";
	

	/**
	 * The parent is assigned before the superclass reads height, width and the relative and
	 * responsive constraints, so the new container is already attached when those are loaded.
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Container container = new Container();
		container.setParent(parent);
		super.loadElement(container, parent, environment);

		// With the default of null, a missing attribute leaves the reference null, and the
		// Utils.isNotEmpty check below then skips resolution.
		container.setReference(loadAttribute(ATTR_Reference, null));

		if(Utils.isNotEmpty(container.getReference()))
		{
			// Finds the element only if its name is already in the environment's reference map,
			// for example when it appears earlier in the document; the casts assume that name
			// belongs to a VisualContainer.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get((container.getReference()));
			if(unique!=null)
			{
				container.setReferenceObject((VisualContainer)unique);
			}
			else
			{
				// For a name not known yet, a resolver holding this container and the name is
				// queued on the environment instead of failing, so the target may appear later in
				// the document.
				environment.getReferenceResolvers().add(new PostponedNameResolver(container, container.getReference())
				{
				    @Override
					public void resolve(Map<String, ReportElement> names)
					{
				    	// The lookup runs against the name map passed in; if the name is still
				    	// missing, the reference object simply stays unset.
				    	VisualContainer vizContainer = (VisualContainer)names.get(getReference());
						if (vizContainer!=null)
						{
							((Container)this.getReferringElement()).setReferenceObject(vizContainer);
						}
					}
				});

			}
			
		}



		
		// Only direct children are visited; text and comment nodes fail the element check and are
		// ignored.
		for (Node node = this.getDomElement().getFirstChild(); node != null;node = node.getNextSibling())
		{
			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE)
			{
				String name = node.getNodeName();
				// Each layout child calls setLayout, so when several appear the last one read is
				// kept; unrecognised element names are skipped.
				if (name.equals("RelativeLayout"))
				{
					container.setLayout((RelativeLayout) loadSubElement(node, XMLRelativeLayout.class, container, environment));

				}
				else if (name.equals("TiledLayout"))
				{
					container.setLayout((TiledLayout) loadSubElement(node, XMLTiledLayout.class, container, environment));
				}
				else if (name.equals("SlideLayout"))
				{
					container.setLayout((SlideLayout) loadSubElement(node, XMLSlideLayout.class, container, environment));
				}
				else if (name.equals("StackLayout"))
				{
					container.setLayout((StackLayout) loadSubElement(node, XMLStackLayout.class, container, environment));
				}
				else if (name.equals("ResponsiveLayout"))
				{
					container.setLayout((ResponsiveLayout) loadSubElement(node, XMLResponsiveLayout.class, container, environment));
				}
				else if (name.equals(XMLContainer.ElementName))
				{
					// Nested containers recurse through XMLContainer with this container as
					// parent, and list order follows document order.
					Container cont = (Container) loadSubElement(node, XMLContainer.class, container, environment);
					container.getContainedElementList().add(cont);
				}
				else if (name.equals("Visual"))
				{
					Visual vis = (Visual) loadSubElement(node, XMLVisual.class, container, environment);
					container.getContainedElementList().add(vis);
				}

			}
		}
		return container;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Container) {
			Container elem = (Container) element;
			// The reference is written before the superclass adds height, width and the
			// constraints.
			saveAttribute(ATTR_Reference, elem.getReference());
			super.saveElement(elem, environment);

			// The element name is picked from the layout's runtime type; a layout of any other
			// type writes nothing.
			AbstractLayoutElement layout = elem.getLayout();
			if (layout != null) {
				if(layout instanceof RelativeLayout) {
				saveSubElement("RelativeLayout", layout, XMLRelativeLayout.class, environment);
				}
				else if(layout instanceof TiledLayout) {
					saveSubElement("TiledLayout", layout, XMLTiledLayout.class, environment);
				}
				else if(layout instanceof SlideLayout) {
					saveSubElement("SlideLayout", layout, XMLSlideLayout.class, environment);
				}
				else if(layout instanceof StackLayout) {
					saveSubElement("StackLayout", layout, XMLStackLayout.class, environment);
				}
				else if(layout instanceof ResponsiveLayout) {
					saveSubElement("ResponsiveLayout", layout, XMLResponsiveLayout.class, environment);
				}
			}

			// Written in list order so a reload rebuilds the same order; entries that are neither
			// Visual nor Container are not saved.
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
		if (rombean instanceof RomContainer)
		{
			RomContainer elem = (RomContainer) rombean;
			// In this path the superclass runs before the reference is written, the reverse of the
			// ReportElement path.
			super.saveElement(elem);

			saveAttribute(ATTR_Reference, elem.getReference());

			RomAbstractLayoutElement layout = elem.getLayout();
			if (layout != null) {
				if(layout instanceof RomRelativeLayout) {
				saveRomSubElement("RelativeLayout", layout, XMLRelativeLayout.class);
				}
				else if(layout instanceof RomTiledLayout) {
					saveRomSubElement("TiledLayout", layout, XMLTiledLayout.class);
				}
				else if(layout instanceof RomSlideLayout) {
					saveRomSubElement("SlideLayout", layout, XMLSlideLayout.class);
				}
				else if(layout instanceof RomStackLayout) {
					saveRomSubElement("StackLayout", layout, XMLStackLayout.class);
				}
				else if(layout instanceof RomResponsiveLayout) {
					saveRomSubElement("ResponsiveLayout", layout, XMLResponsiveLayout.class);
				}
			}
				// A null contained list writes no children; entries are typed as Object and cast
				// to RomReportElement for saving.
				if (elem.getContainedElementList() != null)
				{
					for (Object contained : elem.getContainedElementList())
					{
						if(contained instanceof RomVisual)
						{
						
							saveRomSubElement("Visual", (RomReportElement) contained, XMLVisual.class);
					
						}
						else if (contained instanceof RomContainer )
						{
							saveRomSubElement(XMLContainer.ElementName, (RomReportElement) contained, XMLContainer.class);
						}
					
					}
				}
			return true;
		}

		return false;
	}

}
