/*
 * Stand-in for the report repository host's metadata client API, which is not available: an identity
 * of a metadata object in another context, e.g. its GUID.
 */
package com.ralnoro.metadata.remote;

public interface ExternalIdentity {

	String getContext();

	void setContext(String context);

	void setIdentifier(String identifier);

	void setOwningObject(Root owner);
}
