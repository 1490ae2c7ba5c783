/*
 * Pairs a parameter name with a prompt value object. RomCurrentValueInterface and
 * RomDefaultValueInterface extend it without adding any members.
 */
package com.ralnoro.bireport.models.rom.iface.storedprocess;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;

public interface RomAbstractParameterValueInterface {

    /**
     * Marked as a by-object TypeScript reference under the relation name value.
     */
    @TypescriptReference(by = "byObject", relation = "value")
    public RomAbstractPromptValueInterface getParameterValue();

    public void setParameterValue(RomAbstractPromptValueInterface v);

    @JsonIgnore
    public String getParameterName();

    public void setParameterName(String v);

}
