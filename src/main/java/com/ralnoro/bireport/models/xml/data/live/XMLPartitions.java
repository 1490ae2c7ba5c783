/*
 * Converts a Partitions container. The base class handles the common data, and the list of
 * Partition children is loaded or saved in bulk through XMLPartition, in both the model and the
 * Rom form.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Partitions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPartitions extends XMLReportElement {

    public final static String ElementName = "Partitions";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
        throws IOException {
        Partitions elem = new Partitions();
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        // Loaded partitions are appended to the list in the order loadSubElements returns them.
        elem.getPartitionList().addAll(
            loadSubElements(XMLPartition.class, elem, environment));


        return elem;

    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
        throws IOException {
        if (element instanceof Partitions) {
            Partitions elem = (Partitions) element;
            super.saveElement(elem, environment);

            // Each entry in the partition list is written through the XMLPartition parser.
            saveSubElements(elem.getPartitionList(), XMLPartition.class,environment);


            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomPartitions) {
            RomPartitions elem = (RomPartitions) rombean;
            super.saveElement(elem);


            // The Rom bean's partitions go through the Rom-specific bulk save with the same
            // parser.
            saveRomSubElements(elem.getPartitionList(), XMLPartition.class);

            return true;
        }
        return false;
    }
}
