/*
 * Describes a holder for a list of partitions, read and replaced as a whole through one getter and
 * setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomPartition;

import java.util.List;

public interface RomPartitionsInterface {

  public List<RomPartition> getPartitionList();

  public void setPartitionList(List<RomPartition> partitionList);
}
