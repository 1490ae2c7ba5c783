/*
 * Binds a column set to a data item both by name and by resolved object. The two properties are
 * set independently, and nothing here links them.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;

public interface RomColumnSetInterface {

    public String getVariable();

    public void setVariable(String v);

    public RomBusinessItemOrResultItemInterface getVariableObject();

    public void setVariableObject(RomBusinessItemOrResultItemInterface v);

}
