package com.ralnoro.bireport.models.rom.iface.media;

import com.ralnoro.bireport.models.rom.media.RomMediaScheme;

public interface RomMediaTargetInterface {

    /**
     * {@code definition?}
     * <p>
     * Filename of the media definition, e.g. {@code "desktop.xml"}.
     *
     * @return definition file
     */
    String getDefinition();

    /**
     * {@code definition?}
     * <p>
     * Filename of the media definition, e.g. {@code "desktop.xml"}.
     *
     * @param definition definition file
     */
    void setDefinition(String definition);

    /**
     * {@code scheme}
     * <p>
     * Defines the media scheme(s) to be used for this target.
     * <p>
     * Scheme may be specified as {@code label} string, or as {@link RomMediaScheme}.
     *
     * @return scheme via {@code @label}
     *
     * @see #getSchemeObject()
     */
    String getScheme();

    /**
     * {@code scheme}
     * <p>
     * Defines the media scheme(s) to be used for this target.
     * <p>
     * Scheme may be specified as {@code label} string, or as {@link RomMediaScheme}.
     *
     * @param scheme scheme via {@code @label}
     *
     * @see #getScheme()
     */
    void setScheme(String scheme);

    /**
     * {@code scheme}
     * <p>
     * Defines the media scheme(s) to be used for this target.
     * <p>
     * Scheme may be specified as {@code label} string, or as {@link RomMediaScheme}.
     *
     * @return scheme via {@link RomMediaScheme}
     *
     * @see #getScheme()
     */
    RomMediaScheme getSchemeObject();

    /**
     * {@code scheme}
     * <p>
     * Defines the media scheme(s) to be used for this target.
     * <p>
     * Scheme may be specified as {@code label} string, or as {@link RomMediaScheme}.
     *
     * @param scheme {@link RomMediaScheme}
     */
    void setSchemeObject(RomMediaScheme scheme);

    /**
     * {@link MediaWindowSize}
     * <p>
     * Defines the size of the window for this target.
     * <p>
     * If the exact size can not been determined, the {@code windowSize} attribute may
     * be used to define an approximate size. The {@code windowSize} is optional and is only
     * a fall-back solution, where the exact window size cannot be specified because,
     * for example, in mobile devices the browser window may not be available.
     * Thus, the client can use the {@code windowSize} parameter to set its own report
     * and object sizes to accommodate the designated window size.
     *
     * @return {@link MediaWindowSize}
     */
    String getWindowSize();

    /**
     * {@link MediaWindowSize}
     * <p>
     * Defines the size of the window for this target.
     * <p>
     * If the exact size can not been determined, the {@code windowSize} attribute may
     * be used to define an approximate size. The {@code windowSize} is optional and is only
     * a fall-back solution, where the exact window size cannot be specified because,
     * for example, in mobile devices the browser window may not be available.
     * Thus, the client can use the {@code windowSize} parameter to set its own report
     * and object sizes to accommodate the designated window size.
     *
     * @param windowSize {@link MediaWindowSize}
     */
    void setWindowSize(String windowSize);

}
