/*
 * Marks business or result items, which TypescriptReference declares referenced by name through
 * the name or ref accessors.
 */
package com.ralnoro.bireport.models.rom.iface.data;

import com.ralnoro.bireport.models.json.TypescriptReference;

@TypescriptReference(by="byName", relation="SELF", accessors={"name", "ref"}) 
public interface RomBusinessItemOrResultItemInterface extends RomPromptValueReferenceInterface
{
}
