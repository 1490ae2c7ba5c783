/*
 * Maps a StackLayoutState to and from XML: a container name and a visual name. Loading stores both
 * names before the base class load, then links each one to its object, a Container and a
 * ContainedElement. A name already in the environment's map is linked at once. Any other name is
 * given to a PostponedNameResolver that links it later, if it is found then. Both save overloads
 * write only the two name attributes.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.StackLayoutState;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomStackLayoutState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * XML version of StackLayoutState.
 */
public class XMLStackLayoutState extends XMLReportElement {

    /** XML element name for StackLayoutState */
    public static final String ElementName = "StackLayoutState";

    private static final String ATTR_container = "container";
    private static final String ATTR_visual = "visual";

    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        StackLayoutState elem = new StackLayoutState();

        // Both names are read before the parent is linked and before the base class load.
        // Resolution happens only after that load.
        elem.setContainer(loadAttribute(ATTR_container));
        elem.setVisual(loadAttribute(ATTR_visual));
        elem.setParent(parent); // set parent before collecting the rest

        super.loadElement(elem, parent, environment);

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
                // If the name is still missing when this resolver runs, containerObject stays
                // unset.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, containerName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        Container containerObj = (Container)names.get(getReference());
                        if (containerObj != null) {
                            ((StackLayoutState)getReferringElement()).setContainerObject(containerObj);
                        }
                    }
                });
            }
        }
        String           visualName = 
            elem.getVisual();
        // The visual name follows the same rule. An empty name skips resolution.
        if (Utils.isNotEmpty(visualName)) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(visualName);
            if (unique!=null) {
                // The cast assumes that the named element is a ContainedElement.
                elem.setVisualObject((ContainedElement)unique);
            } else {
                // If the name is still missing when this resolver runs, visualObject stays unset.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, visualName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        ContainedElement visualObj = (ContainedElement)names.get(getReference());
                        if (visualObj != null) {
                            ((StackLayoutState)getReferringElement()).setVisualObject(visualObj);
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
        if (element instanceof StackLayoutState) {
            StackLayoutState elem = (StackLayoutState)element;
            // The raw names are saved, not the linked objects, so unresolved names are still
            // written out.
            saveAttribute(ATTR_container, elem.getContainer());
            saveAttribute(ATTR_visual, elem.getVisual());
            super.saveElement(elem, environment);

            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomStackLayoutState) {
            RomStackLayoutState elem = (RomStackLayoutState)rombean;
            // Same two attributes for Rom beans, followed by the environment-free base save.
            saveAttribute(ATTR_container, elem.getContainer());
            saveAttribute(ATTR_visual, elem.getVisual());
            super.saveElement(elem);
            return true;
        }
        return false;
    }
}
