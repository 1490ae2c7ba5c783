/*
 * Lists the string values allowed for data file completeness, data format, layout, formatting and
 * export totals, with the defaults chosen from among them; the class is abstract and holds only
 * constants.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

public abstract class RomDataFileConstants {

    // File completeness flags
    public static final String FILE_COMPLETE = "true";
    /**
     * Completeness is carried as the strings "true" and "false", not as booleans, so it is
     * compared as text.
     */
    public static final String FILE_INCOMPLETE = "false";

    // Valid data formats
    public static final String FORMAT_CSV = "CSV";
    public static final String FORMAT_TSV = "TSV";
    public static final String FORMAT_XLSX = "XLSX";
    public static final String FORMAT_B64DS = "B64DS";
    public static final String FORMAT_JSONX = "JSONX";
    public static final String FORMAT_DSDAT = "DSDAT";

    public static final String FORMAT_FORMATTED = "formatted";
    public static final String FORMAT_RAW = "raw";

    /**
     * Equal to FORMAT_CSV but written as its own literal, so editing FORMAT_CSV would not move the
     * default.
     */
    public static final String DEFAULT_DATA_FORMAT = "CSV";
    public static final boolean DEFAULT_IS_GRAND_TOTAL = false;

    // Data layout types
    public static final String DATA_LAYOUT_MINIMAL = "minimal";
    public static final String DATA_LAYOUT_PARTIALLY_AGGREGATED = "partiallyAggregated";
    public static final String DATA_LAYOUT_ROLLUP = "rollup";
    public static final String DATA_LAYOUT_DETAIL = "detail";

    /**
     * Equal to DATA_LAYOUT_MINIMAL as a separate literal; the two must be changed together to stay
     * equal.
     */
    public static final String DEFAULT_DATA_LAYOUT = "minimal";

    // Data formatting type
    public static final String INTERNAL_RAW = "internalRaw";
    public static final String EXTERNAL_RAW = "externalRaw";
    public static final String EXTERNAL_FORMATTED = "externalFormatted";

    // Possible totals calculation options for exported data
    public static final String EXPORT_REQUEST_TOTALS_DATA = "data";
    public static final String EXPORT_REQUEST_TOTALS_AFTER = "after";
    public static final String EXPORT_REQUEST_TOTALS_BEFORE = "before";
    public static final String EXPORT_REQUEST_TOTALS_NONE = "none";
}
