/*
 * Ties a cell visual to a target item, a condition and an action, each held both as a name string
 * and as a resolved object, plus a gauge type string. The name and object forms are set
 * separately. Unlike RomSparkLineInterface, it extends no cell visual base type.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;

public interface RomSparkKPIInterface {

    public String getTarget();

    public void setTarget(String v);

    public RomBusinessItem getTargetObject();

    public void setTargetObject(RomBusinessItem v);

    public String getCondition();

    public void setCondition(String v);

    public RomAbstractConditionalInterface getConditionObject();

    public void setConditionObject(RomAbstractConditionalInterface v);

    public RomAbstractAction getActionObject();

    public void setActionObject(RomAbstractAction v);

    public String getAction();

    public void setAction(String v);

    public String getGaugeType();

    public void setGaugeType(String v);

}
