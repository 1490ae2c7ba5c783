/*
 * Stand-in for the report repository host's client API, which is not available: the file
 * filter of a type descriptor. It declares no fields, so that the bare name publicType in a
 * subclass body still means the descriptor's own.
 */
package com.ralnoro.report.repository;

import javax.swing.filechooser.FileFilter;

public abstract class ReportFileFilter extends FileFilter {

	public abstract String getPublicType();
}
