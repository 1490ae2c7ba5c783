/*
 * Holds the release names as string constants. Each one equals the release name of the
 * ApplicationReleaseVersion constant with the same identifier, so they can be used where
 * compile-time constants are required, such as switch labels or annotation values.
 */
package com.ralnoro.bireport.models.version;

public class ApplicationReleaseVersionConstants 
{

    public static final String V51 = "5.1";
    public static final String V52 = "5.2";
    public static final String V61 = "6.1";
    public static final String V62 = "6.2";
    public static final String V63 = "6.3";
    public static final String V64 = "6.4";
    public static final String V71 = "7.1";
    public static final String V72 = "7.2";
    public static final String V73 = "7.3";
    public static final String V74 = "7.4";
    public static final String V75 = "7.5";
    public static final String V75OLD = "7.5OLD";
    public static final String V81 = "8.1";
    public static final String V82 = "8.2";
    public static final String V83 = "8.3";
    public static final String V84 = "8.4";
    
}
