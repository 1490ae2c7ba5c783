package com.ralnoro.bireport.models.rom;

/**
 * Interface for objects that support any kind of refresh.
 */
public interface RomObjectLevelRefreshInterface {
	
	/**
	 * Returns the refresh method used for this object.
	 * @return The refresh method.
	 */
	public String getRefresh();
	
	/**
	 * Sets the refresh method used for this object.
	 * @param refresh The refresh method.
	 */
	public void setRefresh(String refresh);
	
	/**
	 * Returns the refresh rate, if any.
	 * 
	 * @return The refresh rate in seconds if set, otherwise {@code null}.
	 */
	public Integer getRefreshRateAsInteger();
	
	/**
	 * Returns the refresh rate, if any, as a primitive int.
	 * 
	 * @return The refresh rate in seconds.
	 * @see #getRefreshRateAsInteger() for refresh rate as {@link Integer} which may be {@code null}.
	 */
	public int getRefreshRate();

	/**
	 * Sets the refresh rate in seconds.
	 * 
	 * @param refreshRate The time in seconds.
	 */
	public void setRefreshRate(Integer refreshRate);

	/**
	 * Sets the refresh rate in seconds.
	 * 
	 * @param refreshRate The time in seconds.
	 */
	public void setRefreshRate(int refreshRate);
}
