/*
 * Reads and writes the web-content state, whose only own attribute names the WebContent it refers
 * to. Loading stores that name, lets the base state handler read the rest, then links the actual
 * WebContent object. The link is made at once if an element with that name is already registered
 * in the parse environment; otherwise a resolver is queued that looks the name up in a name map
 * supplied to it later. Saving writes only the name, and the object is linked again from it on the
 * next load.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.WebContentState;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomWebContentState;
import com.ralnoro.bireport.models.web.WebContent;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * This class is used to load and save the XML representation of the web content state.
 */
public class XMLWebContentState extends XMLVisualElementState {

    /** The name of this element. */
    public static final String ElementName = "WebContentState"; //$NON-NLS-1$
    /**
     * Attribute holding the name of the referenced WebContent; the name is the only link between
     * this state and its content in the XML.
     */
    private static final String ATTR_element = "element"; //$NON-NLS-1$

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        WebContentState elem = new WebContentState();
        elem.setElement(loadAttribute(ATTR_element));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        String elementName = elem.getElement();

        // A null or empty name skips linking entirely and leaves the element object unset.
        if (Utils.isNotEmpty(elementName)) {
            // This lookup sees only elements registered so far. A reference to content that
            // appears later in the document misses here and falls to the deferred branch.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elementName);
            if (unique != null) {
                elem.setElementObject((WebContent)unique);
            } else {
                // The resolver keeps the state and the name. If the name is still absent from the
                // map when resolve runs, the state stays unlinked instead of failing.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        WebContent elementObj = (WebContent)names.get(super.getReference());
						if (elementObj != null) {
							((WebContentState) getReferringElement()).setElementObject(elementObj);
						}
                    }
                });
            }
        }
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof WebContentState) {
            WebContentState elem = (WebContentState)element;
            // Only the name is persisted; the linked object itself is not written.
            saveAttribute(ATTR_element, elem.getElement());
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomWebContentState) {
            RomWebContentState elem = (RomWebContentState)rombean;
            saveAttribute(ATTR_element, elem.getElement());
            super.saveElement(elem);
            return true;
        }
        return false;
    }

}
