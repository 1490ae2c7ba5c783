/*
 * Describes a table label: its rich text, its position, whether it is stacked and visible, and how
 * many columns and rows it spans.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.text.RomRichTextContainingInterface;

public interface RomLabelInterface extends RomRichTextContainingInterface {

    /**
     * These are values for setPosition, but the setter takes any string, so nothing here restricts
     * a position to these three.
     */
    public final static String positionTop = "top";

    public final static String positionBottom = "bottom";

    public final static String positionLeft = "left";

    public boolean isStacked();

    public Boolean isStackedAsBoolean();

    public void setStacked(Boolean v);

    public void setPosition(String v);

    public String getPosition();

    public boolean isVisible();

    public Boolean isVisibleAsBoolean();

    public void setVisible(Boolean v);

    /**
     * Spans have boxed and primitive getters and setters. The boxed getter can report an unset
     * span as null, which leaves the primitive value in that case to implementations.
     */
    public int getColSpan();

    public Integer getColSpanAsInteger();

    public void setColSpan(Integer v);

    public void setColSpan(int v);

    public int getRowSpan();

    public Integer getRowSpanAsInteger();

    public void setRowSpan(Integer v);

    public void setRowSpan(int v);

}
