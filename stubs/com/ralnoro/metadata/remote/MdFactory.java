/*
 * Stand-in for the report repository host's metadata client API, which is not available: the factory
 * of metadata objects.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface MdFactory {

	MdObjectStore createObjectStore() throws MdException, RemoteException;

	/**
	 * @return the existing object with the id fqid
	 */
	Object createComplexMetadataObject(MdObjectStore store, Object parent, String name, String type, String fqid,
			String repositoryID) throws MdException, RemoteException;

	/**
	 * @return a new object of the type
	 */
	Object createComplexMetadataObject(MdObjectStore store, Object parent, String name, String type,
			String repositoryID) throws MdException, RemoteException;
}
