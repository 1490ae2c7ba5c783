package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomParametersInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Java version of the `Result_Parameters` ROM element type.
 * 
 * <p>A collection of Result_Parameter objects.</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonListCollapse
public class RomParameters extends RomReportElement
	implements RomParametersInterface {
	public static final String ElementName = "Result_Parameters";

	/**
	 * Null until init or the setter runs.
	 */
	private List<RomParameter> parameterList;
	@Override
	public List<RomParameter> getParameterList() {
		return this.parameterList;
	}
	@Override
	public void setParameterList(List<RomParameter> parameterList) {
		this.parameterList = parameterList;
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
		super.init();
		// Keeps a list already set, for example one filled while reading JSON, and only supplies
		// an empty one.
		if (parameterList == null) {
			parameterList = new ArrayList<RomParameter>();
		}
	}

}
