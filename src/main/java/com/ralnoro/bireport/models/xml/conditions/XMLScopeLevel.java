/*
 * Reads and writes a ScopeLevel element whose uniqueLevelName attribute names a business item
 * elsewhere in the report. Loading builds a ScopeLevel, lets the base class load shared data, and
 * then links the named item. The link is made at once when the environment already holds the name.
 * Otherwise a resolver is queued on the environment for a later pass. The two saveElement
 * overloads write the same single attribute, one for the model and one for its Rom counterpart.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.ScopeLevel;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * XML => ae <ScopeLevel/>
 *
 */
public class XMLScopeLevel extends com.ralnoro.bireport.models.xml.XMLReportElement {

    public static final String ElementName = "ScopeLevel";

    public static final String ATTR_UniqueLevelName = "uniqueLevelName";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ScopeLevel elem = new ScopeLevel();
        elem.setUniqueLevelName(loadAttribute(ATTR_UniqueLevelName));

        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // An empty or absent name leaves uniqueLevelObject unset, and no resolver is queued.
        if (Utils.isNotEmpty(elem.getUniqueLevelName())) {

            // The target is found here only if it is already in the environment's reference map. A
            // registered element of another kind makes either cast throw ClassCastException.
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment
                .getElementReferences()
                .get(elem.getUniqueLevelName());
            if (unique != null) {
                elem.setUniqueLevelObject((BusinessItem) unique);
            } else {
                // resolve later
            	environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getUniqueLevelName()) {
            		@Override
            		public void resolve(Map<String, ReportElement> names) {
            			BusinessItem bi = (BusinessItem) names.get(getReference());
            			if (bi != null) {
            				((ScopeLevel) getReferringElement()).setUniqueLevelObject(bi);
            			}
            		}
				});
            }
        }

        return(elem);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Anything that is not a ScopeLevel is not written, and the method returns false.
        if (element instanceof ScopeLevel) {
            ScopeLevel elem = (ScopeLevel)element;
            saveAttribute(ATTR_UniqueLevelName, elem.getUniqueLevelName());
            super.saveElement(elem, environment);
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // This is the same single-attribute write as the model path, taken from the Rom bean.
        if (rombean instanceof RomScopeLevel) {
            RomScopeLevel elem = (RomScopeLevel)rombean;
            saveAttribute(ATTR_UniqueLevelName, elem.getUniqueLevelName());
            super.saveElement(elem);
            return(true);
        }
        return(false);
    }
}
