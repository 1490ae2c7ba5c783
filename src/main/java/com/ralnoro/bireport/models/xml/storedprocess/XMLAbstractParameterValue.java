/*
 * Shared loading and saving for a stored-process parameter value element, which names its
 * parameter in an attribute and holds at most one prompt value as a sub-element. Subclasses create
 * the concrete value object and call the three-argument loadElement here. That method reads the
 * parameter attribute, lets the base class load the common content, then probes the known prompt
 * value tags. The save paths for models and ROM beans mirror this order: attribute, base content,
 * then the one sub-element whose parser matches the value's class.
 */
package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.AbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;
import com.ralnoro.bireport.models.storedprocess.AbstractParameterValue;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.prompts.values.XMLCollection;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDateRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDateValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLMissingValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLNumberValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLNumericRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLStringRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLStringValue;

import java.io.IOException;

/**
 * Base Class for Current Value and Default Value
 */
public abstract class XMLAbstractParameterValue extends XMLReportElement
{
	/**
	 * Constant for attribute name: parameter
	 */
	public static final String ATTR_PARAMETER = "parameter";

	/**
	 * Ordered list of parsers for the allowed value sub-elements. On load, the order decides which
	 * value wins when several are present; on save, a value is written only if its parser appears
	 * here.
	 */
	private static final Class[] promptValueClasses =
		{
			XMLDateValue.class,
			XMLMissingValue.class,
			XMLNumberValue.class,
			XMLStringValue.class,
			XMLDateRange.class,
			XMLNumericRange.class,
			XMLStringRange.class,
			XMLCollection.class
		};

	/**
	 * @see com.ralnoro.bireport.models.xml.XMLParse#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// Any other element type is ignored without error and left untouched.
		if (element instanceof AbstractParameterValue)
		{
			AbstractParameterValue elem = (AbstractParameterValue) element;
			elem.setParameterName(loadAttribute(ATTR_PARAMETER, null));
			super.loadElement(elem, parent, environment);
			// Tags are tried in array order and the loop stops at the first sub-element found. So
			// if a document holds both a string value and a collection, only the string value is
			// kept; with none, the parameter value stays unset.
			for ( Class promptValueClass : promptValueClasses )
			{
				AbstractPromptValueInterface subelem = (AbstractPromptValueInterface)loadSubElement(
					XMLParse.getTag(promptValueClass), promptValueClass, elem, environment);
				if ( subelem != null )
				{
					elem.setParameterValue(subelem);
					break;
				}
			}
		}
	}

	/**
	 * @see com.ralnoro.bireport.models.xml.XMLParse#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof AbstractParameterValue)
		{
			AbstractParameterValue elem = (AbstractParameterValue) element;
			saveAttribute(ATTR_PARAMETER, elem.getParameterName());
			super.saveElement(elem, environment);
			AbstractPromptValueInterface value = elem.getParameterValue();
			if ( value != null )
			{
				for ( Class promptValueClass : promptValueClasses )
				{
					// The parser for the value's class is looked up and compared by identity with
					// each listed class. A value whose parser is not listed writes no sub-element,
					// yet the method still returns true; the cast requires the value to be a
					// ReportElement.
					Class clazz = XMLParse.getParserForElement(value.getClass());
					if ( clazz == promptValueClass )
						saveSubElement(XMLParse.getTag(promptValueClass), (ReportElement)value, promptValueClass, environment);
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomAbstractParameterValue)
		{
			RomAbstractParameterValue elem = (RomAbstractParameterValue)rombean;
			saveAttribute(ATTR_PARAMETER, elem.getParameterName());
			super.saveElement(elem);
			
			//save the appropriate subelem
			RomAbstractPromptValueInterface value = elem.getParameterValue();
			
			if ( value != null )
			{
				for ( Class promptValueClass : promptValueClasses )
				{
					Class clazz = XMLParse.getParserForRomBean(value.getClass());
					if ( clazz == promptValueClass )
						saveRomSubElement(XMLParse.getTag(promptValueClass), (RomReportElement)value, promptValueClass );
				}				
				
			}
			return true;
		}
		return false;
	}
}
