/*
 * Holds the list of RomAlertableState entries and guarantees, once init has run, that it is not
 * null. The field and both accessors carry @JsonIgnore, so Jackson neither writes nor reads the
 * list through this class. Only the "@element":"AlertableStates" type id is tied to it here.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAlertableStatesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AlertableStates")

public class RomAlertableStates extends RomReportElement implements RomAlertableStatesInterface {

  public static final String ElementName="AlertableStates";

  @JsonIgnore
  private List<RomAlertableState> alertableStateList;

  @Override
  @JsonIgnore
  public List<RomAlertableState> getAlertableStateList() {
    return alertableStateList;
  }

  @Override
  @JsonIgnore
  public void setAlertableStateList(List<RomAlertableState> alertableStateList) {
    this.alertableStateList = alertableStateList;
  }

  @Override
  public void init() {
    super.init();
    // Keeps a list that is already set; only a missing list becomes a new empty ArrayList.
    if (alertableStateList == null) {
      alertableStateList = new ArrayList<RomAlertableState>();
    }
  }

}
