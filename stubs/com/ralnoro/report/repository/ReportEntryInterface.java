/*
 * Stand-in for the report repository host's client API, which is not available: a type only.
 */
package com.ralnoro.report.repository;

public interface ReportEntryInterface {
}
