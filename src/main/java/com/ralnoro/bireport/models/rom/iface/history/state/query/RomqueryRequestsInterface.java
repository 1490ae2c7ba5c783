/*
 * Holds a list of RomqueryRequest entries behind lowercase-prefixed accessors.
 */
package com.ralnoro.bireport.models.rom.iface.history.state.query;

import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;

import java.util.List;

public interface RomqueryRequestsInterface {
    List<RomqueryRequest> getqueryRequestList();

    void setqueryRequestList(List<RomqueryRequest> queryRequestList);
}
