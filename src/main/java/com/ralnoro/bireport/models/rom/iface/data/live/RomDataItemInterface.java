package com.ralnoro.bireport.models.rom.iface.data.live;

/// RomDataItem is the report object model (ROM) representation of a live data item, comes from the Report/Data/Definition/Business_Items/DataItem node.
public interface RomDataItemInterface extends RomBasicDataItemInterface {
}
