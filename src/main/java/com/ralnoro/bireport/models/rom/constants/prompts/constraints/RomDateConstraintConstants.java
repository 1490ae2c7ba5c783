/*
 * Holds the codes for which relative dates a date constraint allows, the date kind codes, and the
 * defaults for both.
 */
package com.ralnoro.bireport.models.rom.constants.prompts.constraints;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomDateConstraintConstants {

	public static final String ALL = "all";
	public static final String NONE = "none";
	public static final String PRIOR = "prior";
	/**
	 * Combined codes join two single codes with a space, as in "prior current".
	 */
	public static final String PRIOR_CURRENT = "prior current";
	public static final String CURRENT = "current";
	public static final String CURRENT_FUTURE = "current future";
	public static final String FUTURE = "future";

	public static final String TYPE_DATE = "date";
	public static final String TYPE_TIME = "time";
	public static final String TYPE_TIMESTAMP = "timestamp";

	/**
	 * By default every relative date is allowed, and the date kind is a plain date.
	 */
	public static final String RELATIVE_ALLOWED_DEFAULT = ALL;
	public static final String DATE_TYPE_DEFAULT = TYPE_DATE;
}
