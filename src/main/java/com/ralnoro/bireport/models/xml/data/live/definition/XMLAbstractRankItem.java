/*
 * Shared XML handling for rank items that group their ranking by business items. Loading reads the
 * space-separated groupBy attribute and turns each name into a GroupByReference. A name already
 * registered in the environment becomes a reference to that object; an unknown name becomes a
 * reference with no object, and a GroupByResolver is queued to fill it in later. Saving joins the
 * group names back into one attribute, taken from GroupByReference entries for model elements, or
 * from business item objects or plain names for ROM beans. Subclasses call the three-argument
 * loadElement after creating their element.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.definition.AbstractRankItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomAbstractRankItem;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

/**
 * AbstractRankItem describes the functionality to rank information within a grouping.
 * The grouping items are listed, space separated, in the *groupBy* attribute.
 * 
 */
public abstract class XMLAbstractRankItem extends XMLAbstractRankingElement {	 
	public static final String ATTR_GROUPBY = "groupBy";
	  
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
	    if (element instanceof AbstractRankItem) {
	    	AbstractRankItem elem = (AbstractRankItem)element;
			// groupBy is read first, with a null default, so an absent attribute leaves the group
			// list untouched.
			String groupByString = loadAttribute(ATTR_GROUPBY, null);
			
			// Load the inherited attributes before resolving references
			super.loadElement(elem, parent, environment);

			// get the list of groups
			if (Utils.isNotEmpty(groupByString)) {
				List<AbstractRankItem.GroupByReference> variableReferenceList = elem.getGroupByReferenceList();
				// For groupBy="region year" this gives two names, and the loop below adds one
				// GroupByReference for each, in that order.
				List<String> varnames = Utils.split(groupByString);
				for (int iVarname = 0; iVarname < varnames.size(); iVarname++) {
					String varname = varnames.get(iVarname);
					// Each name must map to a business item referent, or the cast throws
					// ClassCastException.
					BusinessItemReferentInterface unique = (BusinessItemReferentInterface)environment.getElementReferences().get(varname);
					if (unique!=null) {
						variableReferenceList.add(new AbstractRankItem.GroupByReference(unique, varname));
					} else {
						// The placeholder keeps the name in its place in the list, so saving can
						// still write it before the resolver runs.
						variableReferenceList.add(new AbstractRankItem.GroupByReference(null, varname));
						environment.getReferenceResolvers().add(new AbstractRankItem.GroupByResolver(elem, varname));
					}
				}
			}
		}
	}	

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof AbstractRankItem) {
        	AbstractRankItem elem = (AbstractRankItem)element;
    		StringBuilder sb = new StringBuilder();
    		for (AbstractRankItem.GroupByReference gbr : elem.getGroupByReferenceList()) {
    			sb.append(gbr.getGroupByName());
    			sb.append(" ");
    		}
    		// Each name is followed by a space and the result is trimmed: names region and year
    		// build "region year " and then "region year".
    		String groupByString = sb.toString().trim();
    		// With an empty group list the attribute is left out entirely.
    		if (groupByString.length() > 0) saveAttribute(ATTR_GROUPBY, groupByString);
    		super.saveElement(elem, environment);
        	return true;
        }
		return false;
	}  

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomAbstractRankItem) {
        	RomAbstractRankItem elem = (RomAbstractRankItem)rombean;
    		StringBuilder sb = new StringBuilder();
    		// A non-null object list wins even when it is empty, and then the plain name list is
    		// ignored.
    		if (elem.getGroupByObjectList()!=null) {
    			for (RomBusinessItem gbr : elem.getGroupByObjectList()) {
    				// Each business item is cast to the uniquely named interface to get the name
    				// that goes into groupBy.
    				sb.append(((RomUniquelyNamedElementInterface)gbr).getName());
    				sb.append(" ");
    			}
    		} else if (elem.getGroupByList()!=null) {
    			for (String gbr : elem.getGroupByList()) {
    				sb.append(gbr);
    				sb.append(" ");
    			}    			
    		}
    		String groupByString = sb.toString().trim();
    		if (groupByString.length() > 0) saveAttribute(ATTR_GROUPBY, groupByString);
    		super.saveElement(elem);
        	return true;
        }
		return false;
	}

}
