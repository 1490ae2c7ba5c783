package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.MessageText;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageText;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;MessageText&gt; XMLElement of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.MessageText
 * 
 */
public class XMLMessageText extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "MessageText";

    /**
     * Public no-argument constructor, used when the parser creates a reader for a MessageText
     * element.
     */
    public XMLMessageText() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        MessageText elem = new MessageText();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // The text content of the element becomes the message text value.
        elem.setValue( loadValue() );

        return elem;
    }

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof MessageText) {
			MessageText elem = (MessageText) element;

		    // Call the base class method
		    super.saveElement(elem, environment);

            // write out the value
            if (elem.getValue() != null) {
            	// A null value leaves the element empty; the base content is still written.
            	saveValue(elem.getValue());            
            }
            
		    // We handled the save
		    return true;
		} else {
			return false;
		}
	}

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMessageText) {
        		RomMessageText elem = (RomMessageText) rombean;

            // Call the base class method
            super.saveElement(elem);

            // write out the value
            if (elem.getValue() != null) {
            	// The same null guard as the model path.
            	saveValue(elem.getValue());            
            }
            
            // We handled the save
            return true;
        } else {
            return false;
        }
    }

}
