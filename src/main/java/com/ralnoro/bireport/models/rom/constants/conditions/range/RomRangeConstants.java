/*
 * Values for ranges: how a value classifies against a target, bound and label defaults, and how a
 * range may resize.
 */
package com.ralnoro.bireport.models.rom.constants.conditions.range;

public abstract class RomRangeConstants {
	public static final String CLASSIFICATION_BELOW_TARGET = "belowTarget";
	public static final String CLASSIFICATION_ON_TARGET = "onTarget";
	public static final String CLASSIFICATION_ABOVE_TARGET = "aboveTarget";
	
	public static final String DEFAULT_CLASSIFICATION = null;
	/**
	 * The min and max defaults are the literal strings MIN and MAX rather than numbers, and both
	 * exclude flags default to false, so by their names both ends count as inside.
	 */
	public static final String DEFAULT_MIN_VALUE = "MIN";
	public static final String DEFAULT_MAX_VALUE = "MAX";
	public static final boolean DEFAULT_MAX_EXCLUDE = false;
	public static final boolean DEFAULT_MIN_EXCLUDE = false;
	public static final String DEFAULT_ATTR_RANGE_LABEL = null;
	public static final String DEFAULT_COLOR = null;
	public static final String DEFAULT_RANGE_LABEL = null;
	
	public static final String FLEXIBILITY_FIXED = "fixed";
	public static final String FLEXIBILITY_GROWABLE = "growable";
	public static final String FLEXIBILITY_SHRINKABLE = "shrinkable";
	public static final String FLEXIBILITY_FLEXIBLE = "flexible";
	
	
	
}
