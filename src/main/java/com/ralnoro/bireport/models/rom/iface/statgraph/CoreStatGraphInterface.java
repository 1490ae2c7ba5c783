/*
 * Makes a visual element carry its stat-graph XML as a single string, which is read and replaced
 * whole through one accessor pair.
 */
package com.ralnoro.bireport.models.rom.iface.statgraph;

import com.ralnoro.bireport.models.rom.iface.RomVisualElementInterface;

public interface CoreStatGraphInterface extends RomVisualElementInterface {

    public String getStatGraphXml();

    public void setStatGraphXml(String v);

}
