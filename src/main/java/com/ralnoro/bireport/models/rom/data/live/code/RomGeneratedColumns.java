/*
 * Wraps the list of GeneratedColumn elements under a GeneratedColumns report element, tagged
 * "@element": "GeneratedColumns". RomCodeBlock creates one of these on demand when its generated
 * column list is set, and reads the list back from it for JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomGeneratedColumnsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the GeneratedColumns report
 * element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomGeneratedColumns.ElementName)
@JsonListCollapse
public class RomGeneratedColumns extends RomReportElement implements RomGeneratedColumnsInterface {
    /**
     * {@code GeneratedColumns}
     */
    public static final String ElementName = "GeneratedColumns";

    /**
     * May be null before init. The getter returns this same list, so additions made through it
     * change this element.
     */
    private List<RomGeneratedColumn> generatedColumnList;

    @Override
    public List<RomGeneratedColumn> getGeneratedColumnList() {
        return this.generatedColumnList;
    }

    @Override
    public void setGeneratedColumnList(List<RomGeneratedColumn> generatedColumnList) {
        this.generatedColumnList = generatedColumnList;
    }

    @Override
    public void init() {
        super.init();
        // Only fills in a missing list, keeping any list already set. Before init runs, a fresh
        // instance, such as the one RomCodeBlock creates, returns null for the list until a list
        // is assigned.
        if (this.generatedColumnList == null)
            this.generatedColumnList = new ArrayList<RomGeneratedColumn>();
    }
}
