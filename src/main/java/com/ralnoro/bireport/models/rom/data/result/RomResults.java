/*
 * Holds the list of RomResult elements, starting with an empty ArrayList. setResultList accepts
 * null, and init then puts a fresh empty list back, so after init callers can use getResultList
 * without a null check.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomResultsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomResults extends RomReportElement implements RomResultsInterface {
	static public final String ElementName = "Results";
	private List<RomResult> resultList = new ArrayList<RomResult>();

	@Override
	public List<RomResult> getResultList() {
		return resultList;
	}

	@Override
	public void setResultList(List<RomResult> resultList) {
		this.resultList = resultList;
	}

	@Override
	public void init() {
		super.init();
		if (this.resultList == null) {
			this.resultList = new ArrayList<RomResult>();
		}
	}
}
