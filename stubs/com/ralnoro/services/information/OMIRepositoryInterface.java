/*
 * Stand-in for the report repository host's client API, which is not available: a
 * repository that makes metadata objects.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;

public interface OMIRepositoryInterface {

	/**
	 * Makes and stores a metadata object of the type, e.g. "ExternalIdentity".
	 */
	Object createMetadata(String name, String type) throws ServiceException;
}
