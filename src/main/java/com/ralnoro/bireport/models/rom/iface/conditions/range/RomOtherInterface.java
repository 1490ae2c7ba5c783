/*
 * Declares accessors for the RomOther entry: a category color, icon and image, with the image both
 * as a string and as a RomImage, and no value to match.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

public interface RomOtherInterface
{
    public String getCategoryColor();

    public void setCategoryColor(String categoryColor);

    public String getIcon();

    public void setIcon(String icon);

    public String getImage();

    public void setImage(String image);

    public RomImage getImageObject();

    public void setImageObject(RomImage imageObject);
}
