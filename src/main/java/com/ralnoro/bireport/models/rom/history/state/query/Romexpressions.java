/*
 * Wraps a list of Romexpression entries; RomqueryRequest keeps one of these but exposes only the
 * inner list to Jackson under "expressions".
 */
package com.ralnoro.bireport.models.rom.history.state.query;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.query.RomexpressionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "expressions")
@JsonListCollapse
public class Romexpressions extends RomReportElement implements RomexpressionsInterface {

    public static final String ElementName = "expressions";

    //<editor-fold desc="Variables">    
    
    private List<Romexpression> expressionList;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">
    @Override
    public List<Romexpression> getexpressionList() {
        return this.expressionList;
    }

    @Override
    public void setexpressionList(List<Romexpression> expressionList) {
        this.expressionList = expressionList;
    }

    //</editor-fold>
    
    //<editor-fold desc="Object Methods">
    @Override
    public void init() {
        // Base initialization runs first; a null list is then replaced by an empty ArrayList, so
        // code that adds expressions after init needs no null check, and a list set before init is
        // left as is.
        super.init();
        if (this.expressionList == null) {
            this.expressionList = new ArrayList<>();
        }
        
    }

    //</editor-fold>

}
