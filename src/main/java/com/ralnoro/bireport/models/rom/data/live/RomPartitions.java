/*
 * Container element tagged "Partitions" that holds an ordered list of RomPartition entries. Its
 * init() guarantees that a non-null list exists once initialisation has run.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomPartitionsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Partitions
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Partitions")
@JsonListCollapse
public class RomPartitions
extends RomReportElement
implements RomPartitionsInterface
{
	final public static String ElementName = "Partitions";

	private List<RomPartition> partitionList;

	@Override
	public List<RomPartition> getPartitionList() {
		return partitionList;
	}

	@Override
	public void setPartitionList(List<RomPartition> partitionList) {
		this.partitionList = partitionList;
	}

	@Override
	public void init() {
		super.init();

		// Keeps a list that was already assigned. Only a null list becomes an empty ArrayList, so
		// code that runs after init() can add or loop over partitions without a null guard.
		if (partitionList == null) {
			partitionList = new ArrayList<>();
		}
	}
}
