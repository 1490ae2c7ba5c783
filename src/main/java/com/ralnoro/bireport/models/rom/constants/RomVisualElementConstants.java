/*
 * String values for a visual element's apply setting (yes, no, prompts only, modeled only) and its
 * refresh rate (fixed, fastest, none).
 */
package com.ralnoro.bireport.models.rom.constants;

public abstract class RomVisualElementConstants {
	public static final String APPLY_YES = "yes";
	public static final String APPLY_NO = "no";
	public static final String APPLY_PROMPTS_ONLY = "promptsOnly";
	public static final String APPLY_MODELED_ONLY = "modeledOnly";
	public static final String REFRESH_RATE_FIXED = "fixed";
	public static final String REFRESH_RATE_FASTEST = "fastest";
	public static final String REFRESH_RATE_NONE = "none";
}
