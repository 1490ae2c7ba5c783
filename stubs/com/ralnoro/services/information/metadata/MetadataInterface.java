/*
 * Stand-in for the report repository host's client API, which is not available: a stored
 * metadata object.
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.information.RepositoryInterface;

public interface MetadataInterface {

	/**
	 * @return the identifier of the object's "GUID" external identity, or null
	 */
	String getGUID();

	RepositoryInterface getRepository();

	/**
	 * @return the object as the repository holds it
	 */
	Object getRepositoryEntity();

	String getName();
}
