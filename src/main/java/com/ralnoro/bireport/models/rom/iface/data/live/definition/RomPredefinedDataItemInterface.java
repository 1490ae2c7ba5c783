/*
 * Adds calculation and total settings, both plain strings, to the base query data item's
 * reference, label, usage, format and aggregation.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * &lt;dataItem&gt;
 * <p>
 * A predefined data item.
 *
 *
 */
public interface RomPredefinedDataItemInterface extends RomQueryDataItemInterface {

    String getCalculation();

    void setCalculation(final String calculation);

    String getTotal();

    void setTotal(final String total);
}
