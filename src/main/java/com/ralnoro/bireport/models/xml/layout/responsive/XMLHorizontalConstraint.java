/*
 * Maps a HorizontalConstraint: an anchor name, the anchor position, the constraint's own position
 * and an offset. Loading reads those attributes, attaches the element to its parent and runs the
 * base load. It then links the anchor name to a layout-anchor object, either immediately from
 * names already registered in the parse environment or through a resolver queued on it. Saving
 * writes the same four attributes before the base data, for both the live model and the ROM bean.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.LayoutAnchorElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.responsive.HorizontalConstraint;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/***
 * Reads/writes a responsive {@link HorizontalConstraint} element from/to
 * the XML flow However, it does not handle sub elements
 *
 */
public class XMLHorizontalConstraint extends XMLReportElement {

    /** Name of the element in the XML tree */
    public final static String ElementName = "HorizontalConstraint";

    /** Name of the attributes in the XML tree */
    private static final String ATTR_anchor="anchor";
    private static final String ATTR_anchorPosition="anchorPosition";
    private static final String ATTR_position="position";
    private static final String ATTR_offset="offset";


    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        HorizontalConstraint elem = new HorizontalConstraint();

        elem.setAnchor(loadAttribute(ATTR_anchor));
        // Both position setters also receive the environment's lenient-mode flag along with the
        // raw string.
        elem.setAnchorPosition(loadAttribute(ATTR_anchorPosition), environment.getLenientMode());
        elem.setPosition(loadAttribute(ATTR_position), environment.getLenientMode());
        // The offset string is always wrapped in a LengthOrInteger, so every loaded constraint
        // carries an offset object.
        elem.setOffset(new LengthOrInteger(loadAttribute(ATTR_offset)));

        elem.setParent(parent);

        // The base load runs after the own attributes are set, and before the anchor link that
        // reads getAnchor back.
        super.loadElement(elem, parent, environment);

        // Postponed resolvers
        if (Utils.isNotEmpty(elem.getAnchor())) {

            // Anchors that are already known are linked at once. The named element is cast to
            // LayoutAnchorElementInterface, so it must implement that interface.
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getAnchor());

            if (unique != null) {

                elem.setAnchorObject((LayoutAnchorElementInterface)unique);

            } else {

                // Forward reference: the anchor appears later in the document, so a resolver
                // holding this element and the anchor name is queued on the environment.
                environment.getReferenceResolvers().add(
                        new PostponedNameResolver(elem, elem.getAnchor()) {

                            @Override
                            public void resolve(Map<String, ReportElement> names) {

                                LayoutAnchorElementInterface anchorObj =(LayoutAnchorElementInterface) names.get(getReference());

                                if (anchorObj != null) {
                                    // The element comes from the resolver rather than the
                                    // enclosing local. A name still missing from the map leaves
                                    // the anchor object as it was.
                                    HorizontalConstraint elem = (HorizontalConstraint) getReferringElement();
                                    elem.setAnchorObject(anchorObj);
                                }
                            }

                        });
            }
        }

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof HorizontalConstraint) {
            HorizontalConstraint elem = (HorizontalConstraint)element;

            saveAttribute(ATTR_anchor, elem.getAnchor());
            saveAttribute(ATTR_anchorPosition, elem.getAnchorPosition());
            saveAttribute(ATTR_position, elem.getPosition());
            // getOffset() is dereferenced directly, so a constraint being saved needs an offset.
            // The load path above always sets one.
            saveAttribute(ATTR_offset, elem.getOffset().getString());

            super.saveElement(elem, environment);

            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        // Same four attributes and order for the ROM bean, followed by the environment-free base
        // save.
        if (rombean instanceof RomHorizontalConstraint) {
            RomHorizontalConstraint elem = (RomHorizontalConstraint)rombean;

            saveAttribute(ATTR_anchor, elem.getAnchor());
            saveAttribute(ATTR_anchorPosition, elem.getAnchorPosition());
            saveAttribute(ATTR_position, elem.getPosition());
            saveAttribute(ATTR_offset, elem.getOffset().getString());

            super.saveElement(elem);

            return true;
        } else {
            return false;
        }
    }

}
