package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.Messages;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessages;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;Messages&gt; XML element of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.Messages
 * 
 */
public class XMLMessages extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Messages";

    /**
     * Public no-argument constructor, used when the parser creates a reader for a Messages
     * element.
     */
    public XMLMessages() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        Messages elem = new Messages();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // Message children are appended in document order. An empty Messages element gives an
        // empty list.
        elem.getMessageList().addAll( loadSubElements(XMLMessage.class, elem, environment));

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Messages) {
            Messages elem = (Messages) element;

            // Call the base class method
            super.saveElement(elem, environment);
            
            // save the messages
            saveSubElements(elem.getMessageList(), XMLMessage.class, environment);
            
            // We handled the save
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM counterpart writes the same Message children in the same order.
        if (rombean instanceof RomMessages) {
        		RomMessages elem = (RomMessages) rombean;

            // Call the base class method
            super.saveElement(elem);
            
            // save the messages
            saveRomSubElements(elem.getMessageList(), XMLMessage.class);
            
            // We handled the save
            return true;
        } else {
            return false;
        }
    }
}
