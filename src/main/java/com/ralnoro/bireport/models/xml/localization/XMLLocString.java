/*
 * Maps a LocString, one localized value, to and from XML. It stores a target, an attribute name, a
 * value and a modified flag as plain XML attributes. The element has no children: loading reads
 * the four attributes, sets the parent and runs the base-class load. Each save method writes the
 * four attributes and then the base-class part.
 */
package com.ralnoro.bireport.models.xml.localization;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.localization.RomLocString;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLLocString extends XMLReportElement
{
	public static final String ElementName = "LocString";
	
	public static final String ATTR_Target = "target";
	public static final String ATTR_Attribute = "attribute";
	public static final String ATTR_Value = "value";
	private static final String ATTR_modified = "modified";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final LocString elem = new LocString();

		elem.setTarget(loadAttribute(ATTR_Target));
		elem.setAttribute(loadAttribute(ATTR_Attribute));
		elem.setValue(loadAttribute(ATTR_Value));
		// The modified flag is read through the boolean attribute helper, not as raw text.
		elem.setModified(loadBooleanAttribute(ATTR_modified));
		
		elem.setParent(parent);
		
		// No sub-elements are loaded, so the element is complete after the base-class load.
		super.loadElement(elem, parent, environment);
		
		
		return elem;
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof LocString)
		{
			final LocString elem = (LocString)element;

			saveAttribute(ATTR_Target, elem.getTarget());
			saveAttribute(ATTR_Attribute, elem.getAttribute());
			saveAttribute(ATTR_Value, elem.getValue());
			// The flag is written from isModifiedAsBoolean, which mirrors the boolean read done on
			// load.
			saveBooleanAttribute(ATTR_modified,elem.isModifiedAsBoolean());
						
			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomLocString)
		{
			final RomLocString elem = (RomLocString)rombean;
			// In the ROM variant, modified is written before target, attribute and value. In the
			// other save path it is written after them.
			saveBooleanAttribute(ATTR_modified,elem.isModifiedAsBoolean());
			saveAttribute(ATTR_Target, elem.getTarget());
			saveAttribute(ATTR_Attribute, elem.getAttribute());
			saveAttribute(ATTR_Value, elem.getValue());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
