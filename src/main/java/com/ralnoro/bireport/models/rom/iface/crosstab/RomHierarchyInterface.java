/*
 * Declares a crosstab hierarchy: a crosstab variable that also carries a list of RomCategoryLevel
 * entries.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel;

import java.util.List;

public interface RomHierarchyInterface extends RomAbstractCrosstabVariableInterface
{
    public List<RomCategoryLevel> getLevelList();

    public void setLevelList(List<RomCategoryLevel> levelList);
}
