package com.ralnoro.bireport.models;

/**
 * Implemented by classes that refer to something in external scope through
 * an external reference.
 *
 */
public interface ExternallyReferringInterface
{
    /**
     * Returns the reference into external scope.
     */
    public String getExternalReference();
    /**
     * Sets the reference into external scope.
     */
    public void setExternalReference(String externalReference);
}
