/*
 * Reads and writes the measure attribute of a ranking element and links the measure name to a
 * business-item referent. Loading builds a new RankBy, stores the raw name, runs the shared
 * report-element load, and only afterwards looks the name up in the environment's reference map.
 * When the name is not there yet, it queues a postponed resolver.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.definition.RankBy;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>RankBy</code> element/model.
 * 
 */
public class XMLRankBy extends XMLReportElement{

	/**
	 * Element name for ranking definition
	 */
	public static final String ElementName = "RankBy";

	/**
	 * Attribute for the name of the DataItem of this element
	 */
	public static final String ATTR_MEASURE = "measure";

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		RankBy elem = new RankBy();

		// measure
		elem.setMeasure(loadAttribute(ATTR_MEASURE, null));

		elem.setParent(parent);
		// Unlike the query data item loader, the shared load runs here before the reference
		// lookup.
		super.loadElement(elem, parent, environment);

		// An absent or empty measure skips linking, leaving the measure object unset.
		if (Utils.isNotEmpty(elem.getMeasure())) {
			BusinessItemReferentInterface unique = (BusinessItemReferentInterface) environment.getElementReferences().get(elem.getMeasure());
			if (unique != null) {
				elem.setMeasureObject(unique);
			} else {
				// add name resolver
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getMeasure()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// When the map lacks the name, the measure object stays unset and only the
						// string survives.
						BusinessItemReferentInterface biz = (BusinessItemReferentInterface) names.get(getReference());
						if (biz != null) {
							((RankBy) getReferringElement()).setMeasureObject(biz);
						}
					}
				});
			}
		}
		return elem;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof RankBy) {
			RankBy elem = (RankBy) element;

			// measure
			saveAttribute(ATTR_MEASURE, elem.getMeasure());

			// The measure attribute is written before the shared base attributes.
			super.saveElement(elem, environment);
			return true;
		} else return false;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomRankBy) {
            // A linked measure object's name takes precedence over the stored string: a bean whose
            // object is named Sales but whose measure string reads Revenue saves measure="Sales";
            // with no object, the string is written as is.
            RomRankBy elem = (RomRankBy) rombean;

            // measure
            saveAttribute(ATTR_MEASURE, (elem.getMeasureObject() != null)? elem.getMeasureObject().getName() : elem.getMeasure());

            super.saveElement(elem);
            return true;
        } else return false;
    }

}
