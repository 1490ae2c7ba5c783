/*
 * Describes a named image by a file string, a URL string, a scale type and alternate text. Its
 * unique naming comes from RomUniquelyNamedElementInterface.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

public interface RomImageInterface extends RomUniquelyNamedElementInterface {

    public String getFile();

    public void setFile(String v);

    public String getScaleType();

    public void setScaleType(String v);

    public String getUrl();

    public void setUrl(String v);

    public String getAlternateText();

    public void setAlternateText(String v);

}
