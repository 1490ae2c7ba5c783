/*
 * Loads and saves the SortItem element: a ref attribute naming a BusinessItem, a formatted flag
 * and a list of SortLevel children, on top of the abstract sort item base. The two-argument load
 * creates the SortItem, and the three-argument overload fills it. The overload links the ref name
 * to a BusinessItem at once when the environment already knows it, and through a queued resolver
 * otherwise. Both save methods write ref and formatted, then the base content, then the sort
 * levels.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSortLevel;

import java.io.IOException;
import java.util.Map;

public class XMLSortItem extends XMLAbstractSortItem
{

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		SortItem elem = new SortItem();

		// All filling happens in the overload below, which this entry calls with its new SortItem.
		loadElement(elem, parent, environment);
		
		return elem;
	}
	
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		// An element that is not a SortItem is left untouched, with no error.
		if (element instanceof SortItem) {
			SortItem elem=(SortItem)element;
			// formatted is read with false as the default, and the environment is passed to the
			// setter too.
			elem.setFormatted(loadAttribute("formatted", false),environment);
			elem.setReference(loadAttribute(ATTR_Reference, null));
			elem.setParent(parent);
			super.loadElement(elem, parent, environment);

			// A ref that fails Utils.isNotEmpty leaves the reference object unset. A name that is
			// never found leaves it unset after resolution as well.
			if (Utils.isNotEmpty(elem.getReference())) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getReference());
				if (unique != null){
					elem.setReferenceObject((BusinessItem)unique);
				}else{
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReference()) {
						public void resolve(Map<String, ReportElement> names) {
							BusinessItem bi = (BusinessItem)names.get(getReference());
							if (bi!=null){
								((SortItem) getReferringElement()).setReferenceObject(bi);
							}
						}
					});
				}
			}//end if reference

			// Sort levels are appended to any already in the list, after the reference handling.
			elem.getSortLevelList().addAll(loadSubElements(XMLSortLevel.class, elem, environment));
		}
 }		
	
	public static final String ElementName = "SortItem";
	
	
	public static final String ATTR_Reference = "ref";
	
	
	
	public boolean saveElement(ReportElement element, 
			XMLParseEnvironment environment) throws IOException{
		if(element instanceof SortItem)
			{
				SortItem elem = (SortItem)element;
				
				saveAttribute(ATTR_Reference,elem.getReference());
				saveAttribute("formatted",elem.isFormatted(),false);
				
				super.saveElement(elem, environment);
				//sub elements
			
				saveSubElements(elem.getSortLevelList(), XMLSortLevel.class, environment);
				
				
			} else {
						return false;
				  } 
			
		return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomSortItem)
				{
					RomSortItem elem = (RomSortItem)rombean;
					
					saveAttribute(ATTR_Reference,elem.getReference());
					saveAttribute("formatted",elem.isFormatted());
					super.saveElement(elem);
					// write sortlevels 
					//sub elements
				
					saveRomSubElements(elem.getSortLevelList(), XMLSortLevel.class);
				
				} else {
					return false;
			}
		return true;
	}

}
