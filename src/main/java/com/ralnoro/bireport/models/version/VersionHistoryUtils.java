package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.history.Conversions;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.history.Versions;
import com.ralnoro.bireport.models.rom.constants.xml.RomXMLConstants;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.Date;

/**
 * Utilities for recording the version and conversion history of a report
 *
 */
abstract public class VersionHistoryUtils {
    /**
     * Find the version object corresponding to the schema version the report was loaded under
     * @param report
     * @return Version
     */
	public static Version findVersion(SASReport report) {
		XmlSchemaVersion xmlns = report.getXmlns();
		if (xmlns == null){
			return null;
		}
		// Versions are keyed without the nonce, so "4.1.4.x" and "4.1.4" map to the same Version
		// record.
		String epochMajorMinor = xmlns.toStringNoNonce();
		History h = report.getHistory();
		Versions versions = null;
		if (h != null){
			versions = h.getVersions();
			if (versions != null) {
				for(Version v:versions.getVersionList()) {
					// The first Version whose key matches is returned. Null is returned when there
					// is no xmlns, no history or no match.
					if (epochMajorMinor.equals(v.getVersionKey())) {
						return v;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Insert or synchronize the current version
	 * @param report The report to be exported
	 */
	public static void insertCurrentVersion(SASReport report) {
		XmlSchemaVersion schema = report.getXmlns();
		if (schema != null) {
			String schemaVersion = schema.toStringNoNonce();
			String nonce = schema.getNonce();
			insertVersion(report, schemaVersion, nonce);
		} else {
			// This is a report being created, use the current schema version
			insertVersion(report, "4.1.4", RomXMLConstants.SCHEMA_VERSION_NONCE);
		}
	}
	/**
	 * Create a version object if none existed for this schema version, otherwise sync the nonce
	 * @param report The report to be exported
	 * @param schemaVersion The version number epoch.major.minor
	 * @param versionNonce The nonce or empty string
	 */
	private static void insertVersion(SASReport report, String schemaVersion, String versionNonce) {
		Version version = null;
		History h = report.getHistory();
		if (h == null) {
			h = new History();
			report.setHistory(h);
		}
		Versions versions = h.getVersions();
		if (versions == null) {
			versions = new Versions();
			h.setVersions(versions);
		}
		// See if this version key is already there. If not, add it
		for(Version v:versions.getVersionList()) {
			if (schemaVersion.equals(v.getVersionKey())){
				version = v;
				break;
			}
		}
		if (version == null){
			version = new Version(schemaVersion,versionNonce);
			versions.add(version);
		} else {
			// we found it so synch the last nonce
			updateVersion(report, version);
		}
	}
	/**
	 * The version exists but check for nonce and date
	 * @param report
	 * @param version
	 */
	public static void updateVersion(SASReport report, Version version) {
		boolean needNewDate = false;
		if (!version.nonceIsUpToDate(report)){
			// An empty constant nonce is stored as null, so no empty-string nonce is ever saved.
			String nonce = RomXMLConstants.SCHEMA_VERSION_NONCE;
			if (nonce.length() == 0){
				version.setLastNonce(null);
			} else {
				version.setLastNonce(nonce);
			}
			needNewDate = true;
		}
		// A missing date is filled in even when the nonce is current, so every checked version
		// ends up with a date.
		if (version.getLastDate() == null){
			needNewDate = true;
		}
		// if the nonce changed then we need a new date. If we have no date then get it
		if (needNewDate){
			// The date is stored as GMT text made by XMLDateUtil.
			String date = XMLDateUtil.makeGMToutput(new Date());
			version.setLastDate(date);
		}
	}
	/**
	 * Find the current Conversion record. If one was not done, create and insert into the history
	 * @param report The report to be exported or loaded
	 * @param startVersion The version number of the schema being read
	 * @param finalversion The version number final state of this report or exported JSON
	 * @return The working Conversion record
	 */
	public static Conversion findOrCreateConversion(SASReport report, String startVersion, String finalversion) {
		History h = report.getHistory();
		if (h == null){
			h = new History();
			report.setHistory(h);
		}
		Conversions conversions = h.getConversions();
		if (conversions == null){
			conversions = new Conversions();
			h.setConversions(conversions);
		}
		Conversion conversion = null;
		// Conversions are matched on startVersion only. A later call with a different finalVersion
		// reuses the first record and leaves its final version unchanged.
		for(Conversion c:conversions.getConversionList()) {
			if (startVersion.equals(c.getStartVersion())) {
				conversion = c;
				break;
			}
		}
		if (conversion == null) {
			conversion = new Conversion(startVersion, finalversion);
			conversions.add(conversion);
		}
		return conversion;
	}
    /**
     * Add a transform to the history
     *
     * @param report The report to be exported or loaded
     * @param startVersion The version number of the schema being read
     * @param finalVersion The new version number of this report or exported JSON
     * @param before The version number original state of this report or exported JSON
     * @param after The version number after this report or exported JSON has the transform applied
     * @param transformKey The key identifying the transform
     */
	public static void addTransform(SASReport report, String startVersion,
                                     String finalVersion, String before, String after, String transformKey) {
    	// Every call appends a new Transform with no duplicate check, so repeated conversions add
    	// repeated entries.
    	Conversion conversion = findOrCreateConversion(report, startVersion, finalVersion);
    	Transform t = new Transform(before, after,transformKey);
    	conversion.add(t);
    }



}
