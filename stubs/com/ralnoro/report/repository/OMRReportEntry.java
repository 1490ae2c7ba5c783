/*
 * Stand-in for the report repository host's client API, which is not available: the base of the
 * service objects of report types, bound to a stored metadata object of the in-memory repository.
 */
package com.ralnoro.report.repository;

import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PropertyInterface;
import com.ralnoro.util.UsageVersion;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.List;

public abstract class OMRReportEntry {

	protected static final UsageVersion OLDEST_VERSION = new UsageVersion(1, 0);
	protected static final UsageVersion CURRENT_VERSION = new UsageVersion(1, 0);

	private final TransformationImpl transformation;
	private UsageVersion oldestVersion;
	private UsageVersion currentVersion;

	/**
	 * Makes a service object bound to no stored object.
	 */
	public OMRReportEntry() throws RemoteException {
		transformation = null;
	}

	public OMRReportEntry(Transformation transformation) throws RemoteException {
		if (transformation != null && !(transformation instanceof TransformationImpl)) {
			throw new RemoteException("Not an object of this repository: " + transformation);
		}
		this.transformation = (TransformationImpl) transformation;
	}

	/**
	 * Sets the range of usage versions of the stored objects this service object accepts.
	 */
	protected void setCompatibility(UsageVersion oldest, UsageVersion current) {
		oldestVersion = oldest;
		currentVersion = current;
	}

	/**
	 * @return the entry class that newServiceObject makes
	 */
	public abstract Class<?> getServiceObjectClass() throws RemoteException;

	public RepositoryInterface getRepository() {
		return transformation == null ? null : transformation.getRepository();
	}

	public String getName() {
		return transformation == null ? null : transformation.getName();
	}

	public String getDescription() {
		return transformation == null ? null : transformation.getDescription();
	}

	/**
	 * @return the live list of the stored object's properties
	 */
	public List<PropertyInterface> getObjectProperties() throws ServiceException {
		return stored().getProperties();
	}

	public void addObjectProperty(String name, String propertyName, String value, String type) throws ServiceException {
		stored().addProperty(name, propertyName, value, type);
	}

	public Object newServiceObject() throws ServiceException, RemoteException {
		return newServiceObject(null);
	}

	/**
	 * Makes the entry of the stored object, an instance of getServiceObjectClass() made through its
	 * (MetadataInterface, OMRID, ContentInterface) constructor. The instantiator is not consulted.
	 */
	public Object newServiceObject(EntryInstantiatorInterface entryInstantiator) throws ServiceException, RemoteException {
		TransformationImpl object = stored();
		double version = object.getUsageVersion();
		if (oldestVersion != null && (version < oldestVersion.encode() || version > currentVersion.encode())) {
			throw new ServiceException("Usage version " + version + " of " + object.getName() + " is not supported");
		}
		try {
			return getServiceObjectClass().getConstructor(MetadataInterface.class, OMRID.class, ContentInterface.class)
					.newInstance(object, object.getOMRID(), object.getContent());
		}
		catch (InvocationTargetException e) {
			throw new ServiceException("Cannot make the entry of " + object.getName(), e.getCause());
		}
		catch (ReflectiveOperationException e) {
			throw new ServiceException("Cannot make the entry of " + object.getName(), e);
		}
	}

	private TransformationImpl stored() throws ServiceException {
		if (transformation == null) {
			throw new ServiceException("The service object is bound to no stored object");
		}
		return transformation;
	}
}
