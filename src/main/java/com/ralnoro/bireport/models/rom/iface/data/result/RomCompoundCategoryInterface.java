package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>CompoundCategory</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory
*/
public interface RomCompoundCategoryInterface extends RomHierarchyInterface{

}
