package com.ralnoro.bireport.metadata.i18n;

import com.ralnoro.util.RBBase;

/**
 * Statically expose the resource getter of the metadata bundle.
 */
public final class RB
	extends RBBase {

	/**
	 * The single shared instance behind the static getter.
	 */
	private static RB	rb	= new RB();

	/**
	 * The constructor is public, but the static getter always uses the one instance created when
	 * the class loads.
	 */
	public RB() { super("Resources"); }

	public static String getStringResource(final String key) {
		return rb._getStringResource(key);
	}

}
