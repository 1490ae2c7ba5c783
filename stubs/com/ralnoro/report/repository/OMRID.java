/*
 * Stand-in for the report repository host's client API, which is not available: the handle of the
 * repository that stores the metadata objects of entries.
 */
package com.ralnoro.report.repository;

import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

public class OMRID {

	private final InMemoryRepository repository;

	OMRID(InMemoryRepository repository) {
		this.repository = repository;
	}

	/**
	 * Makes and stores the metadata object of a new entry. The transform role is not kept: the
	 * role of a type follows from its public type.
	 */
	public MetadataInterface createSmartObject(String name, OMIRepositoryInterface omiRepository, String publicType,
			String transformRole, double usageVersion) throws ServiceException {
		if (name == null || name.length() == 0) {
			throw new ServiceException("A " + publicType + " object needs a name");
		}
		if (omiRepository != repository) {
			throw new ServiceException("The object " + name + " would belong to another repository");
		}
		String id = repository.newId();
		return repository.store(id,
				new TransformationImpl(repository, this, id, name, publicType, usageVersion));
	}
}
