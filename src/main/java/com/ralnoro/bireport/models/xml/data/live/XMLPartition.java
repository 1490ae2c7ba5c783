/*
 * Converts a single Partition, stored as a purpose attribute plus the element's text value.
 * Loading passes the environment's lenient-mode flag along with the purpose, and saving writes the
 * text only when a value is present.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Partition;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomPartition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPartition extends XMLReportElement {

    public final static String ElementName = "Partition";

    private static final String ATTR_purpose = "purpose";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Partition elem = new Partition();
        // The purpose is set together with the environment's lenient-mode flag, so
        // Partition.setPurpose decides how an unexpected purpose is treated.
        elem.setPurpose(loadAttribute(ATTR_purpose),environment.getLenientMode());
        elem.setParent(parent);        
        super.loadElement(elem, parent, environment);
        
        // The value is read from the element's own text after the base load.
        elem.setValue(loadValue());
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Partition) {
            Partition elem = (Partition) element;

            saveAttribute(ATTR_purpose, elem.getPurpose());
            super.saveElement(elem, environment);
            // A null value writes no text at all.
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomPartition) {
            RomPartition elem = (RomPartition) rombean;

            // The Rom path passes null as the default for the purpose, whereas the model path uses
            // the two-argument form.
            saveAttribute(ATTR_purpose, elem.getPurpose(), null);
            super.saveElement(elem);
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }
}
