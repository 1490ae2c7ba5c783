package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.MessageParameter;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;Parameter&gt; XML element of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.MessageParameter
 * 
 */
public class XMLMessageParameter extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Parameter";

    /** The parameter key attribute name */
    private static final String ATTR_parameterKey = "key";

    /**
     * Public no-argument constructor, used when the parser creates a reader for a Parameter
     * element.
     */
    public XMLMessageParameter() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        MessageParameter elem = new MessageParameter();
        // The parameter key comes from the "key" attribute, which is private to this class. The
        // text value is read after the base load.
        elem.setParameterKey(loadAttribute(ATTR_parameterKey));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // The element's text content becomes the parameter value.
        elem.setValue( loadValue() );

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MessageParameter) {
        	MessageParameter elem = (MessageParameter) element;

            // Write the attribute and call the base class method
            saveAttribute(ATTR_parameterKey, elem.getParameterKey());
            super.saveElement(elem, environment);

            // write out the value
            if (elem.getValue() != null) {
            	// A null value writes no text content, so the element comes out empty but keeps
            	// its key attribute.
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
		if (rombean instanceof RomMessageParameter) {
			RomMessageParameter elem = (RomMessageParameter) rombean;

            // Write the attribute and call the base class method
            saveAttribute(ATTR_parameterKey, elem.getParameterKey());
            // Same rule as the model path: write the key, then the base content, then the value if
            // it is not null.
            super.saveElement(elem);

            // write out the value
            if (elem.getValue() != null) {
            	saveValue(elem.getValue());            
            }
            
            // We handled the save
            return true;
        } else {
            return false;
        }
	}

}
