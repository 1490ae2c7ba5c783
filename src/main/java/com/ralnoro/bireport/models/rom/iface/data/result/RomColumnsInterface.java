package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>Columns</b> business class.
*/
public interface RomColumnsInterface extends RomReportElementInterface{

	/**
	 * The result columns are held as RomAbstractResultColumn subtypes.
	 */
	public List<RomAbstractResultColumn> getResultColumnList();

	public void setResultColumnList(List<RomAbstractResultColumn> value);

}
