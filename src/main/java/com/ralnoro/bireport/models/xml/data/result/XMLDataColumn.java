/*
 * Maps a DataColumn element to and from XML, carrying its dataType and aggregation attributes and
 * leaving the rest to the XMLReportElement base. Loading passes the environment's lenient-mode
 * flag to both setters. Saving has one path for DataColumn models and one for RomDataColumn beans,
 * and each returns false for other element types.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DataColumn;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDataColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDataColumn extends XMLReportElement
{
	public final static String ElementName = "DataColumn";
	public final static String ATTR_DataType = "dataType";
	public final static String ATTR_Aggregation = "aggregation";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
		DataColumn dataColumn = new DataColumn();

		// Both attributes default to null when absent, and each is handed to its setter together
		// with the lenient-mode flag.
		dataColumn.setAggregation(loadAttribute(ATTR_Aggregation, null),
				environment.getLenientMode());
		dataColumn.setDataType(loadAttribute(ATTR_DataType, null),
				environment.getLenientMode());
		// The parent is set before the base class loads, as in the other loaders here.
		dataColumn.setParent(parent);
		super.loadElement(dataColumn, parent, environment);
		return dataColumn;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DataColumn)
        {
            DataColumn dataColumn = (DataColumn)element;

			// The column's own attributes are written before the base class saves its part.
			saveAttribute(ATTR_DataType, dataColumn.getDataType());
			saveAttribute(ATTR_Aggregation, dataColumn.getAggregation());
            super.saveElement(dataColumn, environment);

            return true;
        }

        return false;
    }

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDataColumn) {
			RomDataColumn rdc = (RomDataColumn) rombean;

			saveAttribute(ATTR_DataType, rdc.getDataType());
			saveAttribute(ATTR_Aggregation, rdc.getAggregation());
			super.saveElement(rdc);
			return true;
		}
		return false;
	}
}
