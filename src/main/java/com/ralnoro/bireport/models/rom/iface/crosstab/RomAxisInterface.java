/*
 * Declares one crosstab axis: a type string, a label, the list of dimensions placed on it, and an
 * expand-disabled flag.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomLabel;

import java.util.List;

public interface RomAxisInterface
{
   public String getType();

   public void setType(String type);

   public RomLabel getLabel();

   public void setLabel(RomLabel label);

   public List<RomAxisDimensionInterface> getDimensionList();

   public void setDimensionList(List<RomAxisDimensionInterface> dimensionList);

   /**
    * The flag has a primitive getter and a boxed getter; only the boxed one can return null.
    */
   public boolean isExpandDisabledByApp();

   public Boolean isExpandDisabledByAppAsBoolean();

   public void setExpandDisabledByApp(Boolean expandDisabledByApp);
}
