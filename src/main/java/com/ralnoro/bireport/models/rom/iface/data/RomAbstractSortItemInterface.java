/*
 * Declares a sort item by the string it sorts on and its sort direction.
 */
package com.ralnoro.bireport.models.rom.iface.data;

public interface RomAbstractSortItemInterface
{
    public String getSortOn();

    public void setSortOn(String sortOn);

    public String getSortDirection();

    public void setSortDirection(String sortDirection);
}
