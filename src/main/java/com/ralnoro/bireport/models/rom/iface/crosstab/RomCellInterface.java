/*
 * Types a crosstab cell through the rich-text-containing contract, adding no members.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.iface.text.RomRichTextContainingInterface;

public interface RomCellInterface extends RomRichTextContainingInterface
{
}
