/*
 * Maps a visual element that points at another named element through its ref attribute.
 * loadElement stores the reference text and then links the Visual to the matching VisualElement.
 * The link is made either at once, from the environment's element-reference map, or later through
 * a PostponedNameResolver queued on the environment. Both save overloads write only ref before
 * handing off to XMLContainedElement, and they return false for any bean of another type.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomVisual;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLVisual extends XMLContainedElement {
	public static final String ElementName = "Visual";
	
	public static final String ATTR_Reference = "ref";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {
		Visual ret = new Visual();
		ret.setParent(parent);
		ret.setReference(loadAttribute(ATTR_Reference,null));
		super.loadElement(ret,parent,environment);
		
		// Connect to the proper reference object, now or once all names are known
		if (Utils.isNotEmpty(ret.getReference())) {
			// The map entry must be a UniquelyNamedElementInterface and, when found, a
			// VisualElement, or the casts throw ClassCastException.
			UniquelyNamedElementInterface uni = (UniquelyNamedElementInterface)environment.getElementReferences().get(ret.getReference());
			if (uni != null) {
				ret.setReferenceObject((VisualElement)uni);
			} else {
				// When the name is not yet in the map, this resolver is queued on the environment.
				// If resolve still finds no entry under the name, the reference object stays
				// unset.
				PostponedNameResolver rsolv = new PostponedNameResolver(ret,ret.getReference()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						VisualElement di = (VisualElement)names.get(getReference());
						if (di != null) {
							((Visual)getReferringElement()).setReferenceObject(di);
						}
					}
					
				};
				environment.getReferenceResolvers().add(rsolv);
			}
		}		
		return ret;
	}

	@Override
	public boolean saveElement(ReportElement bean, XMLParseEnvironment environment) throws IOException {
		boolean ret = false;
		if (bean instanceof Visual) {
			Visual obj = (Visual)bean;
			saveAttribute(ATTR_Reference,obj.getReference());
			super.saveElement(bean,environment);
			ret = true;			
		}
		return ret;
	}
	
	@Override
	public boolean saveElement(RomReportElement bean) throws IOException {
		boolean ret = false;
		if (bean instanceof RomVisual) {
			RomVisual obj = (RomVisual)bean;
			saveAttribute(ATTR_Reference,obj.getReference());
			super.saveElement(bean);
			ret = true;			
		}
		return ret;
	}

}
