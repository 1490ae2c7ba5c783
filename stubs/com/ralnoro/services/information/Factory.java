/*
 * Stand-in for the report repository host's client API, which is not available: makes
 * service objects by class name.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;

public class Factory {

	private static final Factory instance = new Factory();

	public static Factory getInstance() {
		return instance;
	}

	/**
	 * @return a new instance of the named class, made through its no-arg constructor
	 */
	public Object newInstance(String className) throws ServiceException {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | LinkageError e) {
			throw new ServiceException("Cannot make an instance of " + className, e);
		}
	}
}
