package com.ralnoro.bireport.models.rom.constants.prompts.constraints;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomPromptConstraintConstants {

	/** Denotes the required property default of the RomPromptConstraint */
	public static final boolean DEFAULT_IS_REQUIRED = false;
	/**
	 * Range bounds are inclusive by default, so both min and max pass.
	 */
	public static final boolean DEFAULT_MIN_INCLUSIVE = true;
	public static final boolean DEFAULT_MAX_INCLUSIVE = true;
	public static final boolean DEFAULT_MISSING_ALLOWED = false;
	public static final boolean DEFAULT_ALL_ALLOWED = false;
	public static final boolean DEFAULT_USER_VALUES_ALLOWED = true;
	public static final boolean DEFAULT_SELECTION_ORDERED = false;
	
	/**
	 * Zero counts are the defaults for the minimum and maximum number of values.
	 */
	public static final int DEFAULT_MIN_VALUE_COUNT = 0;
	public static final int DEFAULT_MAX_VALUE_COUNT = 0;
	
	/**
	 * Unlike RomDateConstraintConstants, which uses "timestamp", the combined type here is
	 * "datetime".
	 */
	public static final String DATA_TYPE_DATE = "date";
	public static final String DATA_TYPE_TIME = "time";
	public static final String DATA_TYPE_DATETIME = "datetime";
	

}
