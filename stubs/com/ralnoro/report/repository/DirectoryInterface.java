/*
 * Stand-in for the report repository host's client API, which is not available: a folder
 * of entries.
 */
package com.ralnoro.report.repository;

import java.rmi.RemoteException;

public interface DirectoryInterface {

	/**
	 * @return the metadata object of the folder
	 */
	Object getMetadataObject();

	/**
	 * Makes an entry of the prototype's public type, through the type descriptor registered for
	 * it, and files it under the name.
	 */
	EntryInterface createEntry(String name, EntryInterface prototype) throws RepositoryException, RemoteException;

	/**
	 * @return the entry filed under the name whose type the prototype accepts, or null
	 */
	EntryInterface getEntry(String name, EntryInterface prototype);
}
