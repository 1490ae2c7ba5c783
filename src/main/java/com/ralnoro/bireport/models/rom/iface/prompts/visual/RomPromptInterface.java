/*
 * Describes a prompt's settings: a refresh mode string, a refresh rate, the visual entry used to
 * show it, and its definition held both as a reference string and as a RomPromptDefinition object.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.visual;

import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPromptVisualEntryInterface;

public interface RomPromptInterface {

    public String getRefresh();

    public void setRefresh(String v);

    /**
     * The boxed getter can report an absent rate as null. getRefreshRate returns a primitive, so
     * how it treats an unset rate is left to implementations.
     */
    public Integer getRefreshRateAsInteger();

    public int getRefreshRate();

    public void setRefreshRate(Integer v);

    public void setRefreshRate(int v);

    /**
     * The reference string and the definition object are set separately, and nothing here keeps
     * them in step. Callers that change one should update the other.
     */
    public String getDefinitionReference();

    public void setDefinitionReference(String v);

    public RomPromptVisualEntryInterface getPromptVisual();

    public void setPromptVisual(RomPromptVisualEntryInterface v);

    public RomPromptDefinition getDefinitionObject();

    public void setDefinitionObject(RomPromptDefinition v);

}
