/*
 * Declares get and set access to one element's refresh setting and refresh rate, offering the rate
 * as an Integer or a primitive int.
 */
package com.ralnoro.bireport.models;

/**
 * Refresh settings of a single report element.
 *
 */
public interface ObjectLevelRefreshInterface extends ReportElementInterface {
    
    public String getRefresh();
    public void setRefresh(String refresh);
    
    public Integer getRefreshRateAsInteger();
    public int getRefreshRate();
    public void setRefreshRate(Integer refreshRate);
    public void setRefreshRate(int refreshRate);

}
