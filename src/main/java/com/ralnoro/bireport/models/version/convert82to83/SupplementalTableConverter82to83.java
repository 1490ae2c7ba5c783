/*
 * Sets column sizing to autoFill on every Table whose name is not the reference of any Visual in
 * the report. Visible names are gathered once before the tables are scanned.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.List;

public class SupplementalTableConverter82to83 {
	
	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

	private SASReport report;
	private String startVersion;
	private String finalVersion;

	private SupplementalTableConverter82to83() {}
	
	public SupplementalTableConverter82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
	}
	
	/**
	 * Fixup column sizing in supplemental tables if they are not visible - the auto fill value should be used.
	 */
	public void fixupColumnSizing() {
		// Built once so each table check is a lookup in a list rather than a new report traversal.
		List<String> visibleTableNames = findVisibleTableNames(this.report);
		List<ReportElement> tableElements2 = ReportElementVisitorUtils.getElementsByType(this.report, Table.class);
		if (tableElements2 != null) {
			for (ReportElement element : tableElements2) {
				Table table = (Table) element;
				// Example: one Visual references "t1" and the report has tables t1 and t2; only t2
				// is set to autoFill, and t1 keeps its sizing.
				if (! visibleTableNames.contains(table.getName())) {
					table.setColumnSizing("autoFill");
				}
			}
		}
	}

	/**
	 * Collects each Visual's non-null reference; duplicates are kept, which does not affect the
	 * contains checks.
	 */
	private List<String> findVisibleTableNames(SASReport report) {
		List<String> retval = new ArrayList<>();
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Visual.class);
		if (elements != null) {
			for (ReportElement element : elements) {
				Visual visual = (Visual) element;
				String ref = visual.getReference();
				if (ref != null) {
					retval.add(ref);
				}
			}
		}
		return retval;
	}
}
