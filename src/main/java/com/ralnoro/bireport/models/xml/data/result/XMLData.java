/*
 * Reads and writes an inline Data result element. Its own attributes are isIndexed, columnHeaders,
 * formatVariant and availableRowCount, and its row values are carried as character data. Loading
 * builds a Data, reads two flags, lets the base class read the shared result-data attributes, then
 * reads formatVariant and availableRowCount. It reads the values only when a row count is present.
 * The two save paths, one for Data models and one for RomData beans, write the same attributes and
 * values in the same order. Each returns false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Data;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLData extends XMLAbstractResultData
{
	/**
	 * Tag name of the element this class reads and writes.
	 */
	public final static String ElementName = "Data";
	public final static String ATTR_INDEXED = "isIndexed";
	private final static String ATTR_formatVariant = "formatVariant";
	private final static String ATTR_columnHeaders = "columnHeaders";
	private final static String ATTR_availableRowCount = "availableRowCount";
   
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        Data elem = new Data();

		elem.setIndexed(loadBooleanAttribute(ATTR_INDEXED));
		elem.setColumnHeaders(loadBooleanAttribute(ATTR_columnHeaders));
        elem.setParent(parent);
		// The base class reads its shared attributes into the same Data after the parent is set
		// and before formatVariant and availableRowCount are read.
		super.loadElement(elem, parent, environment);
		// The environment's lenient-mode flag is passed with the formatVariant text.
		elem.setFormatVariant(loadAttribute(ATTR_formatVariant), environment.getLenientMode());
		elem.setAvailableRowCount(loadLongAttribute(ATTR_availableRowCount));
		// Character data is read only when a row count is present; with a null row count the
		// element is returned without values.
		if (elem.getRowCountAsLong() != null)
		{
			elem.setValues(readCDATA(elem));
		}
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof Data)
        {
            Data elem = (Data)element;

			saveBooleanAttribute(ATTR_INDEXED, elem.isIndexedAsBoolean());
			saveBooleanAttribute(ATTR_columnHeaders,
					elem.isColumnHeadersAsBoolean());
			// formatVariant is saved with "internalRaw" passed as its default.
			saveAttribute(ATTR_formatVariant, elem.getFormatVariant(),
					"internalRaw");
			saveLongAttribute(ATTR_availableRowCount,
					elem.getAvailableRowCountAsLong());
            super.saveElement(elem, environment);

			// Values are written after every attribute, including the base-class ones, and are not
			// normalized.
			saveValueNoNormalize(elem.getValues());
            
            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
        if (rombean instanceof RomData)
        {
            RomData elem = (RomData)rombean;

			saveBooleanAttribute(ATTR_INDEXED, elem.isIndexedAsBoolean());
			saveBooleanAttribute(ATTR_columnHeaders,
					elem.isColumnHeadersAsBoolean());
			saveAttribute(ATTR_formatVariant, elem.getFormatVariant(),
					"internalRaw");
			saveLongAttribute(ATTR_availableRowCount,
					elem.getAvailableRowCountAsLong());
            super.saveElement(elem);

			saveValueNoNormalize(elem.getValues());
            
            return true;
        }

        return false;
    }

}
