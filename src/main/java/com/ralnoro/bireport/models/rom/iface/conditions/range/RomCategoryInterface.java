/*
 * Declares accessors for one discrete category: the value it matches and its color, icon and
 * image, with the image held both as a string and as a RomImage object.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

public interface RomCategoryInterface
{
    public String getValue();

    public void setValue(String value);

    public String getCategoryColor();

    public void setCategoryColor(String categoryColor);

    public String getIcon();

    public void setIcon(String icon);

    public String getImage();

    public void setImage(String image);

    public RomImage getImageObject();

    public void setImageObject(RomImage imageObject);
}
