/*
 * Wraps the ordered list of expressions that make up a sort, stored in JSON under "expressions".
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSortsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON element with key 'Sorts'.
 */
@JsonListCollapse
public class RomSorts extends RomReportElement implements RomSortsInterface {

    public static final String ElementName = "Sorts";

    @JsonProperty("expressions")
    private List<RomExpression> expressionList;

    @Override @JsonProperty("expressions")
    public List<RomExpression> getExpressionList() {
        return expressionList;
    }

    @Override @JsonProperty("expressions")
    public void setExpressionList(List<RomExpression> expressions) {
        this.expressionList = expressions;
    }

    @Override
    public void init() {
        super.init();
        // After the inherited init runs, a null list becomes an empty ArrayList, so callers can
        // iterate or add without a null check; a list that came from JSON, even an empty one, is
        // kept as it is.
        if (expressionList == null) {
            expressionList = new ArrayList<>();
        }
    }
}
