/*
 * Stand-in for the report repository host's client API, which is not available: the content
 * (file bytes) stored with an entry.
 */
package com.ralnoro.report.repository;

import java.io.IOException;
import java.io.InputStream;

public interface ContentInterface {

	/**
	 * @return a fresh stream over the content
	 */
	InputStream getInputStream() throws IOException;
}
