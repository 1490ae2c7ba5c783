/*
 * Stand-in for the report repository host's client API, which is not available: the
 * descriptor that a report type registers with the host.
 */
package com.ralnoro.report.repository;

import java.io.Serializable;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

public abstract class ReportTypeDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract ReportEntryCreatorInterface getEntryCreator() throws RepositoryException;

	/**
	 * @return the filter for content files of this type, or null when content cannot be added
	 */
	public abstract FileFilter getAddContentFileFilter(Locale locale);

	/**
	 * @return whether content may be stored with entries of this type
	 */
	public boolean isAddContentSupported() {
		return true;
	}

	/**
	 * @return e.g. "Report.BI (*)" for the label "Report.BI" and the pattern "*"
	 */
	protected String generateDescription(String label, String[] extensions) {
		return label + " (" + String.join(", ", extensions) + ")";
	}
}
