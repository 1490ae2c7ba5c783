/*
 * Holds business items as one list of mixed content elements, each carrying its @element type name
 * in JSON.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import java.util.List;

public interface RomBusinessItemsInterface {

    List<RomBusinessItemsContentInterface> getBusinessItemsContentList();

    void setBusinessItemsContentList(final List<RomBusinessItemsContentInterface> businessItemsContentList);
}
