package com.ralnoro.bireport.models.rom.iface.media;

/**
 * Names the file holding the data definitions for the main definition.
 */
public interface RomMediaDefinitionResourceInterface {

    /**
     * {@code file}
     * <p>
     * XML file containing the data definitions for the main JSON definition.
     *
     * @return file
     */
    String getFile();

    /**
     * {@code file}
     * <p>
     * XML file containing the data definitions for the main JSON definition.
     *
     * @param file file
     */
    void setFile(String file);

}
