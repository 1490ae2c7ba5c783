/*
 * Loads and saves a ReferenceValue, whose element text names another uniquely named element in the
 * report. Loading stores the name and links the named element as the value object. The link is
 * made at once if the name is already in the environment's reference map. Otherwise it is made
 * later through a resolver queued on the environment, which covers names defined further on.
 * Saving writes back only the name.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLReferenceValue extends XMLReportElement {
    public static final String ElementName = "ReferenceValue";
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ReferenceValue elem = new ReferenceValue();
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);
        elem.setValue(loadValue());
        String ref = elem.getValue();
        // Only a name that Utils.isNotEmpty accepts is looked up; otherwise the value keeps its
        // text and no link is attempted.
        if (Utils.isNotEmpty(ref)) {
            // Resolve now if the referenced element is already known, otherwise postpone
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(ref);
            if (unique != null) {
                elem.setValueObject((ReferenceValueContentsInterface)unique);
            } else {
                // The resolver is built from elem and ref; resolve reads its target and name back
                // through getReferringElement and getReference.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, ref) {
                    @Override
                    public void resolve(Map<String,ReportElement> names) {
                        ReferenceValueContentsInterface value = (ReferenceValueContentsInterface)names.get(getReference());
                        // A name still absent from the map leaves the value object unset and
                        // records no error.
                        if (value != null) {
                            ((ReferenceValue) getReferringElement()).setValueObject(value);
                        }
                        
                    }
                });
            }        
        }
        return elem;
    }
    

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ReferenceValue) {
            ReferenceValue elem = (ReferenceValue) element;
            super.saveElement(elem, environment);
            // Only the name is written, never the linked object, and a null name writes no text.
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }
  
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomReferenceValue) {
            RomReferenceValue elem =  (RomReferenceValue) rombean;
            super.saveElement(elem);
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }
}
