package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.RankLevel;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>RankLevel</code> element/model.
 */
public class XMLRankLevel extends XMLAbstractRankingElement{

	/**
	 * Element name for ranking definition
	 */
	public static final String ElementName = "RankLevel";

	/**
	 * Attribute for the uniqueLevelName of this element
	 */
	public static final String ATTR_uniqueLevelName = "uniqueLevelName";

	/**
	 * Overridden method to include parsing of the element's
	 * Java class attributes unique to it.
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		// uniqueLevelName is read with no default, and then resolved after the shared
		// ranking-element loading has run.
		RankLevel elem = new RankLevel();

		// uniqueLevelName
		elem.setUniqueLevelName(loadAttribute(ATTR_uniqueLevelName));

		// parent
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		String uniqueLevelNameName = elem.getUniqueLevelName();

		if (Utils.isNotEmpty(uniqueLevelNameName)) {
			@SuppressWarnings("unchecked")
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(uniqueLevelNameName);
			if (unique != null) {
				elem.setUniqueLevelNameObject((BusinessItem) unique);
			} else {
				// add name resolver
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, uniqueLevelNameName) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// A name that never resolves leaves the level object null, and only the
						// name string is kept.
						BusinessItem uniqueLevelNameObj = (BusinessItem) names.get(super.getReference());
						if (uniqueLevelNameObj != null) {
							((RankLevel)getReferringElement()).setUniqueLevelNameObject(uniqueLevelNameObj);
						}
					}
				});
			}
		}
		return elem;
	}

	/**
	 * Overridden method to include saving of element's
	 * attributes specific to this subclass (i.e. "uniqueLevelName").
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// uniqueLevelName is written before the attributes of XMLAbstractRankingElement.
		if (element instanceof RankLevel) {
			RankLevel elem = (RankLevel) element;
			// uniqueLevelName
			saveAttribute(ATTR_uniqueLevelName, elem.getUniqueLevelName());
			super.saveElement(elem, environment);
			return true;
		} else return false;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomRankLevel) {
            RomRankLevel elem = (RomRankLevel) rombean;
            // uniqueLevelName
            saveAttribute(ATTR_uniqueLevelName, elem.getUniqueLevelName());
            super.saveElement(elem);
            return true;
        } else return false;
    }

}
