package com.ralnoro.bireport.models.rom.iface;

/**
 * The Body element groups the body content elements together.
 *
 */
public interface RomBodyInterface extends RomReportElementInterface {

}
