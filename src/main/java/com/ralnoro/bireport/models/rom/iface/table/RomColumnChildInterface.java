/*
 * Marker type, with no members of its own, for the children a column group may hold. RomColumns is
 * itself a child, so groups can nest, and Jackson picks each concrete class from a name tag.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.table.RomColumn;
import com.ralnoro.bireport.models.rom.table.RomColumnSet;
import com.ralnoro.bireport.models.rom.table.RomColumns;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({@JsonSubTypes.Type(value = RomColumn.class, name = "Table_Column"),
               @JsonSubTypes.Type(value = RomColumns.class, name = "Table_Columns"),
               @JsonSubTypes.Type(value = RomColumnSet.class, name = "Table_ColumnSet")})
public interface RomColumnChildInterface {

}
