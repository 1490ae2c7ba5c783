/*
 * Holds one result's inline data as a CSV string and converts it to and from Jackson's column-wise
 * "valueList" form. On output, getValueList parses the CSV, checks that every row has the same
 * width, and turns it into one list per column; cells of numeric columns are parsed to Integer or
 * Double. findNumericColumns decides which columns count as numeric, from the indexed flag or from
 * the parent RomResult's column list. On input, setValueList stores the column lists and builds a
 * plain CSV string at once, and processDataValueList later rebuilds that string with quoting once
 * the owning RomResult is supplied. JSONX data skips all of this and travels raw under "value".
 */
package com.ralnoro.bireport.models.rom.data.result;

import au.com.bytecode.opencsv.CSVReader;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDataInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * RomData
 * <p>
 * Purpose: represent the in-line data (csv values) of a single result within a
 * result set.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomData.ElementName)
@JsonPropertyOrder({ "isIndexed", "dataStyles", "valueList", "formatVariant", "columnHeaders" })
@TypescriptCustom(noDeepCopy = { "valueList" })
public class RomData extends RomAbstractResultData implements RomDataInterface {
    public static final String ElementName = "Result_Data";

    @Override
    public void init() {
        super.init();
    }

    // Raw data text shared by every accessor: CSV rows, or the JSONX payload when the format is
    // JSONX. It is hidden from Jackson and reaches JSON only through getJsonx or getValueList.
    @JsonIgnore
    private String  values;
    
    @JsonProperty("formatVariant")
    private String formatVariant;

    @JsonProperty("availableRowCount")
    private Long availableRowCount;

    @JsonProperty("indexed")
    private Boolean indexed;

    @JsonProperty("columnHeaders")
    private Boolean columnHeaders;

