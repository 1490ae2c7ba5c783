package com.ralnoro.bireport.models.localization.Worksheet;

/**
 * Thrown when a localization worksheet cannot be read or applied. Unchecked, as the localization
 * code throws it from methods that declare nothing.
 */
public class LocalizationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no constructor here keeps a cause.
	 */
	public LocalizationException(String message) {
		super(message);
	}
}
