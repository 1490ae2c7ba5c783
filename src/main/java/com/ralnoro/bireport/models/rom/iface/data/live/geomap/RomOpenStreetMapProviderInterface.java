package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers;

/**
 * Defines an OpenStreetMap service
 *
 */
public interface RomOpenStreetMapProviderInterface extends RomAbstractMapProviderInterface {
	/**
	 * The primitive form cannot tell an unset value from false; use the boxed form to detect null.
	 */
	boolean isUseSSL();

	Boolean isUseSSLAsBoolean();

	void setUseSSL(Boolean useSSL);

	/**
	 * Gets the value of the osmType property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	String getOsmType();

	/**
	 * Sets the value of the osmType property.
	 * 
	 * @param osmType
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	void setOsmType(String osmType);

	/**
	 * Gets the value of the tileServers property.
	 * 
	 * @return possible object is
	 *         {@link RomTileServers }
	 * 
	 */
	RomTileServers getTileServers();

	/**
	 * Sets the value of the tileServers property.
	 * 
	 * @param tileServers
	 *            allowed object is
	 *            {@link RomTileServers }
	 * 
	 */
	void setTileServers(RomTileServers tileServers);

	/**
	 * Gets the value of the numResolutions property.
	 * 
	 */
	int getNumResolutions();

	/**
	 * Sets the value of the numResolutions property.
	 * 
	 */
	void setNumResolutions(int numResolutions);

	/**
	 * Gets the value of the maxResolution property.
	 * 
	 */
	double getMaxResolution();

	/**
	 * 
	 * @see #getMaxResolution()
	 */
	Double getMaxResolutionAsDouble();

	/**
	 * Sets the value of the maxResolution property.
	 * 
	 */
	void setMaxResolution(Double maxResolution);

	/**
	 * Sets the value of the maxResolution property from a primitive double.
	 * 
	 * @see #setMaxResolution(Double)
	 */
	void setMaxResolution(double maxResolution);

}