    /** {@inheritDoc} */
    @Override
    @JsonProperty("formatVariant")
    public String getFormatVariant() {
        return formatVariant;
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("formatVariant")
    public void setFormatVariant(String formatVariant) {
        this.formatVariant = formatVariant;
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public long getAvailableRowCount() {
        // The primitive getters pass the nullable wrapper fields through the inherited coerce and
        // are hidden from Jackson. The AsLong and AsBoolean forms expose the raw, possibly null,
        // values that Jackson reads and writes.
        return coerce(availableRowCount);
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("availableRowCount")
    public Long getAvailableRowCountAsLong() {
        return availableRowCount;
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public void setAvailableRowCount(long availableRowCount) {
        this.availableRowCount = availableRowCount;
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("availableRowCount")
    public void setAvailableRowCount(Long availableRowCount) {
        this.availableRowCount = availableRowCount;
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public boolean isIndexed() {
        return coerce(indexed);
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("indexed")
    public Boolean isIndexedAsBoolean() {
        return indexed;
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("indexed")
    public void setIndexed(Boolean indexed) {
        this.indexed = indexed;
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public boolean isColumnHeaders() {
        return coerce(columnHeaders);
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("columnHeaders")
    public Boolean isColumnHeadersAsBoolean() {
        return columnHeaders;
    }

    /** {@inheritDoc} */
    @Override
    @JsonProperty("columnHeaders")
    public void setColumnHeaders(Boolean columnHeaders) {
        this.columnHeaders = columnHeaders;
    }

    // Whether the generated CSV text ends with a newline after the last row
    @JsonIgnore
    @TypescriptIgnore
    private boolean terminalNewLine = true;

    @JsonIgnore
    public boolean isJSONX() {
        // Compares getFormat from the superclass with the literal "JSONX"; the answer switches
        // getJsonx and getValueList between the raw path and the parsed path.
        return "JSONX".equals(getFormat());
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public String getValues() {
        return values;
    }

    /** {@inheritDoc} */
    @Override
    @JsonIgnore
    public void setValues(String values) {
        this.values = values;
    }

    @JsonProperty("value")
    public void setJsonx(String value) {
        // Jackson's "value" setter writes straight into values without checking the format, so a
        // JSONX payload is kept exactly as received.
        this.values = value;
    }

    @JsonProperty("value")
    public String getJsonx() {
        // For any non-JSONX format the "value" property is written as null, so CSV data appears
        // only under valueList.
        if (isJSONX()) {
            return values;
        }
        return null;
    }

    // Returns an empty list when there is no data, null for JSONX, and otherwise the CSV
    // transposed into one list per column. For example, "1,x\n2,y\n" with a numeric first column
    // gives [[1, 2], ["x", "y"]]. An IOException while reading is logged and leaves the result
    // null.
    @JsonProperty("valueList")
    public List<List<Object>> getValueList() {
        if (Utils.isEmpty(getValues())) {
            return new ArrayList<List<Object>>();
        }
        if (isJSONX()) {
            return null;
        }
        List<List<Object>> returnList = null;
        StringReader stringReader = new StringReader(values);
        CSVReader csvReader = new CSVReader(stringReader, ',', '"', (char) -1);
        try {
            List<String[]> lines = csvReader.readAll();
            int columnCount = 0;
            for (String[] values : lines) {
                // The first row fixes columnCount; any later row of a different width throws
                // IllegalStateException rather than producing ragged columns.
                if (values.length != columnCount && columnCount != 0) {
                    String message = "Unable to process CVS: unequal line lengths (";
                    message += values.length + " versus " + columnCount + ")";
                    message += " or other departure from the spec";
                    throw new IllegalStateException(message);
                }
                columnCount = values.length;
            }
            // One empty list is created per column up front, so the loop below can append by
            // column index.
            List<List<Object>> columnWiseValues =
                new ArrayList<List<Object>>(columnCount);
            for (int colnum = 0; colnum < columnCount; colnum++) {
                columnWiseValues.add(new ArrayList<Object>());
            }
            final int rowCount = lines.size();
            // For indexed data, every column is treated like a numeric
            // column.
            final boolean isNumeric[] = findNumericColumns(columnCount,
                (RomResult) this.getParent());
            for (int colnum = 0; colnum < columnCount; colnum++) {
                final boolean isNumericColumn = isNumeric[colnum];
                for (int rowNum = 0; rowNum < rowCount; rowNum++) {
                    String value = lines.get(rowNum)[colnum];
                    // Cells in numeric columns that isSpecialNumeric accepts, such as empty cells
                    // or the ~N marker, stay as strings; every other cell in those columns goes
                    // through makeNumericFromCSV.
                    boolean parseNumeric = isNumericColumn
                        && !isSpecialNumeric(value);
                    Object nextValue = parseNumeric ? makeNumericFromCSV(value)
                        : value;
                    columnWiseValues.get(colnum).add(nextValue);
                }
            }
            returnList = columnWiseValues;
        } catch (IOException e) {
            ReportLogger.getLogger().error("RomData", e);
        } finally {
            try {
                csvReader.close();
                stringReader.close();
            } catch (IOException e) {
                ReportLogger.getLogger().error("RomData", e);
            }
        }
        return returnList;
    }

    /**
     * Given a column count, find all numeric columns (as if for indexed)
     * 
     * @param columnCount number of columns
     * @param romResult The owning result object (use to find column data-types)
     * @return An array of boolean values, one per column, indicating whether
     *         the column is numeric
     */
    @JsonIgnore
    private boolean[] findNumericColumns(final int columnCount, final RomResult romResult) {
        final boolean isNumeric[] = new boolean[columnCount];
        // Indexed data marks every column numeric without consulting the result. With no indexed
        // flag and no result, or no column list, every entry stays false.
        if (isIndexed()) {
            for (int n = 0; n < columnCount; n++) {
                isNumeric[n] = true;
            }
        } else if (romResult != null) {
            int index = 0;
            final List<RomAbstractResultColumn> romColumns = romResult.getColumnList();
            if (romColumns != null) {
                // Columns map to slots in order, and a RomNumericAggregations takes one slot per
                // entry of its data column list, so one result column can cover several CSV
                // columns. For example, a numeric column followed by a two-item aggregation fills
                // slots 0 to 2.
                for (RomAbstractResultColumn rowColumn : romColumns) {
                    if (rowColumn instanceof RomNumericColumn) {
                        isNumeric[index++] = true;
                    } else if (rowColumn instanceof RomNumericAggregations) {
                        RomNumericAggregations romNumericAggregations = (RomNumericAggregations)rowColumn;
                        final int size = romNumericAggregations.getDataColumnList().size();
                        for (int n = 0; n < size; n++) {
                            isNumeric[index++] = true;
                        }
                    } else {
                        isNumeric[index++] = false;
                    }
                }
            }
        }
        return isNumeric;
    }

    @JsonIgnore
    private boolean isSpecialNumeric(String value) {
        // Detects values in numeric columns that must not be parsed: empty values, a leading '.'
        // not followed by a digit (so "." counts but ".5" does not), the markers ~O, ~S and ~N,
        // and the two infinities.
        if (Utils.isEmpty(value)) {
            return true;
        }
        if (value.charAt(0) == '.' && (value.length() == 1 || !Character.isDigit(value.charAt(1)))) {
            return true;
        }
        if ("~O".equals(value)) {
            return true;
        }
        if ("~S".equals(value)) {
            return true;
        }
        if ("~N".equals(value)) {
            return true;
        }
        if ("Infinity".equals(value) || "-Infinity".equals(value)) {
            return true;
        }
        return false;
    }

    @JsonIgnore
    private boolean isSpecialString(String value) {
        // Narrower than isSpecialNumeric: only the empty string and the three markers count, and
        // processDataValueList writes these unquoted in any column.
        if ("".equals(value)) {
            return true;
        }
        if ("~O".equals(value)) {
            return true;
        }
        if ("~S".equals(value)) {
            return true;
        }
        if ("~N".equals(value)) {
            return true;
        }
        return false;
    }
    
    /**
     * Choose between an Double and an Integer. If it parses as a number, then 
     * if it has a period, then it's floating point; otherwise return an Integer.
     * @param value a string that may hold a number
     * @return either an Integer, a Double, or the original string.
     */
    @JsonIgnore
    public Object makeNumericFromCSV(String value){
        Object outValue = null;
        if (null != value){
            // An empty string maps to null, and so does a null input.
            if(value.length() == 0){
                outValue = null;
            }
            else {
                try {
                    // Only the presence of '.' selects Double: "42" gives Integer 42 and "3.5"
                    // gives Double 3.5. Values such as "1e5" or "12345678901" go to
                    // Integer.parseInt, fail, and come back as the original string.
                    boolean isInteger = value.indexOf('.') < 0;
                    if(isInteger){
                        outValue = Integer.parseInt(value);
                    }
                    else {
                        Double aDouble = Double.parseDouble(value);
                        // A NaN result keeps the original text rather than a Double.
                        if (aDouble.isNaN()) {
                            outValue = value;
                        }
                        else {
                            outValue = aDouble;
                        }
                    }
                } catch(NumberFormatException nfe){
                    String message = "Failed attempt to parse as a number: " + "\"" + value + "\"";
                    ReportLogger.getLogger().error(message);
                    outValue = value; // Best we can do, to get something that's not a Double.
                }
            }
        }
        return outValue;
    }

    // Column lists as received from Jackson, kept between setValueList and processDataValueList.
    // processDataValueList does nothing unless this is set, and it clears the field once done.
    @JsonIgnore
    private List<List<Object>> valueListFromJackson = null;

    // Transposes the column lists into rows joined with commas and newlines, without quoting: [[1,
    // 2], ["a", "b"]] gives "1,a\n2,b\n". The row count comes from the first column. A null list
    // only clears the stash and leaves values unchanged, while an empty list sets values to the
    // empty string.
    @JsonProperty("valueList")
    public void setValueList(List<List<Object>> valueList) {
        valueListFromJackson = valueList;
        if (valueList == null) {
            return;
        }
        values = null;
        // This is essentially a transpose - we're changing from columns to
        // rows.
        String joined = "";

        if (valueListFromJackson.size() > 0) {
            int cols = valueListFromJackson.size();
            int rows = valueListFromJackson.get(0).size();
            String line[] = new String[rows];
            for (int n = 0; n < rows; n++) {
                int len = 0;
                for (List<Object> column : valueListFromJackson) {
                    if (line[n] == null) {
                        line[n] = "";
                    }
                    line[n] += column.get(n);
                    // len counts the columns written so far, so the last column ends the row with
                    // a newline instead of a comma.
                    line[n] += ((++len) < cols) ? ',' : '\n';
                }
            }
            final StringBuffer buff = new StringBuffer();
            for (int n = 0; n < rows; n++) {
                buff.append(line[n]);
            }
            joined = buff.toString();
        }
        setValues(joined);
    }

    // Rebuilds values from the stashed column lists using the column types of romResult, and
    // returns without change when nothing was stashed or the result has no columns. Strings are
    // quoted, with inner quotes doubled, unless they are special for their column; other objects
    // are appended as they are, and nulls become empty cells. Example: a numeric column [1, "~N"]
    // and a string column ["a\"b", null] give 1,"a""b" and then ~N, with each row ending in a
    // newline.
    @JsonIgnore
    public void processDataValueList(RomResult romResult) {
        if (valueListFromJackson == null || romResult.getColumns() == null) {
            return;
        }
        // <transpose data, make a string>
        StringBuilder sb = new StringBuilder();
        int numColumns = valueListFromJackson.size();
        if (numColumns > 0) {
            int numObs = 0;
            for (List<Object> column : valueListFromJackson) {
                // numObs tracks the longest column so far; a column longer than an earlier
                // non-empty one throws IllegalStateException.
                int newNumObjs = Math.max(numObs, column.size());
                if (numObs > 0 && newNumObjs > numObs) {
                    String message = "There are different numbers of values (";
                    message += newNumObjs + " versus " + numObs;
                    throw new IllegalStateException(message);
                }
                numObs = newNumObjs;
            }
            final boolean isNumeric[] = findNumericColumns(numColumns, romResult);

            for (int obsCount = 0; obsCount < numObs; obsCount++) {
                for (int iCol = 0; iCol < numColumns; iCol++) {
                    final boolean isNumericColumn = isNumeric[iCol];
                    Object val = valueListFromJackson.get(iCol).get(obsCount);
                    if (val == null) {
                        sb.append(""); // TODO - what does SAS print for CSV
                                       // missing values? null? |?
                    } else {
                        if (val instanceof String) {
                            String valout = val.toString();
                            if ((isNumericColumn && isSpecialNumeric(valout)) || isSpecialString(valout)) {
                                sb.append(val);
                            } else {
                                String encoded = valout.replace("\"", "\"\"");  // Yes, you have to do this, 
                                sb.append('"').append(encoded).append('"');     // then wrap it in quotes.
                            }
                        } else {
                            sb.append(val);
                        }
                    }
                    if (iCol < (numColumns - 1)) {
                        sb.append(","); // TODO - standards compliance?
                    }
                }
                // The final row gets a newline only while terminalNewLine is set; every earlier
                // row always gets one.
                if (terminalNewLine || obsCount < (numObs - 1)) {
                    sb.append("\n");
                }
            }
            setValues(sb.toString());
        }
        // Clearing the stash makes a second call do nothing until setValueList runs again.
        valueListFromJackson = null;
    }
}
