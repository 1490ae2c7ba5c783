/*
 * Pairs a result definition object with an expression to describe one selection.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

public interface RomSelectionInterface {
    RomResultDefinition getResultDefinitionObject();
    void setResultDefinitionObject(RomResultDefinition resultDefinitionObject);

    RomExpression getExpression();
    void setExpression(RomExpression expression);
}
