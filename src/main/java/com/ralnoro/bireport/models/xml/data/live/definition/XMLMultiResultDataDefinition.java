/*
 * Maps a MultiResultDataDefinition between an XML element and two in-memory forms: the
 * ReportElement model and its Rom bean counterpart. loadElement builds the model, lets the
 * XMLDataDefinition superclass fill the shared data-definition content, and then appends every
 * XMLResultDefinition child to the result definition list. Both saveElement overloads write
 * nothing when the deprecated-element check says so. Otherwise they write the superclass content
 * first and the result definitions after it, in the same order that load reads them. Each overload
 * returns false when it is handed a type it does not handle.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MultiResultDataDefinition;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLDataDefinition;

import java.io.IOException;

public class XMLMultiResultDataDefinition extends XMLDataDefinition {

    public static final String ElementName = "MultiResultDataDefinition";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MultiResultDataDefinition elem = new MultiResultDataDefinition();
        // The parent is linked before the superclass loads, and the new element, not the caller's
        // parent, is passed on as the parent of the loaded result definitions.
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // children
        elem.getResultDefinitionList().addAll(loadSubElements(XMLResultDefinition.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        /*
         * We cannot do saveXXX calls when writing out old format.
         */
        if (doNotWriteOutDeprecatedElements(this)) {
            // Returning false here is the same answer given for an unhandled type, so the caller
            // cannot tell the two cases apart.
            return false;
        }

        // Any other element type is ignored, and the call returns false after writing nothing.
        if (element instanceof MultiResultDataDefinition) {
            MultiResultDataDefinition elem = (MultiResultDataDefinition)element;
            super.saveElement(elem, environment);

            // children
            saveSubElements(elem.getResultDefinitionList(), XMLResultDefinition.class, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        /*
         * We cannot do saveXXX calls when writing out old format.
         */
        if (doNotWriteOutDeprecatedElements(this)) {
            return false;
        }

        // The Rom path makes the same checks in the same order as the ReportElement overload, but
        // uses the Rom sub-element helper and takes no parse environment.
        if(rombean instanceof RomMultiResultDataDefinition) {
            RomMultiResultDataDefinition elem  = (RomMultiResultDataDefinition)rombean;
            super.saveElement(elem);
            
            //children
            saveRomSubElements(elem.getResultDefinitionList(), XMLResultDefinition.class);
            
            return true;
        }
        return false;
    }
}
