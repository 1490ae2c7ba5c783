package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.MessageParameterValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameterValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;Value&gt; XMLElement of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.MessageParameterValue
 * 
 */
@Deprecated
public class XMLMessageParameterValue extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Value";

    /**
     * Public no-argument constructor. The class is marked deprecated, but Value elements can still
     * be loaded, so older files remain readable.
     */
    public XMLMessageParameterValue() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        MessageParameterValue elem = new MessageParameterValue();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // The element's text content becomes the value. Any child elements inside it are not read.
        elem.setValue( loadValue() );

        return elem;
    }

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Writing is suppressed whenever deprecated elements are turned off. This check runs
		// before the type check.
		if(doNotWriteOutDeprecatedElements(this) ) {
			return false;
		}
		if (element instanceof MessageParameterValue) {
			MessageParameterValue elem = (MessageParameterValue) element;

		    // Call the base class method
		    super.saveElement(elem, environment);

		    // write out the value
		    saveValue(elem.getValue());
		    
		    // We handled the save
		    return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The same deprecation gate applies to the ROM path.
		if(doNotWriteOutDeprecatedElements(this) ) {
			return false;
		}
		if (rombean instanceof RomMessageParameterValue) {
			RomMessageParameterValue elem = (RomMessageParameterValue) rombean;

		    // Call the base class method
		    super.saveElement(elem);

		    // write out the value
		    saveValue(elem.getValue());
		    
		    // We handled the save
		    return true;
		} else {
			return false;
		}
	}
}
