package com.ralnoro.bireport.models.rom.constants.data.live;

/**
 * Holds the default query flags. All of them are false.
 */
public abstract class RomQueryConstants {

	/**
	 * Whether to treat the data as detail (and throw an error if multidimensional features are used) or not.
	 * If you specify a relational dataSource and query the data, then the query will automatically
	 * be converted to a transposeless detail query.
	 *
	 * The default value is false.
	 */
	public final static boolean DEFAULT_IS_DETAIL = false;

	/**
	 * Duplicate rows are kept unless this flag is set.
	 */
	public final static boolean DEFAULT_EXCLUDE_DUPLICATES = false;
	
	/** Whether or not to tell the data provider to calculate column totals even
	* if the aggregation function does not allow it. Only top of multi-dimensional axes can be calculated if the aggregation is COUNT for instance.
	* Set to true to always force the totals to be calculated.
	*/
   public final static boolean DEFAULT_COLUMN_TOTALS = false;

	/**
	 * The filters set on the data source apply by default.
	 */
	public final static boolean DEFAULT_IGNORE_DATA_SOURCE_FILTERS = false;
}
