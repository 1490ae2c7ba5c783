/*
 * Declares a crosstab category level identified by its unique level name.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

public interface RomCategoryLevelInterface
{
    public String getUniqueLevelName();

    public void setUniqueLevelName(String uniqueLevelName);
}
