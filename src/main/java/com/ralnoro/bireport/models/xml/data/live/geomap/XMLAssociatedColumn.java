/*
 * Maps an AssociatedColumn to and from XML and links its ref attribute to the BusinessItem that
 * this name refers to. Once the attributes are read and the superclass load finishes, the
 * reference is looked up among the elements the parse environment already holds. If the target is
 * not there yet, a PostponedNameResolver is queued on the environment so the link can be made
 * later from the full name map. The save overloads write the reference and the region type from
 * either the model or a RomAssociatedColumn bean.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumn;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumnAndRegion;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLAssociatedColumn extends XMLReportElement {

	public final static String ElementName = "AssociatedColumn";
	public final static String ATTR_Reference = "ref";
	
	public final static String ATTR_Name = "name";
	public final static String ATTR_Region_Type = "regionType";

	public XMLAssociatedColumn() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AssociatedColumn elem = new AssociatedColumn();

		// Load attributes
		elem.setName(loadAttribute(ATTR_Name, null));
		elem.setReference(loadAttribute(ATTR_Reference, null));
		elem.setRegionType(loadAttribute(ATTR_Region_Type, null));
		
		// assign parent
		elem.setParent(parent);
		
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		
		// handle reference
		String reference = elem.getReference();
		// Only a reference that passes Utils.isNotEmpty is resolved; otherwise no reference object
		// is set.
		if (Utils.isNotEmpty(reference)) {
			// Whatever is registered under this name must implement UniquelyNamedElementInterface
			// and be a BusinessItem, or these casts throw ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(reference);
			if (unique != null) {
				elem.setReferenceObject((BusinessItem)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, reference) {

					@Override
					public void resolve(Map<String, ReportElement> names) {
						// This runs later against the complete name map. If the name is still
						// unknown there, the column is left without a reference object.
						BusinessItem ref = (BusinessItem)names.get(getReference());
						if (ref != null) {
							((AssociatedColumn)getReferringElement()).setReferenceObject(ref);
						}
					}
			});
			}
		}

		return elem;
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AssociatedColumn) {
			AssociatedColumn elem = (AssociatedColumn)element;
			// The region type is written as its tag and left out entirely when it is null, while
			// ref is always passed to saveAttribute.
			AssociatedColumnAndRegion.RegionType property = elem.getRegionType();
			if (property != null) {
				saveAttribute(ATTR_Region_Type, property.getTag());
			}
			saveAttribute(ATTR_Reference, elem.getReference());
			super.saveElement(elem, environment);			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAssociatedColumn) {
			RomAssociatedColumn elem = (RomAssociatedColumn)rombean;
			saveAttribute(ATTR_Reference, elem.getReference());
			saveAttribute(ATTR_Region_Type, elem.getRegionType());
			super.saveElement(elem);			
			return true;
		} else {
			return false;
		}
	}

}
