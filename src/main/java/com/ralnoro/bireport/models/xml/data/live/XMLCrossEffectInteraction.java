/*
 * Maps a cross-effect interaction to an element with a label and an items attribute that lists the
 * names of the items it links. On load the names are kept as strings, and each is also matched to
 * an already-loaded element through the environment's reference map. Names not yet seen get a
 * postponed resolver that adds the object once the resolvers run. On save the name list is rebuilt
 * from both the object list and the name list.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomCrossEffectInteraction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLCrossEffectInteraction extends XMLReportElement {
public static final String ElementName = "CrossEffectInteraction";
private static final String ATTR_label = "label";
private static final String ATTR_items = "items";
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CrossEffectInteraction elem = new CrossEffectInteraction();
		elem.setLabel(loadAttribute(ATTR_label));
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		String namesString = loadAttribute(ATTR_items, null);
		// With no items attribute, both the name list and the object list are left untouched.
		if (namesString != null) {
			List<String> names = Utils.split(namesString);
			elem.setItemsList(names);
			for (String oneName : names) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
				// A found element must be a business item referent, since it is cast before being
				// added to the object list.
				if (unique != null) {
					elem.getItemsObjectList().add((BusinessItemReferentInterface) unique);
				}
				else {
					// Item not known yet; resolve it once all names are loaded
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, oneName){
						@Override
						public void resolve(Map<String,ReportElement> names) {
							// A name still unknown when the resolver runs is left out of the
							// object list but stays in the name list.
							BusinessItemReferentInterface referent = (BusinessItemReferentInterface) names.get(getReference());
							if (referent != null) {
								((CrossEffectInteraction)getReferringElement()).getItemsObjectList().add(referent);
							}
						}
					});
				}
			}
		}
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CrossEffectInteraction) {
			CrossEffectInteraction elem = (CrossEffectInteraction) element;
			// The model path saves the base element before its own attributes, while the ROM path
			// below writes the attributes first.
			super.saveElement(elem, environment);
			saveAttribute(ATTR_label, elem.getLabel());
			String nameList = makeNameList(elem.getItemsObjectList(),elem.getItemsList());
			saveAttribute(ATTR_items, nameList,"");
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCrossEffectInteraction) {
			RomCrossEffectInteraction elem = (RomCrossEffectInteraction) rombean;
			saveAttribute(ATTR_label, elem.getLabel());
			String nameList = makeNameList(elem.getItemsObjectList(),elem.getItemsList());
			saveAttribute(ATTR_items, nameList,"");
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
