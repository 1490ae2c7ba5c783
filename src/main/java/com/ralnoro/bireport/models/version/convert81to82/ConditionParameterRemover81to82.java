/*
 * Edits text elements in a report in place: for each text condition that applies to the variable
 * "*", it deletes that condition's parameters whose parameter is also "*". Texts without
 * conditions and conditions without parameters are skipped.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.Objects;

/**
 * Removes any condition parameter whose <code>parameter</code> attribute is set to the unsupported <code>*</code>.
 * 
 *
 */
public class ConditionParameterRemover81to82 {

	private SASReport report = null;
	
	public ConditionParameterRemover81to82(SASReport report) {
		this.report = report;
	}
	
	@SuppressWarnings("rawtypes")
	public void removeAnyMeasureConditionParameter() {
		// Removal goes through removeIf on each live parameter list, so the report itself changes.
		// Putting the "*" literal first means a null attribute simply fails to match.
		ReportElementVisitorUtils.getElementsByType(this.report, Text.class)
			.stream()
			.map(elem->(Text)elem)
			.map(text->text.getConditions())
			.filter(Objects::nonNull)
			.flatMap(conditions->conditions.getConditionList().stream() )
			.filter(vizElementCondition->"*".equals(vizElementCondition.getApplyToVariable()))
			.map(vizElementCondition->vizElementCondition.getConditionParameters())
			.filter(Objects::nonNull)
			.map(cps->cps.getConditionParameterList() )
			.forEach(cpList->cpList.removeIf(cp->"*".equals(cp.getParameter())));
	}
}
