package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.MessageParameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;Parameters&gt; XMLElement of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.MessageParameters
 * 
 */
public class XMLMessageParameters extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Parameters";

    /**
     * Public no-argument constructor, used when the parser creates a reader for a Parameters
     * element.
     */
    public XMLMessageParameters() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        MessageParameters elem = new MessageParameters();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // Every Parameter child is added in document order. With none present, the list stays
        // empty rather than null.
        elem.getParameterList().addAll(loadSubElements(XMLMessageParameter.class, elem, environment));

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        // A wrong type returns false so the caller can look for another writer.
        if (element instanceof MessageParameters) {
        	MessageParameters elem = (MessageParameters) element;
            // Call the base class method
            super.saveElement(elem, environment);

            // Write out the sub elements
            saveSubElements(elem.getParameterList(), XMLMessageParameter.class, environment);

            // We handled the save
            return true;
        } else {
            return false;
        }
    }

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM path writes the same children in the same order as the model path.
        if (rombean instanceof RomMessageParameters) {
        	RomMessageParameters elem = (RomMessageParameters) rombean;
            // Call the base class method
            super.saveElement(elem);

            // Write out the sub elements
            saveRomSubElements(elem.getParameterList(), XMLMessageParameter.class);

            // We handled the save
            return true;
        } else {
            return false;
        }
	}
}
