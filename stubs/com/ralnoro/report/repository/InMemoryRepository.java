/*
 * Stand-in for the report repository host, which is not available: one in-memory repository. It
 * stores the metadata objects (reports and their external identities), keeps the registry of type
 * descriptors by public type, and holds the folders. It is also the metadata object store and its
 * factory.
 */
package com.ralnoro.report.repository;

import com.ralnoro.metadata.remote.ExternalIdentity;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.RepositoryInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InMemoryRepository implements RepositoryInterface, OMIRepositoryInterface, MdFactory, MdObjectStore {

	private final String repositoryId = UUID.randomUUID().toString();
	private final OMRID omrid = new OMRID(this);
	private final Object userContext = new Object();
	private final Map<String, Object> objects = new LinkedHashMap<String, Object>();
	private final Map<String, ReportTypeDescriptor> typeDescriptors = new HashMap<String, ReportTypeDescriptor>();
	private final Map<String, OMRReportDirectory> directories = new HashMap<String, OMRReportDirectory>();
	private long lastId = 0;

	/**
	 * Registers the descriptor that creates the entries of the public type.
	 */
	public synchronized void registerTypeDescriptor(String publicType, ReportTypeDescriptor descriptor) {
		typeDescriptors.put(publicType, descriptor);
	}

	public synchronized ReportTypeDescriptor getTypeDescriptor(String publicType) {
		return typeDescriptors.get(publicType);
	}

	/**
	 * @return the folder at the path, made on first use
	 */
	public synchronized OMRReportDirectory getDirectory(String path) {
		return directories.computeIfAbsent(path, p -> new OMRReportDirectory(this, p));
	}

	public OMRID getOMRID() {
		return omrid;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	/**
	 * @return a new object id in this repository
	 */
	synchronized String newId() {
		return repositoryId + "." + (++lastId);
	}

	/**
	 * Stores the object under its id and returns it.
	 */
	synchronized <T> T store(String id, T object) {
		objects.put(id, object);
		return object;
	}

	/**
	 * @return the external identities owned by the object, in the order they were made
	 */
	public synchronized List<ExternalIdentity> getExternalIdentities(Root owner) {
		List<ExternalIdentity> owned = new ArrayList<ExternalIdentity>();
		for (Object object : objects.values()) {
			if (object instanceof Identity && ((Identity) object).owner == owner) {
				owned.add((Identity) object);
			}
		}
		return owned;
	}

	/**
	 * @return the identifier of the owner's identity whose context is "GUID", or null
	 */
	public synchronized String getGUID(Root owner) {
		for (ExternalIdentity identity : getExternalIdentities(owner)) {
			if ("GUID".equals(identity.getContext())) {
				return ((Identity) identity).identifier;
			}
		}
		return null;
	}

	@Override
	public Object getUserContext() {
		return userContext;
	}

	/**
	 * Makes and stores a metadata object; only "ExternalIdentity" objects are supported.
	 */
	@Override
	public Object createMetadata(String name, String type) throws ServiceException {
		if (!"ExternalIdentity".equals(type)) {
			throw new ServiceException("Cannot make metadata of type " + type);
		}
		return store(newId(), new Identity());
	}

	@Override
	public MdFactory getFactory() {
		return this;
	}

	@Override
	public MdObjectStore createObjectStore() {
		return this;
	}

	/**
	 * @return the stored object with the id fqid
	 */
	@Override
	public synchronized Object createComplexMetadataObject(MdObjectStore store, Object parent, String name, String type,
			String fqid, String repositoryID) throws MdException {
		Object object = repositoryId.equals(repositoryID) ? objects.get(fqid) : null;
		if (object == null) {
			throw new MdException("No object " + fqid + " in repository " + repositoryID);
		}
		return object;
	}

	@Override
	public Object createComplexMetadataObject(MdObjectStore store, Object parent, String name, String type,
			String repositoryID) throws MdException {
		if (!repositoryId.equals(repositoryID)) {
			throw new MdException("No repository " + repositoryID);
		}
		try {
			return createMetadata(name, type);
		}
		catch (ServiceException e) {
			throw new MdException(e.getMessage());
		}
	}

	/**
	 * Objects are stored as they are made, so nothing is pending here.
	 */
	@Override
	public void updatedMetadataAll() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * An external identity, e.g. the GUID of a report, owned by a metadata object.
	 */
	private static class Identity implements ExternalIdentity {

		private String context;
		private String identifier;
		private Root owner;

		@Override
		public String getContext() {
			return context;
		}

		@Override
		public void setContext(String context) {
			this.context = context;
		}

		@Override
		public void setIdentifier(String identifier) {
			this.identifier = identifier;
		}

		@Override
		public void setOwningObject(Root owner) {
			this.owner = owner;
		}
	}
}
