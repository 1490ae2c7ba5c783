package com.ralnoro.bireport.models.rom.iface.data.result;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>OLAPVariables</b> business class.
*/
public interface RomOlapVariablesInterface {
	
		public List<RomOlapVariableInterface> getOlapVariableList();
	
		public void setOlapVariableList(List<RomOlapVariableInterface> value);
	
	}
