/*
 * Holds a list of Romexpression entries behind lowercase-prefixed accessors.
 */
package com.ralnoro.bireport.models.rom.iface.history.state.query;

import com.ralnoro.bireport.models.rom.history.state.query.Romexpression;

import java.util.List;

public interface RomexpressionsInterface {
    List<Romexpression> getexpressionList();

    void setexpressionList(List<Romexpression> expressionList);
}
