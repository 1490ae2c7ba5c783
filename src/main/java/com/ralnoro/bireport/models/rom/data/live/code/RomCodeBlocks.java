/*
 * Wraps the list of CodeBlock elements under a CodeBlocks report element, tagged "@element":
 * "CodeBlocks". The list is the element's only state. It can be supplied by the setter or, failing
 * that, created empty by init.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomCodeBlocksInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the CodeBlocks report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCodeBlocks.ElementName)
@JsonListCollapse
public class RomCodeBlocks extends RomReportElement implements RomCodeBlocksInterface {
    /**
     * {@code "CodeBlocks"}
     */
    public static final String ElementName = "CodeBlocks";

    /**
     * Null until init runs or a caller sets it. The getter hands out this same list object, so
     * callers that add to it change this element.
     */
    private List<RomCodeBlock> codeBlockList;

    @Override
    public List<RomCodeBlock> getCodeBlockList() {
        return codeBlockList;
    }

    @Override
    public void setCodeBlockList(List<RomCodeBlock> codeBlockList) {
        this.codeBlockList = codeBlockList;
    }

    @Override
    public void init() {
        super.init();
        // Creates a list only when none is set, so a list assigned earlier, for example while
        // parsing, is kept. After init the getter returns null only if setCodeBlockList(null) is
        // called again.
        if (this.codeBlockList == null)
            this.codeBlockList = new ArrayList<RomCodeBlock>();
    }
}
