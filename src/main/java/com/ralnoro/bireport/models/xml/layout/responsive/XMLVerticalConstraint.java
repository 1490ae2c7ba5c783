/*
 * Maps a VerticalConstraint with the same attribute set as the horizontal one: anchor name, anchor
 * position, own position and offset. Loading reads those attributes, sets the parent and runs the
 * base load. It then resolves the anchor name against the parse environment, linking at once when
 * the name is already registered and otherwise queuing a resolver for later. The two save methods
 * write the four attributes followed by the base data, one for the live model and one for the ROM
 * bean.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.LayoutAnchorElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.responsive.VerticalConstraint;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLVerticalConstraint extends XMLReportElement {

    /** Name of the element in the XML tree */
    public final static String ElementName = "VerticalConstraint";

    /** Name of the attributes in the XML tree */
    private static final String ATTR_anchor="anchor";
    private static final String ATTR_anchorPosition="anchorPosition";
    private static final String ATTR_position="position";
    private static final String ATTR_offset="offset";


    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        VerticalConstraint elem = new VerticalConstraint();

        elem.setAnchor(loadAttribute(ATTR_anchor));
        // The anchor position and the own position are both set with the environment's
        // lenient-mode flag.
        elem.setAnchorPosition(loadAttribute(ATTR_anchorPosition), environment.getLenientMode());
        elem.setPosition(loadAttribute(ATTR_position), environment.getLenientMode());
        // The offset is wrapped in a LengthOrInteger on every load, so getOffset is non-null
        // afterwards.
        elem.setOffset(new LengthOrInteger(loadAttribute(ATTR_offset)));

        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        // Postponed resolvers
        if (Utils.isNotEmpty(elem.getAnchor())) {

            // A registered name is cast to LayoutAnchorElementInterface, so it must refer to an
            // element implementing that interface.
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getAnchor());

            if (unique != null) {

                elem.setAnchorObject((LayoutAnchorElementInterface)unique);

            } else {

                // An anchor not yet registered is handled by a resolver queued on the environment,
                // carrying this element and the anchor name.
                environment.getReferenceResolvers().add(
                        new PostponedNameResolver(elem, elem.getAnchor()) {

                            @Override
                            public void resolve(Map<String, ReportElement> names) {

                                LayoutAnchorElementInterface anchorObj =(LayoutAnchorElementInterface) names.get(getReference());

                                if (anchorObj != null) {
                                    // The referring element is read back from the resolver. If the
                                    // name is still absent from the map, nothing is set.
                                    VerticalConstraint elem = (VerticalConstraint) getReferringElement();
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

        if (element instanceof VerticalConstraint) {
            VerticalConstraint elem = (VerticalConstraint)element;

            saveAttribute(ATTR_anchor, elem.getAnchor());
            saveAttribute(ATTR_anchorPosition, elem.getAnchorPosition());
            saveAttribute(ATTR_position, elem.getPosition());
            // The offset is read without a null check, which relies on an offset having been set,
            // as loadElement always does.
            saveAttribute(ATTR_offset, elem.getOffset().getString());

            super.saveElement(elem, environment);

            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        // ROM counterpart: the same four attributes in the same order, then the base save without
        // an environment.
        if (rombean instanceof RomVerticalConstraint) {
            RomVerticalConstraint elem = (RomVerticalConstraint)rombean;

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
