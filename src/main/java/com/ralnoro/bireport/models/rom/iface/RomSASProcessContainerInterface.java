package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;

/**
 * A SAS Stored Process Container holds the file and the parameter values
 * that are needed to use a single stored process.
 *
 */
public interface RomSASProcessContainerInterface extends RomVisualElementInterface {

    /**
     * File attribute.
     *
     */
    public String getFile();

    /**
     * Set the file attribute.
     */
    public void setFile(String file);

    /**
     * The parameter values passed to the stored process.
     */
    public RomParameterValues getParameterValues();

    /**
     * Set the parameter values.
     */
    public void setParameterValues(RomParameterValues parameterValues);

}
