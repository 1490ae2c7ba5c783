/*
 * Stand-in for the report repository host's client API, which is not available: a
 * repository session.
 */
package com.ralnoro.services.information;

public interface RepositoryInterface {

	/**
	 * @return the object that stands for the session's user; writers lock on it
	 */
	Object getUserContext();
}
