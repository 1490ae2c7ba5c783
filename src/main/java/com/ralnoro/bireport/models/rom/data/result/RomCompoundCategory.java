/*
 * A RomHierarchy variant that adds no fields, only the type name CompoundCategory, which Jackson
 * writes to and reads from the "@element" property. Its init runs only the inherited setup.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.data.result.RomCompoundCategoryInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonTypeName(RomCompoundCategory.ElementName)

@TypescriptCustom(overrideNoop = {"compoundCategory", "drillLevel"})
public class RomCompoundCategory extends RomHierarchy implements RomCompoundCategoryInterface {

	public static final String ElementName="CompoundCategory";
	
	@Override
	public void init() {
		super.init();
	}
}
