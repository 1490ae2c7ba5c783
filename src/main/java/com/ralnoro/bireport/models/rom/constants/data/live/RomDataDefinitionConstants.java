package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomDataDefinitionConstants {


	/**
	 * The data source supports ROM aggregations.
	 */
	public static final String TYPE_MULTIDIMENSIONAL = "multidimensional";

	/**
	 * The data source does not support ROM aggregations.
	 */
	public static final String TYPE_RELATIONAL = "relational";

	/**
	 * The data source provides map functions.
	 */
	public static final String TYPE_MAP_PROVIDER = "mapprovider";

	/**
	 * meant for static or manual data sources to show in main content
	 */
	public static final String TYPE_STATIC = "static";

	/**
	 * meant for procedural style data sources and will call a specific ROMSourceProvider to help with the query
	 */
	public static final String TYPE_PROCEDURAL = "procedural";

	/**
	 * The data source is ROM multidimensional
	 */
	public static final String DEFAULT_TYPE = TYPE_MULTIDIMENSIONAL;


	/**
	 * Holds the type that marks a Spark data definition.
	 */
	public static final String TYPE_SPARK = "spark";
	/* Warning: data definitions of this type cannot be expected to behave consistently,
	 * especially with complex queries.
	 * Spark rollup/grouping is not predictable, and synchronization is not performed.
	 */
    /**
    * This data source does not make use of synchronization.
    */
	public static final String TYPE_INDEPENDENT = "independent";

	/**
	 * Holds the type that marks a pluggable data definition. It is set apart from the independent
	 * and synchronized types.
	 */
	public static final String TYPE_PLUGGABLE = "pluggable";

	/**
	 * The data source will be synchronized with the original ROM binning/aggregation definitions.
	 * This option will perform rollups and golden geo synchronization in the pluggable data source too.
	 * This is the default behavior.
	 */
	public static final String TYPE_SYNCHRONIZED = "synchronized";


	/**
	 * These behaviors are kept apart from the source types above, though they share the same
	 * string namespace.
	 */
	public static final String BEHAVIOR_TRUNCATE = "truncate";
	public static final String BEHAVIOR_SILENTLY_TRUNCATE = "silentlyTruncate";
	public static final String BEHAVIOR_NO_DATA = "noData";


}
