/*
 * Stand-in for the report repository host's client API, which is not available: a checked
 * failure of a repository operation.
 */
package com.ralnoro.report.repository;

public class RepositoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public RepositoryException(Throwable cause, String message) {
		super(message, cause);
	}
}
