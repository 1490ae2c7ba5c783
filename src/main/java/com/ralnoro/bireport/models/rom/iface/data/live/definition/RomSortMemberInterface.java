package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * &lt;sortMember&gt;
 * <p>
 * Defines members specified for sorting.
 *
 */
public interface RomSortMemberInterface {

    /**
     * The referenced business item identifier.
     */
    String getReference();

    /**
     * Sets the business item id; the resolved item is kept separately.
     */
    void setReference(final String reference);

    /**
     * Gets the object property value for {@link  #getReference()}
     */
    RomBusinessItem getReferenceObject();

    /**
     * Sets the resolved item; the interface does not keep it in step with the string id.
     */
    void setReferenceObject(final RomBusinessItem referenceObject);

    /**
     * The value of the sort member
     */
    String getValue();

    /**
     * The value is held as a string whatever type the referenced item has.
     */
    void setValue(final String value);
}
