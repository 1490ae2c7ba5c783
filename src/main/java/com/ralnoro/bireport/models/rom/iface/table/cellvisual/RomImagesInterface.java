/*
 * Exposes a list of RomImage entries, typed by the concrete class, through a getter and setter
 * pair.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

import java.util.List;

public interface RomImagesInterface {

    public List<RomImage> getImageList();

    public void setImageList(List<RomImage> v);

}
