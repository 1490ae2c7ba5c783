/*
 * Immutable record of one report element's unique name, label and short class name, with a
 * one-line text form.
 */
package com.ralnoro.bireport.models.util;

/**
 * One uniquely named, labeled element of a report, as listed by
 * ReportXmlUtil.getReportContentElementsXml.
 */
public class ReportContentElement {
	private final String name;
	private final String label;
	private final String shortClassName;

	public ReportContentElement(String name, String label, String shortClassName) {
		this.name = name;
		this.label = label;
		this.shortClassName = shortClassName;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getShortClassName() {
		return shortClassName;
	}

	/**
	 * Example: Table, ve3 and Sales give Table ve3 "Sales"; a null field prints as null.
	 */
	@Override
	public String toString() {
		return shortClassName + " " + name + " \"" + label + "\"";
	}
}
