/*
 * Wraps the list of parameter values for a report. init guarantees the list exists, replacing null
 * with an empty list while keeping a list that was already set. The list is returned and stored by
 * reference, so changes a caller makes to it change this element.
 */
package com.ralnoro.bireport.models.rom.storedprocess;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.storedprocess.RomParameterValuesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The container for all parameter values on the report.
 */
@JsonListCollapse
public class RomParameterValues extends RomReportElement implements RomParameterValuesInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "ParameterValues";
	
	/** {@inheritDoc} */
	@Override
	public List<RomAbstractParameterValue> getParameterValueList() {
		// Can return null if it is called before init and no list was set.
		return parameterValueList;
	}

	/** {@inheritDoc} */
	@Override
	public void setParameterValueList(List<RomAbstractParameterValue> parameterValueList) {
		// Setting null here is allowed; a later init call will replace it with an empty list.
		this.parameterValueList = parameterValueList;
	}

	/** {@inheritDoc} */	
	@Override
	public void init() {
		super.init();
		if ( parameterValueList == null ) {
			// Makes sure callers after init can add values without a null check.
			parameterValueList = new ArrayList<>();
		}
	}

	/**
	 * The list of parameter values.
	 */
	private List<RomAbstractParameterValue> parameterValueList;
	
	
}
