package com.ralnoro.bireport.models.rom.iface.media;

/**
 * Holds inline CSS text carried as character data.
 */
public interface RomStylesheetInterface {

    /**
     * {@code cdata?}
     * <p>
     * This is essentially the contents of a CSS file as defined in the SAS documentation.
     *
     * @return cdata
     */
    String getCdata();

    /**
     * {@code cdata?}
     * <p>
     * This is essentially the contents of a CSS file as defined in the SAS documentation.
     *
     * @param cdata css
     */
    void setCdata(String cdata);

}
