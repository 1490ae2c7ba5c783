/*
 * Container element, tagged "ModelDataSources" in JSON, that holds an ordered list of
 * RomModelDataSource entries. Its only logic is in init(), which guarantees a list is present
 * afterwards.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomModelDataSourcesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * ModelDataSources
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ModelDataSources")
@JsonListCollapse
public class RomModelDataSources
extends RomReportElement
implements RomModelDataSourcesInterface
{
	final public static String ElementName = "ModelDataSources";

	private List<RomModelDataSource> modelDataSourceList;

	@Override
	public List<RomModelDataSource> getModelDataSourceList() {
		return modelDataSourceList;
	}

	@Override
	public void setModelDataSourceList(List<RomModelDataSource> modelDataSourceList) {
		this.modelDataSourceList = modelDataSourceList;
	}

	@Override
	public void init() {
		super.init();

		// A list given before init() is kept as is; only a missing one is replaced with an empty
		// ArrayList, so callers can iterate or add afterwards without a null check.
		if (modelDataSourceList == null) {
			modelDataSourceList = new ArrayList<>();
		}
	}
}
