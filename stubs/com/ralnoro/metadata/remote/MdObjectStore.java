/*
 * Stand-in for the report repository host's metadata client API, which is not available: a store of
 * metadata objects.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface MdObjectStore {

	MdFactory getFactory() throws RemoteException;

	/**
	 * Writes the pending objects of the store to the repository.
	 */
	void updatedMetadataAll() throws MdException, RemoteException;

	void dispose() throws RemoteException;
}
