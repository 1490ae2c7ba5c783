package com.ralnoro.bireport.models.version;

/**
 * Thrown when a report cannot be converted from one schema version to another.
 */
public class ConversionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is not lost.
	 */
	public ConversionException(String message, Throwable cause) {
		super(message, cause);
	}
}
