/*
 * Declares a crosstab measure: a crosstab variable that adds a cell, visual-element conditions and
 * a compact-format flag.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;

public interface RomMeasureInterface extends RomAbstractCrosstabVariableInterface
{
   public RomCell getCell(); 

   public void setCell(RomCell cell);

   public RomVisualElementConditions getConditions();

   public void setConditions(RomVisualElementConditions conditions);

   /**
    * Compact format can be read boxed, where it may be null, or as a primitive.
    */
   public Boolean isCompactFormatAsBoolean();

   public boolean isCompactFormat();

   public void setCompactFormat(Boolean compactFormat);
}
