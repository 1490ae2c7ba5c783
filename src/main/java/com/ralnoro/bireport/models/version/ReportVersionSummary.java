package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.history.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores all the information pertinent to a report that we currently care
 * about.
 * 
 *
 */
public final class ReportVersionSummary {
		
	private ApplicationReleaseVersion applicationVersion;
	private Version version = null;
	private String lastNonce = null;
	private Conversion lastConversion = null;
	private List<Transform> lastTransforms = null;
	
	/**
	 * Is this report at schema version 4.1.4?
	 * @return true if the version key is 4.1.4
	 */
	public boolean isUpToDate() {
		// The version is created in the constructor, so it is never null here.
		if ("4.1.4".equals(version.getVersionKey())) {
			return true;
		}
		return false;
	}

	/**
	 * Is this report at schema version 3.4.1?
	 * @return true if the version key is 3.4.1
	 */
	public boolean isOld75() {
		if ("3.4.1".equals(version.getVersionKey())) {
			return true;
		}
		return false;		
	}
	/**
	 * Constructor of a ReportVersionSummary instance.
	 * @param appVersion the application version
	 * @param nonce the nonce of the last report update
	 * @param conv the conversion in the latest update
	 * @param transforms the transformations in the last update
	 */
	public ReportVersionSummary(
			ApplicationReleaseVersion appVersion, 
			String nonce, 
			Conversion conv, 
			List<Transform> transforms) {
		this.applicationVersion = appVersion;
		version = new Version();
		// The version key comes from the application's schema version, not from the report.
		version.setVersionKey(appVersion.getSchemaVersion().toString());
		this.lastNonce = nonce;
		this.lastConversion = conv;
		// The list is copied, so later changes to the caller's list are not seen here; a null list
		// becomes an empty one.
		this.lastTransforms = (transforms != null) ? new ArrayList<Transform>(
				transforms) : new ArrayList<Transform>();
	}

	public ApplicationReleaseVersion getApplicationReleaseVersion() {
		return this.applicationVersion;
	}
	
	public Version getVersion() {
		return version;
	}

	public String getLastNonce() {
		return lastNonce;
	}

	public Conversion getLastConversion() {
		return lastConversion;
	}

	public List<Transform> getLastTransforms() {
		return lastTransforms;
	}
}
