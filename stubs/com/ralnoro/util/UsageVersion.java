/*
 * Stand-in for the usage version of the maker's utility library, which is not available: a
 * major.minor pair encoded as one number, major + minor / 10, e.g. 1.0 or 2.0.
 */
package com.ralnoro.util;

public class UsageVersion {

	private final int major;
	private final int minor;

	public UsageVersion(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}

	public double encode() {
		return major + minor / 10.0;
	}
}
