/*
 * Stand-in for the report repository host's client API, which is not available: an
 * unchecked failure to localize a stored object.
 */
package com.ralnoro.storage.editableproperties;

public class UnexpectedLocalizationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnexpectedLocalizationException(Throwable cause) {
		super(cause);
	}
}
