/*
 * Describes sort settings as an ordered list of expressions and adds the shared members of
 * RomReportElementInterface.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

public interface RomSortsInterface extends RomReportElementInterface {

    List<RomExpression> getExpressionList();
    void setExpressionList(List<RomExpression> expressionList);
}
