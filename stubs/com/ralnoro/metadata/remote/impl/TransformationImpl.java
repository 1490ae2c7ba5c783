/*
 * Stand-in for the report repository host's metadata client API, which is not available: a report
 * object stored in the in-memory repository, with its properties and content.
 */
package com.ralnoro.metadata.remote.impl;

import com.ralnoro.metadata.remote.ExternalIdentity;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.InMemoryRepository;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PropertyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransformationImpl implements Transformation, MetadataInterface, Root {

	private final InMemoryRepository repository;
	private final OMRID omrid;
	private final String id;
	private final String name;
	private final String publicType;
	private final double usageVersion;
	private final List<PropertyInterface> properties = Collections.synchronizedList(new ArrayList<PropertyInterface>());
	private String description;
	private ContentInterface content;

	public TransformationImpl(InMemoryRepository repository, OMRID omrid, String id, String name, String publicType,
			double usageVersion) {
		this.repository = repository;
		this.omrid = omrid;
		this.id = id;
		this.name = name;
		this.publicType = publicType;
		this.usageVersion = usageVersion;
	}

	@Override
	public List<ExternalIdentity> getExternalIdentities(boolean refresh) {
		return repository.getExternalIdentities(this);
	}

	@Override
	public MdObjectStore getObjectStore() {
		return repository;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getCMetadataType() {
		return "Transformation";
	}

	@Override
	public String getFQID() {
		return id;
	}

	@Override
	public String getRepositoryID() {
		return repository.getRepositoryId();
	}

	/**
	 * @return the identifier of the object's "GUID" identity, or null
	 */
	@Override
	public String getGUID() {
		return repository.getGUID(this);
	}

	@Override
	public InMemoryRepository getRepository() {
		return repository;
	}

	@Override
	public Object getRepositoryEntity() {
		return this;
	}

	public OMRID getOMRID() {
		return omrid;
	}

	public String getPublicType() {
		return publicType;
	}

	public double getUsageVersion() {
		return usageVersion;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ContentInterface getContent() {
		return content;
	}

	public void setContent(ContentInterface content) {
		this.content = content;
	}

	/**
	 * @return the live list of the object's properties
	 */
	public List<PropertyInterface> getProperties() {
		return properties;
	}

	public void addProperty(String name, String propertyName, String value, String type) {
		properties.add(new Property(name, value));
	}

	/**
	 * A named property of the object; of what addProperty is given, only the name and value are
	 * kept.
	 */
	private static class Property implements PropertyInterface {

		private final String name;
		private String value;

		Property(String name, String value) {
			this.name = name;
			this.value = value;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getValue() {
			return value;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}
	}
}
