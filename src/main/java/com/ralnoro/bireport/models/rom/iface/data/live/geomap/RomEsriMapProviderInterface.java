/*
 * Describes an ESRI map service by its URL, its service name and whether access needs
 * authentication.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

/**
 * Defines an ESRI map service
 */
public interface RomEsriMapProviderInterface extends RomAbstractMapProviderInterface {
	String getUrl();

	void setUrl(String url);

	String getService();

	void setService(String service);

	/**
	 * The boxed form can report an unset flag as null, which the primitive form cannot.
	 */
	Boolean isAuthenticationRequiredAsBoolean();

	boolean isAuthenticationRequired();

	void setAuthenticationRequired(Boolean authenticationRequired);

}
