/*
 * Loads and saves the SplineEffect element: a label attribute and an items attribute naming the
 * business items it applies to. On load the names are stored as strings, and each is turned into
 * an object on its own. A name is resolved straight away from elements the environment already
 * holds, or later by a queued resolver. Saving writes the label and the items name list, built
 * from the objects and the stored names, around the base-class content.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.SplineEffect;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomSplineEffect;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLSplineEffect extends XMLReportElement {

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		SplineEffect elem = new SplineEffect();
		elem.setLabel(loadAttribute(ATTR_label));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		String namesString = loadAttribute(ATTR_items, null);
		if (namesString!=null) {
			// split apart string
			List<String> names = Utils.split(namesString);
			elem.setItemsList(names);
			
			// Each name is handled independently, so the object list order can differ from the
			// name order. Example: for names x, y, z with y not yet known, the list is [x, z] at
			// once and becomes [x, z, y] after y resolves. A name never found leaves no entry.
			for(String oneName : names) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(oneName);
				if (unique != null)
					elem.getItemsObjectList().add((BusinessItemReferentInterface)unique); // resolved
				else {
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, oneName) {
							public void resolve(Map<String, ReportElement> names) {
								BusinessItemReferentInterface dd = (BusinessItemReferentInterface)names.get(getReference());
								if (dd!=null)
									((SplineEffect)getReferringElement()).getItemsObjectList().add(dd);
							}
						});
				}
			}
		}
		
		return elem;
	}
	
	public static final String ElementName = "SplineEffect";
	
	

	private static final String ATTR_label = "label";
	private static final String ATTR_items = "items";
	
	public boolean saveElement(ReportElement element, 
			XMLParseEnvironment environment) throws IOException{
		
		if(element instanceof SplineEffect)
			{
				SplineEffect elem = (SplineEffect)element;
				// The model path writes the base content before its attributes, while the Rom path
				// below writes its attributes first.
				super.saveElement(elem,environment);
				
				saveAttribute(ATTR_label,elem.getLabel());
				String nameList = makeNameList(elem.getItemsObjectList(), elem.getItemsList());
				saveAttribute(ATTR_items,nameList,"");
			
			} else {
				return false;
			} 
			
			return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomSplineEffect)
			{
				RomSplineEffect elem = (RomSplineEffect)rombean;
				
				saveAttribute(ATTR_label,elem.getLabel());
				String nameList = makeNameList(elem.getItemsObjectList(), elem.getItemsList());
				saveAttribute(ATTR_items,nameList,"");
				
				super.saveElement(elem);
			
			} else {
				return false;
			} 
			
			return true;
	}

}
