/*
 * Exposes a list of parameter values typed by the concrete RomAbstractParameterValue class rather
 * than by RomAbstractParameterValueInterface.
 */
package com.ralnoro.bireport.models.rom.iface.storedprocess;

import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;

import java.util.List;

public interface RomParameterValuesInterface {

    public List<RomAbstractParameterValue> getParameterValueList();

    public void setParameterValueList(List<RomAbstractParameterValue> v);

}
