/*
 * Models one query axis as a type string plus the items placed on it. The items exist in two
 * forms: reference names, serialized as "itemList", and resolved RomBusinessItem objects, which
 * JSON ignores. Reading the name list rebuilds it from the objects whenever the object list is
 * non-empty, so resolved objects win over stored names. Otherwise the stored names, as set by the
 * JSON setter, are returned unchanged. init makes sure the object list is non-null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAxisInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes(value = { @JsonSubTypes.Type(value = RomAxis.class, name = RomAxis.ElementName) })
public class RomAxis extends RomReportElement implements RomAxisInterface, RomInternallyReferringInterface {

    public static final String ElementName = "Query_Axis";

    // The three type constants are plain strings. The type field itself takes any string, and no
    // shown code checks it against them.
    public static final String AXIS_TYPE_COLUMN = "column";

    public static final String AXIS_TYPE_ROW = "row";

    public static final String AXIS_TYPE_PAGE = "page";

    @JsonProperty
    private String type;

    @TypescriptReferenceList(bys = "byNames", relation = "itemList", accessor = "reference")
    @JsonProperty("itemList")
    private List<String> businessItemNameList;

    @TypescriptReferenceList(bys = "byObjects", relation = "itemList", accessor = "reference")
    @JsonIgnore
    private List<RomBusinessItem> businessItemList = new ArrayList<RomBusinessItem>();

    @Override
    @TypescriptReferenceList(bys = "byObjects", relation = "itemList", accessor = "reference")
    @JsonIgnore
    public List<RomBusinessItem> getBusinessItemList() {
        return businessItemList;
    }

    @Override
    @TypescriptReferenceList(bys = "byObjects", relation = "itemList", accessor = "reference")
    @JsonIgnore
    public void setBusinessItemList(List<RomBusinessItem> businessItemList) {
        this.businessItemList = businessItemList;
    }

    @TypescriptReferenceList(bys = "byNames", relation = "itemList", accessor = "reference")
    @JsonProperty("itemList")
    public void setBusinessItemNameList(List<String> businessItemNameList) {
        this.businessItemNameList = businessItemNameList;
    }

    @TypescriptReferenceList(bys = "byNames", relation = "itemList", accessor = "reference")
    @JsonProperty("itemList")
    public List<String> getBusinessItemNameList() {
        // Rebuilding overwrites the stored field, not just the return value. Example: objects
        // referencing "A" and "B" with stored names ["X"] gives ["A","B"], and ["X"] is lost. With
        // an empty object list the stored names, possibly null, are returned.
        if (Utils.isNotEmpty(businessItemList)) {
            businessItemNameList = new ArrayList<>();
            for (RomBusinessItem rbi : businessItemList) {
                businessItemNameList.add(rbi.getReference());
            }
        }
        return businessItemNameList;
    }

    @Override
    @JsonProperty
    public String getType() {
        return type;
    }

    @Override
    @JsonProperty
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void init() {
        super.init();
        // setBusinessItemList(null) followed by init leaves an empty list, which keeps the
        // non-empty check in getBusinessItemNameList working.
        if (businessItemList == null) {
            businessItemList = new ArrayList<>();
        }
    }
}
