/*
 * Wraps a list of RomqueryRequest entries and is read and written under the type id
 * "queryRequests".
 */
package com.ralnoro.bireport.models.rom.history.state.query;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.query.RomqueryRequestsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "queryRequests")
@JsonListCollapse
public class RomqueryRequests extends RomReportElement implements RomqueryRequestsInterface {

    public static final String ElementName = "queryRequests";

    //<editor-fold desc="Variables">    
    
    private List<RomqueryRequest> queryRequestList;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">
    @Override
    public List<RomqueryRequest> getqueryRequestList() {
        // Returns the stored list itself, so callers can change the held requests in place; it is
        // null before init when nothing was set.
        return this.queryRequestList;
    }

    @Override
    public void setqueryRequestList(List<RomqueryRequest> queryRequestList) {
        this.queryRequestList = queryRequestList;
    }

    //</editor-fold>
    
    //<editor-fold desc="Object Methods">
    @Override
    public void init() {
        // Base init runs first; a missing list is then replaced by an empty ArrayList so callers
        // can iterate or add right after init, while a list set earlier by Jackson or
        // setqueryRequestList is kept.
        super.init();
        if (this.queryRequestList == null) {
            this.queryRequestList = new ArrayList<>();
        }
        
    }
    
    //</editor-fold>

}
