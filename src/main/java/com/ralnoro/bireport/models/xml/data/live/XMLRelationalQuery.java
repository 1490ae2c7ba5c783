/*
 * Loads and saves the RelationalQuery element: the excludeDuplicates and columnTotals flags, an
 * optional RankItem and RankItems child, and an omitTotalItems attribute holding a list of data
 * item names. On load the names are kept as strings and also turned into RelationalDataItem
 * objects. This happens either all at once, from elements the environment already holds, or all
 * through queued resolvers. The model and Rom save paths write the same attributes in different
 * orders and split the child writing with the base class differently.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItems;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLRelationalQuery extends XMLAbstractQuery {

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		RelationalQuery elem = new RelationalQuery();		
		
		// Both flags are read before the parent is set and before the base class loads its
		// content.
		elem.setExcludeDuplicates(loadBooleanAttribute(ATTR_excludeDuplicates));
		elem.setColumnTotals(loadBooleanAttribute(ATTR_columnTotals));
				
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		RankItem item=(RankItem)loadSubElement(XMLRankItem.class,elem, environment);
		
		elem.setRankItem(item);
		RankItems ritems=(RankItems)loadSubElement(XMLRankItems.class,elem, environment);
		elem.setRankItems(ritems);
		
		String namesString = loadAttribute(attributeListAttribute_OmitTotalItems, null);
		if (namesString!=null) {
			// split apart string
			List<String> names = Utils.split(namesString);
			elem.setOmitTotalItemsList(names);
			
			// Names are resolved in order until the first miss. Example: for names a, b, c where a
			// is known and b is not, a is added, then b misses. The list is cleared, resolvers are
			// queued for all three names, and c is never looked up here. This keeps the object
			// list either filled entirely now or entirely later, so no name is added twice.
			for(String oneName : names) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(oneName);
				if (unique != null)
					elem.getOmitTotalItemsObjectList().add((RelationalDataItem)unique); // resolved
				else {
					elem.getOmitTotalItemsObjectList().clear(); // remove resolved pieces if something can't be found
					generateReferenceResolvers(names, elem, environment);
					return elem;
				}
			}
		}
					
		return elem;
	}
	
	/**
	 * Queues one resolver per name, in list order. Each adds its RelationalDataItem to the query's
	 * omit-totals object list when the name is found. Names that never resolve leave no entry, so
	 * the object list can end up shorter than the name list.
	 */
	private void generateReferenceResolvers(List<String> names, ReportElement elem, XMLParseEnvironment environment) {
		for(String name : names) {			
			environment.getReferenceResolvers().add(new PostponedNameResolver(elem, name) {
					public void resolve(Map<String, ReportElement> names) {
						RelationalDataItem dd = (RelationalDataItem)names.get(getReference());
						if (dd!=null)
							((RelationalQuery)getReferringElement()).getOmitTotalItemsObjectList().add(dd);
					}
				});
		}
	}
	
	public static final String ElementName = "RelationalQuery";
	
	
	private static final String ATTR_excludeDuplicates = "excludeDuplicates";
	private static final String ATTR_columnTotals = "columnTotals";
	private static final String attributeListAttribute_OmitTotalItems = "omitTotalItems";
	
	public boolean saveElement(ReportElement element, 
			XMLParseEnvironment environment) throws IOException{
		if(element instanceof RelationalQuery)
			{
				RelationalQuery elem = (RelationalQuery)element;
				saveBooleanAttribute(ATTR_excludeDuplicates,elem.isExcludeDuplicatesAsBoolean());
				saveBooleanAttribute(ATTR_columnTotals,elem.isColumnTotalsAsBoolean());
				
				// The attribute text is built from both the resolved objects and the stored names.
				String nameList = makeNameList(elem.getOmitTotalItemsObjectList(), elem.getOmitTotalItemsList());
				saveAttribute(attributeListAttribute_OmitTotalItems,nameList,"");

				saveAttribute("detail", elem.isDetail());
				
				super.saveElement(elem, environment);
				// The base class has written the rank item children on this path; the Rom path
				// writes them below and leaves applied-others to the base class.
				saveSubElement(elem.getAppliedOthers(),XMLAppliedOthers.class,environment);
				
			} else {
				return false;
			} 
			
			return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomRelationalQuery)
			{
				RomRelationalQuery elem = (RomRelationalQuery)rombean;
				
				// On this path detail is written before the two flags, the reverse of the model
				// path.
				saveAttribute("detail", elem.isDetail());
				
				saveBooleanAttribute(ATTR_excludeDuplicates,elem.isExcludeDuplicatesAsBoolean());
				saveBooleanAttribute(ATTR_columnTotals,elem.isColumnTotalsAsBoolean());
				
				String nameList = makeNameList(elem.getOmitTotalItemsObjectList(), elem.getOmitTotalItemsList());
				saveAttribute(attributeListAttribute_OmitTotalItems,nameList,"");

				super.saveElement(elem);
				saveSubElement(elem.getRankItem(),XMLRankItem.class);
				saveSubElement(elem.getRankItems(),XMLRankItems.class);
			} else {
				return false;
			}	
			return true;
	}


}
