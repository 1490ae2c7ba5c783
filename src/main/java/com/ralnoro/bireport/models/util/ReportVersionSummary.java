/*
 * Holds a report's version state: the application release, a Version keyed by that release's
 * schema version, and the last nonce, conversion and transforms passed to the constructor.
 * isUpToDate compares that key with one fixed string.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Report version summary
 */
public final class ReportVersionSummary {

  public boolean isUpToDate() {
    // Exact string comparison, so any other key returns false, even one that differs only in
    // format.
    if ("4.1.4".equals(version.getVersionKey())) {
      return true;
    }
    return false;
  }

  public ReportVersionSummary(ApplicationReleaseVersion appVersion, String nonce, Conversion conv, List<Transform> transforms) {
    applicationVersion = appVersion;
    version = new Version();
    // A null appVersion or schema version throws NullPointerException here.
    version.setVersionKey(appVersion.getSchemaVersion().toString());

    lastNonce = nonce;
    lastConversion = conv;
    // The caller's list is copied, so later changes to it do not reach this summary, and null
    // becomes an empty list, so getLastTransforms never returns null.
    lastTransforms = (transforms != null) ? new ArrayList<>(transforms) : new ArrayList<>();
  }

  private ApplicationReleaseVersion applicationVersion;
  private Version version = null;
  private String lastNonce = null;
  private Conversion lastConversion = null;
  private List<Transform> lastTransforms = null;

  public ApplicationReleaseVersion getApplicationReleaseVersion() {
    return applicationVersion;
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
