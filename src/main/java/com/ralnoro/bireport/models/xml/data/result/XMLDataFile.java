/*
 * Reads and writes a DataFile result element, which names its rows through a file attribute rather
 * than inline character data. Besides file, it carries isIndexed, columnHeaders, formatVariant and
 * availableRowCount, all read before the base result-data attributes. The model save path calls
 * the base class first and then writes its own attributes. The RomDataFile path writes its
 * attributes first and calls the base class last. Each path returns false for other element types.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DataFile;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDataFile;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLDataFile extends XMLAbstractResultData
{
	public final static String ElementName = "DataFile";
	public final static String ATTR_FILE = "file";
	public final static String ATTR_INDEXED = "isIndexed";
	private final static String ATTR_formatVariant = "formatVariant";
	private final static String ATTR_columnHeaders = "columnHeaders";
	private final static String ATTR_availableRowCount = "availableRowCount";
   
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DataFile elem = new DataFile();

        // file stays null when the attribute is absent.
        elem.setFile(loadAttribute(ATTR_FILE, null));
		elem.setIndexed(loadBooleanAttribute(ATTR_INDEXED));
		elem.setColumnHeaders(loadBooleanAttribute(ATTR_columnHeaders));
		// Unlike the inline Data loader, formatVariant is set without a lenient-mode flag, and no
		// row values are read here.
		elem.setFormatVariant(loadAttribute(ATTR_formatVariant));
		elem.setAvailableRowCount(loadLongAttribute(ATTR_availableRowCount));
        elem.setParent(parent);
		super.loadElement(elem, parent, environment);
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DataFile)
        {
            DataFile dataFile = (DataFile)element;

			// On this path the base attributes are written before the file attributes.
			super.saveElement(dataFile, environment);
            // The file attribute is saved with a null default.
            saveAttribute(ATTR_FILE, dataFile.getFile(), null);
			saveBooleanAttribute(ATTR_INDEXED, dataFile.isIndexedAsBoolean());
			saveBooleanAttribute(ATTR_columnHeaders,
					dataFile.isColumnHeadersAsBoolean());
			saveAttribute(ATTR_formatVariant, dataFile.getFormatVariant());
			saveLongAttribute(ATTR_availableRowCount,
					dataFile.getAvailableRowCountAsLong());

            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
        if (rombean instanceof RomDataFile)
        {
            RomDataFile dataFile = (RomDataFile)rombean;

            saveAttribute(ATTR_FILE, dataFile.getFile(), null);
			saveBooleanAttribute(ATTR_INDEXED, dataFile.isIndexedAsBoolean());
			saveBooleanAttribute(ATTR_columnHeaders,
					dataFile.isColumnHeadersAsBoolean());
			saveAttribute(ATTR_formatVariant, dataFile.getFormatVariant());
			saveLongAttribute(ATTR_availableRowCount,
					dataFile.getAvailableRowCountAsLong());
            // On the bean path the base class writes after the file attributes.
            super.saveElement(dataFile);
            
            return true;
        }

        return false;
    }

}
