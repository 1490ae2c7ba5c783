package com.ralnoro.bireport.models.rom.iface;

/**
 * Interface definition for a key/value property.
 *
 */
public interface RomPropertyInterface {

    /**
     * Provide a descriptive label.
     * @param label
     */
    void setLabel(String label);

    /**
     * Provide a descriptive label.
     */
    String getLabel();

    /**
     * Attribute with a <i>singleton value</i> that represents the value of the
     * property.
     * @param value
     */
    void setValue(String value);

    /**
     * Singleton value
     */
    String getValue();

    /**
     * Attribute key.
     */
    String getPropertyKey();

    /**
     * Set the property key.
     * @param propertykey
     */
    void setPropertyKey(String propertykey);
}
