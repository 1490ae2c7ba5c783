package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariableInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariablesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Java version of the `OlapVariables` ROM element type.
 * 
 * <p>A collection of OLAP variables.</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonListCollapse
public class RomOlapVariables extends RomReportElement
	implements RomOlapVariablesInterface {
	public static final String ElementName = "OlapVariables";

	/**
	 * Stays null until init runs or a setter is called, so callers outside that path must handle
	 * null.
	 */
	private List<RomOlapVariableInterface> olapVariableList;
	@Override
	public List<RomOlapVariableInterface> getOlapVariableList() {
		return this.olapVariableList;
	}
	@Override
	public void setOlapVariableList(List<RomOlapVariableInterface> olapVariableList) {
		this.olapVariableList = olapVariableList;
	}
	

	//---------------------------------------------------------
	//---------------------------------------------------------
	//
	//   METHOD INIT() -- during construction, lists must be created (may not
	//   currently be filled).
	//
	//---------------------------------------------------------
	//---------------------------------------------------------

	@Override
	public void init() {
		// The parent runs first so shared element state is ready before the list is filled in.
		super.init();
		// Only creates an empty list when none was set, so a list read in before init is kept.
		if (olapVariableList == null) {
			olapVariableList = new ArrayList<RomOlapVariableInterface>();
		}
	}
}
