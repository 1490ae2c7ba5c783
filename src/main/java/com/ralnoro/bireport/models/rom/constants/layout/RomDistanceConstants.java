package com.ralnoro.bireport.models.rom.constants.layout;

/**
 * <p>Defines specific values used by the ROM IRomDistance objects.
 */
public abstract class RomDistanceConstants {

	/**
	 * Short unit names; the *_NAME constants below alias these, so the short form and the name
	 * never differ.
	 */
	public static final String UNIT_PIXEL = "px";
	public static final String UNIT_WEIGHT = "wt";
	/** Denotes a length measured as a percent of the length of the parent */
	public static final String UNIT_PERCENT = "%";
	/** String that should represent the IRomDistance in pixels */
	public static final String UNIT_PIXEL_NAME = UNIT_PIXEL;
	/** String that represents the IRomDistance in pixels */
	public static final String UNIT_PIXEL_LABEL = "pixel";
	/** String that should represent the IRomDistance as a weighted amount */
	public static final String UNIT_WEIGHT_NAME = UNIT_WEIGHT;
	/** String that represents the IRomDistance as a weighted amount */
	public static final String UNIT_WEIGHT_LABEL = "weight";
	/** String that should represent the IRomDistance as a percentage of a parent's size */
	public static final String UNIT_PERCENT_NAME = UNIT_PERCENT;
	/** String that represents the IRomDistance as a percentage of a parent's size */
	public static final String UNIT_PERCENT_LABEL = "percent";
	/** String that should represent the IRomDistance in inches */
	public static final String UNIT_INCH_NAME = "in";
	/** String that represents the IRomDistance in inches */
	public static final String UNIT_INCH_LABEL = "inch";
	/** String that should represent the IRomDistance in centimeters */
	public static final String UNIT_CENTIMETER_NAME = "cm";
	/** String that represents the IRomDistance in centimeters */
	public static final String UNIT_CENTIMETER_LABEL = "centimeter";
	/** String that should represent the IRomDistance in millimeters */
	public static final String UNIT_MILLIMETER_NAME = "mm";
	/** String that represents the IRomDistance in millimeters */
	public static final String UNIT_MILLIMETER_LABEL = "millimeter";
	/** String that should represent the IRomDistance in points */
	public static final String UNIT_POINT_NAME = "pt";
	/** String that represents the IRomDistance in points */
	public static final String UNIT_POINT_LABEL = "point";
	/** String that should represent the IRomDistance in picas */
	public static final String UNIT_PICA_NAME = "pc";
	/** String that represents the IRomDistance in picas*/
	public static final String UNIT_PICA_LABEL = "pica";
	/** String that should represent the IRomDistance in "m-spaces" */
	public static final String UNIT_M_SPACE_NAME = "em";
	/** String that represents the IRomDistance in "m-spaces" */
	public static final String UNIT_M_SPACE_LABEL = "m-space";
	/** String that should represent the IRomDistance in "x-spaces" */
	public static final String UNIT_X_HEIGHT_NAME = "ex";
	/** String that represents the IRomDistance in "x-spaces" */
	public static final String UNIT_X_HEIGHT_LABEL = "x-space";

}
