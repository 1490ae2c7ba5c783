/*
 * Holds the result columns of a result as a list. The list is stored and returned by reference,
 * without copying.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomColumnsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomColumns extends RomReportElement implements RomColumnsInterface {

	
	public static final String ElementName="Result_Columns";
	private List<RomAbstractResultColumn> resultColumnList;
	
	
	@Override
	public List<RomAbstractResultColumn> getResultColumnList() {
		return resultColumnList;
	}
	
	@Override
	public void setResultColumnList(List<RomAbstractResultColumn> resultColumnList) {
		this.resultColumnList = resultColumnList;
	}
	
	@Override
	public void init() {
		super.init();
		// Replaces a missing list with an empty one, so callers that read the list after init can
		// iterate it without a null check. A list set to null later is not replaced until init
		// runs again.
		if(resultColumnList == null) {
			resultColumnList=new ArrayList<>();
		}
	}
}
