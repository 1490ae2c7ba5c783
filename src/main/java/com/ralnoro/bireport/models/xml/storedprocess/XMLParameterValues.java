/*
 * Reads and writes the container for a stored-process parameter's values, whose children are
 * CurrentValue and DefaultValue elements. Loading runs the base loader, then gathers all
 * current-value children followed by all default-value children into one list. Saving walks that
 * list and picks the matching child serializer for each entry by its type, for both models and ROM
 * beans.
 */
package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomCurrentValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;
import com.ralnoro.bireport.models.storedprocess.AbstractParameterValue;
import com.ralnoro.bireport.models.storedprocess.CurrentValue;
import com.ralnoro.bireport.models.storedprocess.DefaultValue;
import com.ralnoro.bireport.models.storedprocess.ParameterValues;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

/**
 * Parser/Serializer class for the Parameter Values element.
 * Direct subelements are: <CurrentValue> or <DefaultValue>
 */
public class XMLParameterValues extends XMLReportElement
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "ParameterValues";

	/**
	 * @see XMLElement#loadElement(ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		ParameterValues elem = new ParameterValues();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		List elements;

		// Load the Current Value
		elements = loadSubElements(XMLCurrentValue.class, elem, environment);
		for (Object subel : elements)
			elem.add((AbstractParameterValue) subel);

		// Load the Default Value
		elements = loadSubElements(XMLDefaultValue.class, elem, environment);
		for (Object subel : elements)
			elem.add((AbstractParameterValue) subel);

		return elem;
	}

	/**
	 * @see XMLElement#saveElement(ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		if (element instanceof ParameterValues)
		{
			ParameterValues elem = (ParameterValues) element;
			super.saveElement(elem, environment);
			for (AbstractParameterValue pv : elem.getParameterValueList())
			{
				// Entries that are neither CurrentValue nor DefaultValue are skipped without
				// error, and the method still returns true.
				if (pv instanceof CurrentValue)
					saveSubElement(pv, XMLCurrentValue.class, environment);
				else if (pv instanceof DefaultValue)
					saveSubElement(pv, XMLDefaultValue.class, environment);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if( rombean instanceof RomParameterValues)
		{
			RomParameterValues elem = (RomParameterValues) rombean;
			super.saveElement(elem);

			//save sub elements
            for (RomAbstractParameterValue pv : elem.getParameterValueList())
            {
                // ROM beans follow the same rule, choosing the serializer by RomCurrentValue or
                // RomDefaultValue type and skipping anything else.
                if (pv instanceof RomCurrentValue)
                    saveRomSubElement(pv, XMLCurrentValue.class);
                else if (pv instanceof RomDefaultValue)
                    saveRomSubElement(pv, XMLDefaultValue.class);
            }

            return true;
		}
		return false;
	}
}
