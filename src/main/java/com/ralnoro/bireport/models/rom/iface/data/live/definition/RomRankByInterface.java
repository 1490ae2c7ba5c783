package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

/**
 * &lt;rankBy&gt;
 * <p>
 * The definition used for ranking.
 *
 */
public interface RomRankByInterface {

    /**
     * A reference to a business item element specified by the value of the @id attribute. A rank is always based on
     * a measure.
     */
    String getMeasure();

    /**
     * Sets the id of the measure that the rank is based on.
     */
    void setMeasure(final String measure);

    /**
     * Gets the object property value for {@link #getMeasure()}
     */
    RomBusinessItemReferentInterface getMeasureObject();

    /**
     * Typed to the referent interface rather than RomBusinessItem, so other referent kinds can be
     * assigned.
     */
    void setMeasureObject(final RomBusinessItemReferentInterface measureObject);
}
