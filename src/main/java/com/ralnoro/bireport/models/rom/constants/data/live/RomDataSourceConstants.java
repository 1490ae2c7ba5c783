/*
 * String values for data source type, resource type and lifetime. The relational, mapprovider and
 * pluggable types use the same strings as RomDataDefinitionConstants.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomDataSourceConstants {

	public static final String TYPE_RELATIONAL = "relational";
	public static final String TYPE_MAP_PROVIDER = "mapprovider";
	public static final String TYPE_MODEL = "model";
	public static final String TYPE_PLUGGABLE = "pluggable";
	/**
	 * Aliases TYPE_RELATIONAL, unlike the multidimensional default in RomDataDefinitionConstants.
	 */
	public static final String DEFAULT_TYPE = TYPE_RELATIONAL;
	public static final String RESOURCE_TYPE_INHERITED = "inherited";
	public static final String RESOURCE_TYPE_STANDALONE = "standalone";
	public static final String RESOURCE_TYPE_DYNAMIC = "dynamic";
	public static final String LIFETIME_SESSION = "session";
	public static final String LIFETIME_EXECUTOR = "executor";

}
