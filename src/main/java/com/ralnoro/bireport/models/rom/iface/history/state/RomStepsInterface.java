/*
 * Describes steps as a list of expressions; it has the same shape as the sorts contract and also
 * extends RomReportElementInterface.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

public interface RomStepsInterface extends RomReportElementInterface {
    List<RomExpression> getExpressionList();
    void setExpressionList(List<RomExpression> expressionList);
}
