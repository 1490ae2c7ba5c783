package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * Column rank.
 * <p>
 * Contains the rank items that derive the column rank to which the &lt;rankItem&gt; and &lt;rankLevel&gt; belong.
 *
 */
public interface RomColumnRankItemsInterface extends RomAbstractMDRankItemsInterface {
}
