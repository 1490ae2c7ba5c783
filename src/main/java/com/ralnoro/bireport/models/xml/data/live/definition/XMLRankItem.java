/*
 * Handles the rankBy attribute of rank items on top of the shared rank-item handling inherited
 * from the abstract parent. The parent-only load entry creates a RankItem, sets its parent and
 * delegates to the three-argument overload. That overload reads rankBy, runs the inherited load,
 * then links the name to a business item at once or through a postponed resolver. Saving writes
 * rankBy before the inherited attributes, for model elements and ROM beans alike.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>RankItem</code> element/model.
 * 
 */
public class XMLRankItem extends XMLAbstractRankItem{

	/**
	 * Element name for ranking definition
	 */
	public static final String ElementName = "RankItem";

	/**
	 * Attribute for the name of the DataItem of this element
	 */
	public static final String ATTR_RankBy      = "rankBy";

	/*
	 * (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		RankItem elem = new RankItem();
		// The parent is attached here; the three-argument overload does not set it.
		elem.setParent(parent);

		loadElement(elem,parent,environment);

		return elem;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.data.live.definition.XMLAbstractRankItem#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Elements of other types are left untouched, with no inherited load either.
		if (element instanceof RankItem) {
			RankItem elem = (RankItem) element;

			elem.setRankBy(loadAttribute(ATTR_RankBy, null));

			super.loadElement(elem,parent,environment);

			// An absent or empty rankBy leaves the rankBy object unset and queues nothing.
			if (Utils.isNotEmpty(elem.getRankBy())) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getRankBy());
				if (unique != null) {
					// Throws ClassCastException if the element registered under that name is not a
					// BusinessItem.
					elem.setRankByObject((BusinessItem) unique);
				} else {
					// add name resolver
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getRankBy()) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// A name still unknown when the resolver runs leaves the object unset;
							// the rankBy string is kept either way.
							BusinessItem bi = (BusinessItem) names.get(getReference());
							if (bi != null) {
								((RankItem)getReferringElement()).setRankByObject(bi);
							}
						}
					});
				}
			}
		}
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof RankItem) {
			RankItem elem = (RankItem) element;

			// rankBy
			saveAttribute(ATTR_RankBy, elem.getRankBy());

			// The inherited save runs after rankBy, so its attributes follow it.
			super.saveElement(elem, environment);
			return true;
		} else return false;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM path writes only the stored rankBy string; it has no object-name fallback like
        // the ROM measure save in the RankBy writer.
        if (rombean instanceof RomRankItem) {
            RomRankItem elem = (RomRankItem) rombean;

            // rankBy
            saveAttribute(ATTR_RankBy, elem.getRankBy());

            super.saveElement(elem);
            return true;
        } else return false;
    }
}
