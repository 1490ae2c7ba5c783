/*
 * Maps a SlideLayoutState to and from XML: a length offset plus the names of a container and a
 * section. Loading converts the offset, runs the base class load, and then resolves each name
 * against the environment's map of named elements. A name found there is linked at once. A name
 * not yet known is given to a PostponedNameResolver for the environment to run later. Both save
 * overloads write the three attributes back as raw names and a formatted length.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.SlideLayoutState;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomSlideLayoutState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;
import java.util.Map;

/**
 * XML version of SlideLayoutState.
 */
public class XMLSlideLayoutState extends XMLReportElement {

    /** XML element name for SlideLayoutState */
    public static final String ElementName = "SlideLayoutState";

    private static final String ATTR_container = "container";
    private static final String ATTR_offset = "offset";
    private static final String ATTR_section = "section";

    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // Only the offset is read before the base class load. The container and section are read
        // after it.
        SlideLayoutState elem = new SlideLayoutState();

        // The offset is read with null as the second argument and converted to a length with this
        // element as context.
        elem.setOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_offset, null), this));
        elem.setParent(parent); // set parent before collecting the rest
        super.loadElement(elem, parent, environment);

        elem.setContainer(loadAttribute(ATTR_container));

        String           containerName = 
            elem.getContainer();
        // An empty or missing container name skips resolution and leaves containerObject unset.
        if (Utils.isNotEmpty(containerName)) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(containerName);
            if (unique!=null) {
                // The cast assumes that the named element is a Container.
                elem.setContainerObject((Container)unique);
            } else {
                // If the name is still unknown when this resolver runs, containerObject stays
                // unset.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, containerName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        Container containerObj = (Container)names.get(getReference());
                        if (containerObj != null) {
                            ((SlideLayoutState)getReferringElement()).setContainerObject(containerObj);
                        }
                    }
                });
            }
        }

        // The section attribute is read and resolved after the container, using the same
        // immediate-or-postponed rule.
        elem.setSection(loadAttribute(ATTR_section));

        String           sectionName = 
            elem.getSection();
        if (Utils.isNotEmpty(sectionName)) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(sectionName);
            if (unique!=null) {
                // The cast assumes that the named element is a Section.
                elem.setSectionObject((Section)unique);
            } else {
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, sectionName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        Section sectionObj = (Section)names.get(super.getReference());
                        if (sectionObj != null) {
                            ((SlideLayoutState)getReferringElement()).setSectionObject(sectionObj);
                        }
                    }
                });
            }
        }
        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof SlideLayoutState) {
            SlideLayoutState elem = (SlideLayoutState)element;
            // The raw name strings are saved, not the linked objects, so an unresolved name is
            // still written out.
            saveAttribute(ATTR_container, elem.getContainer());
            saveAttribute(ATTR_section, elem.getSection());
            saveAttribute(ATTR_offset, XMLUtilities.formatLengthAttribute(elem.getOffset()));
            super.saveElement(elem, environment);

            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Same attributes for Rom beans, followed by the environment-free base save.
        if (rombean instanceof RomSlideLayoutState) {
            RomSlideLayoutState elem = (RomSlideLayoutState)rombean;
            saveAttribute(ATTR_container, elem.getContainer());
            saveAttribute(ATTR_section, elem.getSection());
            saveAttribute(ATTR_offset, XMLUtilities.formatLengthAttribute(elem.getOffset()));
            super.saveElement(elem);
            return true;
        }
        return false;
    }
}
