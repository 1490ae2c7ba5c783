package com.ralnoro.bireport.models.rom.iface.media;

/**
 * File must be public, such as a document or resource file, so the scheme can reference it.
 */
public interface RomStylesheetFileInterface {

    /**
     * {@code file?}
     * <p>
     * Filename of the stylesheet file for the scheme.
     * Must be a public file like a document or resource file.
     *
     * @return file
     */
    String getFile();

    /**
     * {@code file?}
     * <p>
     * Filename of the stylesheet file for the scheme.
     * Must be a public file like a document or resource file.
     *
     * @param file file
     */
    void setFile(String file);

}
