/*
 * Holds the list of expressions that define steps, mapped to and from a JSON array named
 * "expressions".
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.history.state.RomStepsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON element with key 'Steps'.
 */
@JsonListCollapse
public class RomSteps extends RomReportElement implements RomStepsInterface {

    public static final String ElementName = "Steps";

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
        // Runs after super.init so the base element is set up first; only a null list is replaced
        // with a new empty ArrayList, so a list supplied by JSON or by the setter survives.
        if (expressionList == null) {
            expressionList = new ArrayList<>();
        }
    }
}
