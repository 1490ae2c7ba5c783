/*
 * Stand-in for the report repository host's client API, which is not available: made by a
 * type descriptor to create the entries of its type.
 */
package com.ralnoro.report.repository;

import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

public interface ReportEntryCreatorInterface {

	EntryInterface createEntry(MetadataInterface entryObject, OMRID omrRepositoryId, ContentInterface content)
			throws RepositoryException, RemoteException;

	EntryInterface createEntry(String entryName, String publicType, OMRID omrRepositoryId, ContentInterface content,
			OMIRepositoryInterface omiRepository) throws RepositoryException, RemoteException;
}
