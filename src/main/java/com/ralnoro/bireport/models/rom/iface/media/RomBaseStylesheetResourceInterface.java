package com.ralnoro.bireport.models.rom.iface.media;

/**
 * The global stylesheet file and an optional theme; when a theme is present, the root stylesheet
 * references this file.
 */
public interface RomBaseStylesheetResourceInterface {

    /**
     * {@code file}
     * <p>
     * Filename of the global stylesheet file. If a theme is present within the report,
     * then this stylesheet is referenced within the root stylesheet.
     *
     * @return file
     */
    String getFile();

    /**
     * {@code file}
     * <p>
     * Filename of the global stylesheet file. If a theme is present within the report,
     * then this stylesheet is referenced within the root stylesheet.
     *
     * @param file file
     */
    void setFile(String file);

    /**
     * {@code theme?}
     *
     * @return theme
     */
    String getTheme();

    /**
     * {@code theme?}
     *
     * @param theme theme
     */
    void setTheme(String theme);

}
