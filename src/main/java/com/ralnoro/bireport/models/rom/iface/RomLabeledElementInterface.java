package com.ralnoro.bireport.models.rom.iface;

/**
 * A labeled report element.
 *
 */
public interface RomLabeledElementInterface extends RomReportElementInterface {

}
