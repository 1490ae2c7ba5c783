package com.ralnoro.bireport.models.rom.iface;

import java.util.Properties;

/**
 * A named style with its properties.
 *
 */
public interface RomStyleInterface extends RomReportElementInterface {

    /** Set style name. */
    public void setStyleName(String styleName);

    /**
     * The name of the style.
     *
     * @see #setStyleName(java.lang.String)
     */
    public String getStyleName();

    /**  Set style properties. */
    public void setProperties(Properties properties);

    /**
     * The properties of the style.
     *
     * @see #setProperties(java.util.Properties)
     */
    public Properties getProperties();

}
