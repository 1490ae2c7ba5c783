/*
 * Maps a SyntheticItems element to and from XML: name and root attributes, then Item children
 * followed by Set children. After the children are loaded, the root name is resolved to a
 * BusinessItem. This happens at once if the environment already knows the name, or later through a
 * queued PostponedNameResolver. Both save methods write the root attribute, then the base content,
 * then the Item and Set lists in that order.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLSyntheticItems extends XMLReportElement {
	
	public static final String ElementName = "SyntheticItems";
	private static final String ATTR_name = "name";	
	private static final String ATTR_root = "root";	

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SyntheticItems elem = new SyntheticItems();
		elem.setName(loadAttribute(ATTR_name));
		// Root holds only the name of a business item; the object link is made further down.
		elem.setRoot(loadAttribute(ATTR_root));
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Items are read before sets, the same order the save methods use, and each list is added
		// to rather than replaced.
		elem.getItemList().addAll(loadSubElements(XMLItem.class, elem, environment));
		elem.getSetList().addAll(loadSubElements(XMLSet.class, elem, environment));
		
		
		final String rootName = elem.getRoot();
		
		// No lookup is made for an empty or missing root, so the root object is not set here.
		if (Utils.isNotEmpty(rootName)) {
			// A named element that is not a BusinessItem makes the cast fail with
			// ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(rootName);
			if (unique != null) {
				elem.setRootObject((BusinessItem) unique);
			} else {
				// we'll have to resolve this later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, rootName) {
					
					@Override
					public void resolve(Map<String,ReportElement> names) {
						// The map passed in is searched by the stored root name, and a name still
						// absent leaves the root link unset without error.
						BusinessItem rootObj = (BusinessItem) names.get( super.getReference());
						if (rootObj != null) {
							((SyntheticItems) getReferringElement()).setRootObject(rootObj);
						}
					}
				});
			}
		}
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (!(element instanceof SyntheticItems)) {
			return false;
		}
		SyntheticItems elem = (SyntheticItems) element;
		saveAttribute(ATTR_root, elem.getRoot());
		super.saveElement(elem, environment);
		// Item children are written before Set children, matching the order in which loadElement
		// reads them back.
		saveSubElements(elem.getItemList(), XMLItem.class, environment);
		saveSubElements(elem.getSetList(), XMLSet.class, environment);
		return true;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (!(rombean instanceof RomSyntheticItems)) {
			return false;
		}
		RomSyntheticItems elem = (RomSyntheticItems) rombean;
		saveAttribute(ATTR_root, elem.getRoot());
		super.saveElement(elem);
		// The Rom path writes the two lists in the same Item-then-Set order.
		saveRomSubElements(elem.getItemList(), XMLItem.class);
		saveRomSubElements(elem.getSetList(), XMLSet.class);
		return true;
	}

}
