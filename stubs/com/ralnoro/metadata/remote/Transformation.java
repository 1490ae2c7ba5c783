/*
 * Stand-in for the report repository host's metadata client API, which is not available: the
 * metadata object that stores a report.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

public interface Transformation {

	List<ExternalIdentity> getExternalIdentities(boolean refresh) throws MdException, RemoteException;

	MdObjectStore getObjectStore() throws RemoteException;

	String getName() throws RemoteException;

	String getCMetadataType() throws RemoteException;

	String getFQID() throws RemoteException;

	String getRepositoryID() throws RemoteException;
}
