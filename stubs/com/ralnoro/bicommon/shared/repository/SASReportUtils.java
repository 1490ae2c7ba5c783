/*
 * Stand-in for the report repository host's client API, which is not available: reads the
 * report stored in an entry.
 */
package com.ralnoro.bicommon.shared.repository;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.xml.XML;
import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.EntryInterface;

import java.io.IOException;
import java.io.InputStream;

public class SASReportUtils {

	/**
	 * @return the report read from the entry's content
	 */
	public static SASReport getSasReport(EntryInterface entry) throws IOException {
		ContentInterface content = entry.getContent();
		if (content == null) {
			throw new IOException("The entry has no content");
		}
		try (InputStream in = content.getInputStream()) {
			ReportElement report = XML.readReport(in);
			if (!(report instanceof SASReport)) {
				throw new IOException("The content of the entry is not a report");
			}
			return (SASReport) report;
		}
	}
}
