package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * Row rank.
 * <p>
 * Contains the rank items that derive the row rank to which the &lt;rankItem&gt;
 * and &lt;rankLevel&gt; belong.
 *
 */
public interface RomRowRankItemsInterface extends RomAbstractMDRankItemsInterface {
}
