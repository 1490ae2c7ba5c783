package com.ralnoro.bireport.models.xml;

import java.io.IOException;

/**
 * XMLSerializerInterface
 * 
 * Common interface for XML string serialization.
 *
 */
public interface XMLSerializerInterface {

    /**
     * Return true if the element is marked as closed
     * 
     * @return <code>boolean</code>
     */
    public boolean isElementClosed();

    /**
     * Mark the element as closed or not closed
     * 
     * @param b the closed state
     */
    public void setElementClosed(boolean b);

    /**
     * Append String to serialized XML
     * 
     * @param s String to be added
     * @throws IOException
     */
    public void append(String s) throws IOException;

    /**
     * Append character data to XML
     * 
     * @param c char to be added
     * @throws IOException
     */
    public void append(char c) throws IOException;

    /**
     * 
     * Return true if ROM debug has been set
     * 
     * @return <code>boolean</code>
     */
    public boolean isRomDebug();

    /**
     * Set ROM debug
     * 
     * @param b the ROM debug state
     */
    public void setRomDebug(boolean b);

}
