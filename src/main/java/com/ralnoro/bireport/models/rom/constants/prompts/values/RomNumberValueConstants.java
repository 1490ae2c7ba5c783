package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomNumberValueConstants {

	/** Denotes that a number value has an int type */
	public static final String TYPE_INT = "int";
	/** Denotes that a number value has a double type */
	public static final String TYPE_DOUBLE = "double";

	/** Denotes the type property default of the RomNumberValue */
	public static final String TYPE_DEFAULT = TYPE_INT;
	/** Denotes the fixedValue property default of the RomNumberValue */
	public static final int FIXED_VALUE_DEFAULT = 0;
	/** Denotes the doubleValue property default of the RomNumberValue */
	public static final double DOUBLE_VALUE_DEFAULT = 0.0;


	/**
	 * Named values standing for the minimum, maximum or first data value, not a fixed number.
	 */
	public static final String DYNAMIC_MIN = "min";

	public static final String DYNAMIC_MAX = "max";

	public static final String DYNAMIC_FIRST = "first";


}
