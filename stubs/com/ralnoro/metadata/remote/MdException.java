/*
 * Stand-in for the report repository host's metadata client API, which is not available: a checked
 * failure of a metadata operation.
 */
package com.ralnoro.metadata.remote;

public class MdException extends Exception {

	private static final long serialVersionUID = 1L;

	public MdException(String message) {
		super(message);
	}
}
