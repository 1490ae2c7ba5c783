/*
 * Stand-in for the report repository host's client API, which is not available: a folder of the
 * in-memory repository. Its entries are made by the type descriptors registered with the
 * repository.
 */
package com.ralnoro.report.repository;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OMRReportDirectory implements DirectoryInterface {

	private final InMemoryRepository repository;
	private final String path;
	/** The entries by name; one name may hold entries of several types. */
	private final Map<String, List<EntryInterface>> entries = new HashMap<String, List<EntryInterface>>();

	OMRReportDirectory(InMemoryRepository repository, String path) {
		this.repository = repository;
		this.path = path;
	}

	@Override
	public Object getMetadataObject() {
		return this;
	}

	public OMRID getOMRID() {
		return repository.getOMRID();
	}

	@Override
	public EntryInterface createEntry(String name, EntryInterface prototype) throws RepositoryException, RemoteException {
		return createEntry(name, prototype, null);
	}

	/**
	 * Makes an entry of the prototype's public type, with the content stored in it, through the
	 * type descriptor registered for the type, and files it under the name.
	 */
	public synchronized EntryInterface createEntry(String name, EntryInterface prototype, ContentInterface content)
			throws RepositoryException, RemoteException {
		String publicType = prototype.getPublicType();
		ReportTypeDescriptor descriptor = repository.getTypeDescriptor(publicType);
		if (descriptor == null) {
			throw new RepositoryException(null, "No type descriptor is registered for " + publicType);
		}
		if (content != null && !descriptor.isAddContentSupported()) {
			throw new RepositoryException(null, "Content cannot be added to " + publicType + " entries");
		}
		if (getEntry(name, prototype) != null) {
			throw new RepositoryException(null, path + " already holds a " + publicType + " entry named " + name);
		}
		EntryInterface entry = descriptor.getEntryCreator().createEntry(name, publicType, getOMRID(), content, repository);
		entries.computeIfAbsent(name, n -> new ArrayList<EntryInterface>()).add(entry);
		return entry;
	}

	@Override
	public synchronized EntryInterface getEntry(String name, EntryInterface prototype) {
		for (EntryInterface entry : entries.getOrDefault(name, Collections.<EntryInterface>emptyList())) {
			if (prototype.isValidType(entry.getPublicType())) {
				return entry;
			}
		}
		return null;
	}
}
