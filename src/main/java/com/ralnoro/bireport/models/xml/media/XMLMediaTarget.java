/*
 * Reads and writes a MediaTarget tag with definition, scheme and windowSize attributes, and links
 * the target to the MediaScheme named by its scheme attribute. Loading stores the attributes and
 * runs the base class load, then resolves the scheme name. If the environment's element reference
 * map already holds that name, the link is made at once. Otherwise a PostponedNameResolver is
 * queued on the environment and sets the link when it is later given a name map. Saving writes
 * only the three attribute strings, so the resolved scheme object itself is never serialized.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLMediaTarget extends XMLReportElement {
    public final static String ElementName = "MediaTarget";
    
    public final static String ATTR_Definition = "definition";
    public final static String ATTR_Scheme = "scheme";
    public final static String ATTR_WindowSize = "windowSize";


    /**
     * Load MediaTarget tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MediaTarget style = new MediaTarget();
        
        String windowSize = loadAttribute(ATTR_WindowSize, null);
        // Window size is set together with the environment's lenient-mode flag, and definition
        // receives the whole environment.
        style.setWindowSize(windowSize, environment.getLenientMode());
        String def = loadAttribute(ATTR_Definition, null);
        style.setDefinition(def, environment);
        
        style.setScheme(loadAttribute(ATTR_Scheme, null));
        style.setParent(parent);
        
        super.loadElement(style, parent, environment);

        // Now resolve the MediaScheme referred to
        if (Utils.isNotEmpty(style.getScheme())) {
            // Both casts assume the element registered under this name is a MediaScheme. Any other
            // registered type throws ClassCastException.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(style.getScheme());
            if (unique != null) {
                MediaScheme mscheme = (MediaScheme) unique;
                style.setSchemeObject(mscheme);
            
            } else {
                // Defer resolution of the Id name until all elements are parsed.
                PostponedNameResolver postReferenceResolver = new PostponedNameResolver(style, style.getScheme()) {

                    // Looks up the stored reference name in the supplied map and links the
                    // referring MediaTarget to it. If the name is absent, the target's scheme
                    // object stays unset without any error.
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        MediaScheme schemeObj = (MediaScheme) names.get(getReference());
                        if(schemeObj!=null) {
                            MediaTarget style = (MediaTarget)getReferringElement();
                            style.setSchemeObject(schemeObj);
                        }
                    
                    }
                    
                };
                // Until the queued resolvers are run, this target's scheme object remains unset.
                // Only its scheme name is known.
                environment.getReferenceResolvers().add(postReferenceResolver);
            }
        }
        
        return style;
    }

    /**
     * Save MediaTarget tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof MediaTarget) {
            MediaTarget elem = (MediaTarget) report;
            // Attribute order for the report model is definition, windowSize, scheme. The scheme
            // written here is the name string, not the resolved object.
            saveAttribute(ATTR_Definition, elem.getDefinition());

            saveAttribute(ATTR_WindowSize, elem.getWindowSize());

            saveAttribute(ATTR_Scheme, elem.getScheme());
            
            super.saveElement(elem, environment);
            
            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMediaTarget) {
            RomMediaTarget elem = (RomMediaTarget) rombean;
            // The Rom overload writes the same three attributes in the same order, each with a
            // null third argument.
            saveAttribute(ATTR_Definition, elem.getDefinition(), null);
            saveAttribute(ATTR_WindowSize, elem.getWindowSize(), null);

            saveAttribute(ATTR_Scheme, elem.getScheme(), null);

            super.saveElement(elem);
            
            return true;

        } else {
            return false;
        }

    }

}
