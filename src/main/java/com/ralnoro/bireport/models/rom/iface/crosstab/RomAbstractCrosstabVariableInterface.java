/*
 * Declares a crosstab variable held two ways, as a variable string and as the business or result
 * item it names, plus the variable's own name.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;

public interface RomAbstractCrosstabVariableInterface
{
   /**
    * Jackson ignores the string property, while TypescriptReference marks the object getter as
    * referenced by object through the variable relation.
    */
   @JsonIgnore
   public String getVariable();

   public void setVariable(String variable);

   @TypescriptReference(by="byObject", relation="variable") 
   public RomBusinessItemOrResultItemInterface getVariableObject();

   public void setVariableObject(RomBusinessItemOrResultItemInterface variableObject);

   public String getName();

   public void setName(String name);
}
