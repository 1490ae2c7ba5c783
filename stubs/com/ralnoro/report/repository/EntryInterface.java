/*
 * Stand-in for the report repository host's client API, which is not available: an entry
 * of a repository folder.
 */
package com.ralnoro.report.repository;

public interface EntryInterface {

	/**
	 * @return the public type of the entry, e.g. "Report.BI"
	 */
	String getPublicType();

	/**
	 * @return true when an entry of this kind may stand for an object of the public type
	 */
	boolean isValidType(String type);

	/**
	 * @return the stored metadata object, or null for a prototype
	 */
	Object getMetadataObject();

	/**
	 * @return the content stored with the entry, or null when it has none
	 */
	ContentInterface getContent();
}
