/*
 * A span adds nothing beyond being a container of rich-text children.
 */
package com.ralnoro.bireport.models.rom.iface.text;

public interface RomSpanInterface extends RomRichTextContainingInterface {
}
