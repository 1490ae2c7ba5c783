package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

/**
 *  This is a value object representing a version of the XMLSchema
 *
 */
public class XmlSchemaVersion implements Serializable {
	private static final long serialVersionUID = -560974573348426484L;
	private int major=0,minor=0,epoch=0;
	private String nonce=null;
	private XmlSchemaVersion(){}
	public XmlSchemaVersion(int epoch, int major, int minor, String nonce){
		this();
		this.epoch = epoch;
		this.major = major;
		this.minor = minor;
		this.nonce = nonce;
	}
	/**
	 * @param nsName the namespace loaded by the XML reader or the required one from this release
	 */
	public XmlSchemaVersion(String nsName){
		this();
		int i1 = 0;
		String ns1 = null;
		if (nsName != null){
			i1 = nsName.indexOf("bird-");
			// The prefix must come after the start of the string (index > 0). A string that starts
			// with "bird-" falls through to the plain version check.
			if (i1 > 0) { // The version follows the prefix in the namespace
				ns1 = nsName.substring(i1+"bird-".length());
			} else if (isValidVersion(nsName)){
				ns1 = nsName;
			}
		}
		if (ns1 != null) {
			// The parts are read in order epoch.major.minor.nonce; missing trailing parts keep 0
			// or null, so "4.1" gives epoch 4, major 1, minor 0.
			List<String> list = Utils.split(ns1, ".");
			if (list.size() > 3){
				this.nonce = list.get(3);
			}
			if (list.size() > 2){
				// parseInt throws NumberFormatException on a non-numeric part, since text after
				// "bird-" is not checked against the pattern.
				this.minor = Integer.parseInt(list.get(2));
			}

			if (list.size() > 1){
				this.major = Integer.parseInt(list.get(1));
			}
			if (list.size() > 0){
				this.epoch = Integer.parseInt(list.get(0));
			}
		}
	}
	/**
	 * @return the epoch
	 */
	public int getEpoch() {
		return epoch;
	}
	/**
	 * @return the major
	 */
	public int getMajor() {
		return major;
	}
	/**
	 * @return the minor
	 */
	public int getMinor() {
		return minor;
	}
	/**
	 * @return the nonce
	 */
	public String getNonce() {
		return nonce;
	}
	/**
	 * @param nonce the nonce to set
	 */
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
	/**
	 * @return String of this version, in the epoch.major.minor[.nonce] pattern
	 */
	public String toString(){
		// The nonce is appended only when it is non-empty, so "4.1.4" with an empty nonce prints
		// as "4.1.4".
		return Integer.toString(epoch) + "." + Integer.toString(major) + "." + Integer.toString(minor) +
				((nonce != null && nonce.length() > 0)?"."+nonce:"");
	}
	/**
	 * @return String of this version, but only the epoch, major, minor
	 */
	public String toStringNoNonce(){
		return Integer.toString(epoch) + "." + Integer.toString(major) + "." + Integer.toString(minor);
	}
	/**
	 * For example "4.1.4" and "4.1.4.abc" match, but "4.1" does not.
	 */
	public static final Pattern VALID_VERSION_PATTERN = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+(\\.[0-9a-zA-Z]+)?");  // #.#.# with an optional alphanumeric nonce
	/**
	 * @param version a string that is expected to be a version key pattern of #.#.#.#
	 * @return false if it doesn't look right
	 */
	public boolean isValidVersion(String version) {
		if (version==null) return false;
		int len = version.length();
		if (len == 0) return false;

		return VALID_VERSION_PATTERN.matcher(version).matches();
	}
}
