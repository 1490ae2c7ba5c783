/*
 * Contract for holding business items both as reference strings and as RomBusinessItem objects,
 * annotated @JsonIgnoreType and @TypescriptIgnoreType so the type is skipped in JSON mapping.
 */
package com.ralnoro.bireport.models.rom.delegates.businessItemDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

@JsonIgnoreType
@TypescriptIgnoreType
public interface RomBusinessItemDelegateInterface {
	List<String>  getBusinessItemList();
	public void setBusinessItemList(List<String> businessItemNameList);
	
	List<RomBusinessItem>  getBusinessItemObjectList();
	public void setBusinessItemObjectList(List<RomBusinessItem> businessItemList);
}
