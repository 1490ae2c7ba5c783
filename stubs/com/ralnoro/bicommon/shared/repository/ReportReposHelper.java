/*
 * Stand-in for the report repository host's client API, which is not available: helpers for
 * stored reports.
 */
package com.ralnoro.bicommon.shared.repository;

import java.util.UUID;

public class ReportReposHelper {

	/**
	 * @return a fresh GUID
	 */
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
