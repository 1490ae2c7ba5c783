package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.ListParameter;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomListParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;ListParameter&gt; XMLElement of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.ListParameter
 * 
 */
public class XMLListParameter extends XMLReportElement {

    /** The name of the XML element */
    public final static String ElementName = "ListParameter";

    /**
     * Public no-argument constructor, used when the parser creates a reader for a ListParameter
     * element.
     */
    public XMLListParameter() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        ListParameter elem = new ListParameter();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // Every Value child is appended in document order; with no Value children the list is left
        // empty.
        elem.getValueList().addAll(loadSubElements(XMLMessageParameterValue.class, elem, environment));

        return elem;
    }

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// ListParameter is written only when deprecated elements are allowed. Returning false here
		// means nothing was written, even for a matching element type.
		if(doNotWriteOutDeprecatedElements(this) ) {
			return false;
		}
		// The type check comes after the deprecation check, so a wrong type and a suppressed write
		// both return false.
		if (element instanceof ListParameter) {
			ListParameter elem = (ListParameter) element;

			// Call the base class method
			super.saveElement(elem, environment);

			// write the list of values
			saveSubElements(elem.getValueList(), XMLMessageParameterValue.class, environment);
			
			// We handled the save
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The same deprecation gate as the model save, so both save paths stay consistent.
		if(doNotWriteOutDeprecatedElements(this) ) {
			return false;
		}
		if (rombean instanceof RomListParameter) {
			RomListParameter elem = (RomListParameter) rombean;

			// Call the base class method
			super.saveElement(elem);

			// write the list of values
			saveRomSubElements(elem.getValueList(), XMLMessageParameterValue.class);
			
			// We handled the save
			return true;
		} else {
			return false;
		}
	}
}
