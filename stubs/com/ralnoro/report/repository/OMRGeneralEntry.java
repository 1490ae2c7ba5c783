/*
 * Stand-in for the report repository host's client API, which is not available: the base of the
 * entries of the in-memory repository. An entry made with a metadata object wraps that stored
 * object; one made with a public type only is a prototype that selects the type.
 */
package com.ralnoro.report.repository;

import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

public abstract class OMRGeneralEntry implements EntryInterface {

	private final String entryType;
	private final TransformationImpl object;

	/**
	 * Makes a prototype. The transform role and usage version of a new entry come from the type
	 * descriptor registered for the public type.
	 */
	public OMRGeneralEntry(OMRID omrRepositoryId, String publicType, String transformRole, double usageVersion)
			throws RemoteException {
		entryType = publicType;
		object = null;
	}

	/**
	 * Makes the entry of a stored object; content, when given, is stored with the object.
	 */
	public OMRGeneralEntry(MetadataInterface entryObject, OMRID omrRepositoryId, ContentInterface content)
			throws RepositoryException, RemoteException {
		if (!(entryObject instanceof TransformationImpl)) {
			throw new RepositoryException(null, "Not an object of this repository: " + entryObject);
		}
		object = (TransformationImpl) entryObject;
		entryType = object.getPublicType();
		if (content != null) {
			object.setContent(content);
		}
	}

	@Override
	public String getPublicType() {
		return entryType;
	}

	@Override
	public Object getMetadataObject() {
		return object;
	}

	@Override
	public ContentInterface getContent() {
		return object == null ? null : object.getContent();
	}

	/**
	 * @return false for a prototype
	 */
	public boolean isValidEntry() {
		return object != null;
	}
}
