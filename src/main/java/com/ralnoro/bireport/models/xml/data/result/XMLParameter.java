/*
 * Reads and writes a single Parameter element, meaning its label, prompt, dataType and format
 * attributes plus its contained value, for both the ReportElement model and the Rom bean model.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Parameter;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLParameter  extends XMLReportElement  {

	public static final String ElementName = "Parameter";
	private static final String ATTR_label = "label";
	private static final String ATTR_prompt = "prompt";
	private static final String ATTR_dataType = "dataType";
	private static final String ATTR_Format = "format";

	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Parameter elem = new Parameter();
		elem.setLabel( loadAttribute(ATTR_label));
		elem.setPrompt( loadAttribute(ATTR_prompt));
		// The data type setter also receives the environment's lenient-mode flag, so the result of
		// setting dataType can differ with that environment setting.
		elem.setDataType( loadAttribute(ATTR_dataType), environment.getLenientMode());
		elem.setFormat( loadAttribute(ATTR_Format) );
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The element's value is read last, after the attributes and the base class load.
		elem.setContainedValue(loadValue() );		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment ) throws IOException {
		if (element instanceof Parameter ) {
			Parameter elem = (Parameter)element;
			// Attributes are written before the base class save, in the same order used when
			// loading.
			saveAttribute( ATTR_label, elem.getLabel() );
			saveAttribute( ATTR_prompt, elem.getPrompt() );
			saveAttribute( ATTR_dataType, elem.getDataType() );
			saveAttribute( ATTR_Format, elem.getFormat() );
			super.saveElement(elem, environment);
			// A null contained value is not written at all.
			if ( elem.getContainedValue() != null ) {
				saveValue(elem.getContainedValue());
			}
			return true;
		}
		return false;
	}	

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if (rombean instanceof RomParameter) {
			RomParameter elem = (RomParameter)rombean;
			saveAttribute( ATTR_label, elem.getLabel() );
			saveAttribute( ATTR_prompt, elem.getPrompt() );
			saveAttribute( ATTR_dataType, elem.getDataType() );
			saveAttribute( ATTR_Format, elem.getFormat() );
			super.saveElement(elem);
			
			// The same rule as the ReportElement overload applies: the value is written only when
			// it is non-null.
			if ( elem.getContainedValue() != null ) {
				saveValue(elem.getContainedValue());
			}			
			return true;
		}
		return false;
	}
	
}
