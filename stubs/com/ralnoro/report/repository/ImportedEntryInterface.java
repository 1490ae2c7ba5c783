/*
 * Stand-in for the report repository host's client API, which is not available: an entry
 * made from an imported file.
 */
package com.ralnoro.report.repository;

public interface ImportedEntryInterface {

	String getImportFileName();
}
