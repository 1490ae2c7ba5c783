/*
 * Declares cell visuals: a nested element position string and a raw, untyped content list.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import java.util.List;

public interface RomCellVisualsInterface
{
    public String getNestedElementPosition();

    public void setNestedElementPosition(String nestedElementPosition);

    public List getContentList();

    public void setContentList(List contentList);
}
