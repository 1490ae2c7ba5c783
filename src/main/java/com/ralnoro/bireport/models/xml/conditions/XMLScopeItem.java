/*
 * Maps a ScopeItem element: a ref attribute naming another element, plus a list of ScopeLevel
 * children parsed by XMLScopeLevel. After loading, the reference is resolved to a BusinessItem. If
 * the environment's element references already hold the name, this happens at once; otherwise a
 * PostponedNameResolver is queued on the environment. Saving writes the ref attribute, the
 * base-class content and each ScopeLevel child, and never writes the resolved object.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.conditions.ScopeLevel;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class XMLScopeItem extends XMLReportElement {
	
	public static final String ElementName = "ScopeItem";
	public static final String ATTR_Reference = "ref";
	

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ScopeItem elem = new ScopeItem();
		elem.setReference(loadAttribute(ATTR_Reference, null));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		List<ScopeLevel> varList = elem.getScopeLevelList();
		// ScopeLevel children are appended in document order, and other element and text nodes are
		// ignored.
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {

			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if (name.equals("ScopeLevel"))
					varList.add((ScopeLevel) loadSubElement("ScopeLevel", node, XMLScopeLevel.class, elem, environment));
			}

		}
		// Resolution is attempted only for a non-empty reference.
		if (Utils.isNotEmpty(elem.getReference())) {
			 // The referenced element must be a BusinessItem; any other type found under the name
			 // fails the cast.
			 UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getReference());
			 if(unique != null) {
				 elem.setReferenceObject((BusinessItem)unique);
			 } else {
				 // An unknown name queues a resolver instead. Its resolve method receives the
				 // final name map and sets the reference object only if the name is found there,
				 // otherwise leaving it unset.
				 environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReference())
					{
						@Override
						public void resolve (final Map<String, ReportElement> names) {
							BusinessItem bi = (BusinessItem)names.get(super.getReference());
							if (bi != null) {
								((ScopeItem)getReferringElement()).setReferenceObject(bi);
							}
						}
					});
			 }
		}
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		if (element instanceof ScopeItem) {
			ScopeItem elem = (ScopeItem) element;
			List<ScopeLevel> variableList = elem.getScopeLevelList();
			// In this path the base-class content is written before the ref attribute and the
			// ScopeLevel children.
			super.saveElement(elem, environment);
			 saveAttribute(ATTR_Reference, elem.getReference());
			if (variableList != null)
				for (ScopeLevel conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof ScopeLevel)
						saveSubElement("ScopeLevel",conditionScopeVar,XMLScopeLevel.class,environment);
				}
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		if (rombean instanceof RomScopeItem) {
			RomScopeItem elem = (RomScopeItem) rombean;
			// In the Rom path the ref attribute is written before the base-class save.
			saveAttribute(ATTR_Reference, elem.getReference());
			
			List<RomScopeLevel> variableList = elem.getScopeLevelList();
			super.saveElement(elem);
			if (variableList != null)
				for (RomScopeLevel conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof RomScopeLevel)
						saveRomSubElement("ScopeLevel",conditionScopeVar,XMLScopeLevel.class);
				}
			return true;
		}
		return false;
	}
}
