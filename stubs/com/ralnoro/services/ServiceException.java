/*
 * Stand-in for the report repository host's client API, which is not available: a checked
 * failure of a repository service.
 */
package com.ralnoro.services;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
