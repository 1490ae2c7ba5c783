package com.ralnoro.bireport.models.rom.iface.media;

import com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource;
import com.ralnoro.bireport.models.rom.media.RomStylesheet;
import com.ralnoro.bireport.models.rom.media.RomStylesheetFile;

/**
 * A media scheme labelled uniquely within its level, with at most one base stylesheet resource,
 * stylesheet file and inline stylesheet each.
 */
public interface RomMediaSchemeInterface {

    /**
     * {@code label}
     * <p>
     * Label of the media scheme. Must be unique within scheme levels.
     *
     * @return label
     */
    String getLabel();

    /**
     * {@code label}
     * <p>
     * Label of the media scheme. Must be unique within scheme levels.
     *
     * @param label label
     */
    void setLabel(String label);

    /**
     * {@code 0..1} {@link RomBaseStylesheetResource}
     *
     * @return base stylesheet resource
     */
    RomBaseStylesheetResource getBaseStylesheetResource();

    /**
     * {@link RomBaseStylesheetResource}
     *
     * @param baseStylesheetResource base stylesheet resource
     */
    void setBaseStylesheetResource(RomBaseStylesheetResource baseStylesheetResource);

    /**
     * {@code 0..1} {@link RomStylesheetFile}
     *
     * @return file
     */
    RomStylesheetFile getStylesheetFile();

    /**
     * {@link RomStylesheetFile}
     *
     * @param stylesheetFile file
     */
    void setStylesheetFile(RomStylesheetFile stylesheetFile);

    /**
     * {@code 0..1} {@link RomStylesheet}
     * <p>
     * The main part of the templates stylesheets will reside here.
     * This will be the main contribution point for old SAS reports
     * and customer customizations.
     *
     * @return stylesheet
     */
    RomStylesheet getStylesheet();

    /**
     * {@link RomStylesheet}
     * <p>
     * The main part of the templates stylesheets will reside here.
     * This will be the main contribution point for old SAS reports
     * and customer customizations.
     *
     * @param stylesheet stylesheet
     */
    void setStylesheet(RomStylesheet stylesheet);

}
