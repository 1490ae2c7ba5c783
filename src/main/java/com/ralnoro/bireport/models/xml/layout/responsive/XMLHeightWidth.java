/*
 * Holds the attribute mapping shared by height and width entries: media target, min, max, value,
 * grow, flexibility and preferred-size behaviour. Subclasses create the concrete model and call
 * loadHeightWidthElement or one of the two saveHeightWidthElement overloads. Loading reads every
 * attribute and runs the base load. It then links the media-target name to its object, at once if
 * the name is already registered in the parse environment, or later through a resolver queued on
 * the environment.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.responsive.HeightWidth;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightWidth;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public abstract class XMLHeightWidth extends XMLReportElement {

    /** Name of the attributes in the XML tree */
    protected static final String ATTR_mediaTarget="mediaTarget";
    protected static final String ATTR_min="min";
    protected static final String ATTR_max="max";
    protected static final String ATTR_value="value";
    protected static final String ATTR_grow="grow";
    protected static final String ATTR_flexibility="flexibility";
    private static final String ATTR_preferredSizeBehavior="preferredSizeBehavior";

    /**
     * Returns the same elem it was given, now filled and parented. The mediaTarget string is
     * stored first because the link step below reads it back through getMediaTarget.
     */
    public ReportElement loadHeightWidthElement(HeightWidth elem, ReportElement parent, XMLParseEnvironment environment) throws IOException {

        elem.setMediaTarget(loadAttribute(ATTR_mediaTarget));
        elem.setMin(loadIntegerAttribute(ATTR_min));
        elem.setMax(loadIntegerAttribute(ATTR_max));
        // The raw value string is always wrapped in a LengthOrInteger, and interpreting it is left
        // to that class.
        elem.setValue(new LengthOrInteger(loadAttribute(ATTR_value)));
        elem.setGrow(loadBooleanAttribute(ATTR_grow));
        // Flexibility and, below, preferred-size behaviour also receive the environment's
        // lenient-mode flag with the raw string.
        elem.setFlexibility(loadAttribute(ATTR_flexibility), environment.getLenientMode());

        elem.setParent(parent);

        elem.setPreferredSizeBehavior(loadAttribute(ATTR_preferredSizeBehavior), environment.getLenientMode());

        super.loadElement(elem, parent, environment);

        String mediaTargetName = elem.getMediaTarget();

        // With no media-target name, the media-target object is not touched here.
        if (Utils.isNotEmpty(mediaTargetName)) {

            // The name is looked up among elements registered so far. A hit is cast to
            // MediaTarget, so the named element must be one.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(mediaTargetName);

            if (unique != null) {

                elem.setMediaTargetObject((MediaTarget)unique);

            } else {

                // A target declared later in the document gets a resolver that remembers this
                // element and the name. When the resolver is given the name map, it sets the link,
                // and it does nothing if the name is absent.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, mediaTargetName) {

                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        MediaTarget mediaTargetObj = (MediaTarget)names.get(getReference());

                        if (mediaTargetObj != null) {
                            ((HeightWidth)getReferringElement()).setMediaTargetObject(mediaTargetObj);
                        }
                    }

                });
            }
        }

        return elem;
    }

    public boolean saveHeightWidthElement(HeightWidth elem, XMLParseEnvironment environment) throws IOException {

        saveAttribute(ATTR_mediaTarget, elem.getMediaTarget());
        saveIntegerAttribute(ATTR_min, elem.getMinAsInteger());
        saveIntegerAttribute(ATTR_max, elem.getMaxAsInteger());
        saveAttribute(ATTR_preferredSizeBehavior, elem.getPreferredSizeBehavior());

        // value is written only when present. The other attributes are passed to saveAttribute as
        // they are.
        if (elem.getValue() != null) {
            saveAttribute(ATTR_value, elem.getValue().getString());
        }

        saveBooleanAttribute(ATTR_grow, elem.isGrowAsBoolean());
        saveAttribute(ATTR_flexibility, elem.getFlexibility());

        super.saveElement(elem, environment);

        return true;
    }

    /**
     * ROM-bean counterpart of the save above. It writes the same attributes in the same order
     * without a parse environment. preferredSizeBehavior goes through the three-argument
     * saveAttribute with null.
     */
    public boolean saveHeightWidthElement(RomHeightWidth elem) throws IOException {

        saveAttribute(ATTR_mediaTarget, elem.getMediaTarget());
        saveIntegerAttribute(ATTR_min, elem.getMinAsInteger());
        saveIntegerAttribute(ATTR_max, elem.getMaxAsInteger());
        saveAttribute(ATTR_preferredSizeBehavior, elem.getPreferredSizeBehavior(), null);

        if (elem.getValue() != null) {
            saveAttribute(ATTR_value, elem.getValue().getString());
        }

        saveBooleanAttribute(ATTR_grow, elem.isGrowAsBoolean());
        saveAttribute(ATTR_flexibility, elem.getFlexibility());

        super.saveElement(elem);

        return true;
    }

}
