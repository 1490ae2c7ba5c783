/*
 * Maps a PluggableQuery to and from XML. It reads resource, directive and reportPart attributes
 * and a RankItems child on top of the XMLBaseAbstractQuery content. When a reportPart name is
 * given, load tries to link the query to the ReportPart object with that name. If that part is not
 * yet in the environment's element references, load registers a resolver that makes the link
 * later, once names are resolved, so the order of the two elements in the XML does not matter. The
 * save overloads write the attributes by name only; the linked object itself is not written.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.PluggableQuery;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.files.ReportPart;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLBaseAbstractQuery;

import java.io.IOException;
import java.util.Map;

public class XMLPluggableQuery extends XMLBaseAbstractQuery {

    private static final String ATTR_REPORT_PART = "reportPart";

    public static final String ElementName = "PluggableQuery";

    public static final String ATTR_Resource = "resource";

    public static final String ATTR_Directive = "directive";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        PluggableQuery elem = new PluggableQuery();
        // All three attributes default to null when absent. They are read before the parent is
        // linked or the superclass has loaded.
        elem.setResource(loadAttribute(ATTR_Resource, null));
        elem.setDirective(loadAttribute(ATTR_Directive, null));
        elem.setReportPart(loadAttribute(ATTR_REPORT_PART, null));
        elem.setParent(parent);
        // The lookup runs only for a non-empty name, so a missing or empty reportPart attribute
        // leaves the ReportPart object unset and registers no resolver.
        if (Utils.isNotEmpty(elem.getReportPart())) {
            // The referenced element is cast first to UniquelyNamedElementInterface and then to
            // ReportPart. A name that points at an element of another type therefore fails with a
            // ClassCastException rather than being ignored.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(elem.getReportPart());
            if (unique != null) {
                elem.setReportPartObject((ReportPart) unique);
            } else {
                // postpone link to the report part until it has been loaded
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReportPart()) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        ReportPart rp = (ReportPart) names.get(getReference());
                        // If the name is still unknown when resolution runs, the query is left
                        // without a linked ReportPart and no error is raised.
                        if (rp != null) {
                            ((PluggableQuery) getReferringElement()).setReportPartObject(rp);
                        }
                    }
                });
            }
        }
        super.loadElement(elem, parent, environment);

        // children
        elem.setRankItems((RankItems) loadSubElement(XMLRankItems.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof PluggableQuery) {
            PluggableQuery elem = (PluggableQuery) element;
            saveAttribute(ATTR_Resource, elem.getResource());
            saveAttribute(ATTR_Directive, elem.getDirective());
            saveAttribute(ATTR_REPORT_PART, elem.getReportPart());
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomPluggableQuery) {
            RomPluggableQuery elem = (RomPluggableQuery)rombean;
            saveAttribute(ATTR_Resource, elem.getResource());
            saveAttribute(ATTR_Directive, elem.getDirective());
            saveAttribute(ATTR_REPORT_PART, elem.getReportPart());
            
            super.saveElement(elem);
            // In the Rom overload, the rank items follow the three attributes and the superclass
            // content.
            saveSubElement(elem.getRankItems(), XMLRankItems.class);
            return true;
        }
        return false;
    }
}
