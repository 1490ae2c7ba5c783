/*
 * Replaces the in-memory resource of each report data source with a CAS resource whose server,
 * library and table are all "_notmapped". Data sources without an in-memory resource are left
 * untouched.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;

public class InMemoryResourceConverter82to83 {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	
	public InMemoryResourceConverter82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
	}

	/*
	 * Replace each data source's InMemoryResource with a placeholder CasResource
	 */
	public void convertToCasResource() {	
		// The data source container and its list must be non-null. The loop changes each
		// DataSource in place and does not add or remove entries.
		List<DataSource> dsList = report.getDataSources().getDataSourceList();
		for (DataSource ds : dsList) {
			InMemoryResource inMemory = ds.getInMemoryResource();
			if (inMemory != null ) {
				CasResource cas = new CasResource();
				String dummy = "_notmapped";
				cas.setServer(dummy);
				cas.setLibrary(dummy);
				cas.setTable(dummy);
				ds.setCasResource(cas);
				// Clearing the old resource means a second run finds nothing left to convert.
				ds.setInMemoryResource(null);
			}
		}
	}

}
