/*
 * Exposes parameters as a single list of RomActionParameter objects, which the two accessors get
 * and set as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.actions.RomActionParameter;

import java.util.List;

public interface RomActionParametersInterface {

  List<RomActionParameter> getParameterList();

  void setParameterList(List<RomActionParameter> parameterList);
}
