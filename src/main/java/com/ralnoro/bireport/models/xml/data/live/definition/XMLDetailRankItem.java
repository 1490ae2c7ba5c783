/*
 * Reads and writes a DetailRankItem: the rankBy attribute naming a business item, plus the ranking
 * attributes inherited from XMLAbstractRankingElement. After loading, rankBy is linked to its
 * BusinessItem at once if the environment already knows the name; otherwise a
 * PostponedNameResolver is queued to link it later from a name map. The save methods write rankBy
 * first, then the inherited ranking attributes.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.DetailRankItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomDetailRankItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * DetailRankItem describes the functionality to rank detail information.
 * The *rankBy* attribute references the business item used for ranking.
 * 
 */
public class XMLDetailRankItem extends XMLAbstractRankingElement {
	public static final String ElementName = "DetailRankItem";
	 
	public static final String ATTR_RankBy = "rankBy";
	  
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		DetailRankItem elem = new DetailRankItem();
		// rankBy defaults to null when the attribute is absent.
		elem.setRankBy(loadAttribute(ATTR_RankBy, null));
		
		// Load the inherited attributes before resolving references
		elem.setParent(parent);
		// This loads n, subset, type and the ranking booleans before the reference is resolved.
		super.loadElement(elem, parent, environment);
		
		// An empty rankBy skips resolution and leaves the rank-by object unset.
		if (Utils.isNotEmpty(elem.getRankBy())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getRankBy());
			if (unique != null) {
				// The name must map to a BusinessItem, or the cast throws ClassCastException.
				elem.setRankByObject((BusinessItem) unique);
			} else {
		          // the object is a forward reference - postpone the name resolution to a later point in time
				  environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getRankBy()) {
	            	@Override
	            	public void resolve(Map<String, ReportElement> names) {
						BusinessItem bi = (BusinessItem) names.get(super.getReference());
						// A name still missing at resolve time leaves the rank-by object unset,
						// with no error.
						if (bi != null) ((DetailRankItem)getReferringElement()).setRankByObject(bi);
	            	}	    		  
	              });
			}
		}
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof DetailRankItem) {
        	DetailRankItem elem = (DetailRankItem)element;
    		saveAttribute(ATTR_RankBy, elem.getRankBy());
    		super.saveElement(elem, environment);
        	return true;
        }
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomDetailRankItem) {
        	RomDetailRankItem elem = (RomDetailRankItem)rombean;
    		// The ROM save writes the same rankBy name string as the model save.
    		saveAttribute(ATTR_RankBy, elem.getRankBy());
    		super.saveElement(elem);
        	return true;
        }
		return false;
	}

	  
}
