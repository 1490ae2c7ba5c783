package com.ralnoro.bireport.models.xsd;

/**
 * This class reports the version of this jar file.
 */
@Deprecated
public abstract class Version  {
    /**
     * Fixed string; it does not read the jar manifest.
     */
    @Deprecated 
    public static String getVersion (){ return "4.1.4"; }
}
