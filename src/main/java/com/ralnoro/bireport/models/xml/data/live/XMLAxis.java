/*
 * Maps one axis: a type attribute and a list of business items held by reference. The BusinessItem
 * children are parsed only for their reference names. For each child, a PostponedNameResolver
 * later looks the name up in the full name map and appends the matching BusinessItem to the axis.
 * Saving writes the type, then the common data, then the current business items.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAxis;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLAxis extends XMLReportElement {

	public static final String ElementName = "Axis";
	public static final String ATTR_TYPE = "type";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Axis elem = new Axis();
		// A missing type attribute loads as "column", and the lenient-mode flag goes to the setter
		// along with it.
		elem.setType(loadAttribute(ATTR_TYPE,"column"), environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The parsed BusinessItem objects are not kept; only their reference names are used.
		List<BusinessItem> businessItems =  loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment);
		for(final BusinessItem bi: businessItems){
			String ref =  bi.getReference();
			// Each resolver is bound to this axis and one reference, and its resolve method
			// receives the name map.
			environment.getReferenceResolvers().add(new PostponedNameResolver(elem, ref){
				
				@Override
				public void resolve(Map<String, ReportElement> names) {
					// A name bound to some other element type counts as a miss, the same as an
					// unknown name.
					BusinessItem hit = names.get(getReference()) instanceof BusinessItem ? (BusinessItem)names.get(getReference()) : null;
					// References that match no business item are dropped, so the axis can end with
					// fewer items than the XML lists.
					if(hit!=null)
						((Axis)getReferringElement()).getBusinessItemList().add(hit);					
				}
				
													
			});
		}
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof Axis){
			Axis elem  =(Axis)element;
			// saveRequiredAttribute gets "column" as its fallback, whereas the ROM path below
			// passes null.
			saveRequiredAttribute(ATTR_TYPE, elem.getType(), "column", environment);
			super.saveElement(elem, environment);
			@SuppressWarnings("unchecked") List subElemList=elem.getBusinessItemList();
			if(subElemList!=null){
				saveSubElements("BusinessItem", subElemList, XMLBusinessItem.class, environment);
			}	
			return true;
		}
		return false;	
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAxis){
			RomAxis elem  =(RomAxis)rombean;
			saveAttribute(ATTR_TYPE, elem.getType(), null);
			super.saveElement(elem);
			@SuppressWarnings("unchecked") List subElemList=elem.getBusinessItemList();
			if(subElemList!=null){
				saveRomSubElements("BusinessItem", subElemList, XMLBusinessItem.class);
			}	
			return true;
		}
		return false;
	}

}
