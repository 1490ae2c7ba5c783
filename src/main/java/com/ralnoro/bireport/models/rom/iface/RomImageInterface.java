package com.ralnoro.bireport.models.rom.iface;

/**
 * A report surface may contain an image.
 *
 */
public interface RomImageInterface {

    /**
     * The url of the image.
     */
    public void setUrl(String url);

    /**
     * @see #setUrl(java.lang.String)
     */
    public String getUrl();

    /**
     * A variable for the image.
     */
    public void setVariable(String variable);

    /**
     * @see #setVariable(java.lang.String)
     */
    public String getVariable();

    /**
     * How the image is scaled.
     *
     */
    public void setScaleType(String scalingType);

    /**
     * @see #setScaleType(java.lang.String)
     */
    public String getScaleType();

    /**
     * An element file in the files section.
     */
    public void setFile(String file);

    /**
     * @see #setFile(java.lang.String)
     */
    public String getFile();

    /**
     * Alternate text for accessibility, a textual description of the
     * image's content.
     */
    public void setAlternateText(String alternateText);

    /**
     * @see #setAlternateText(java.lang.String)
     */
    public String getAlternateText();

}
