package com.ralnoro.bireport.models.rom.constants.data.geomap;

/**
 * Holds string values for map provider types, plus markers for resolution settings that were never
 * given.
 */
public abstract class RomMapProviderConstants {
    /**
     * These tile provider type names are upper case, unlike the lower-case values in the other
     * constant classes.
     */
    public final static String OSMTYPE_SASMAPNIK                = "SASMAPNIK";
    public final static String OSMTYPE_MAPNIK                   = "MAPNIK";
    public final static String OSMTYPE_CYCLEMAP                 = "CYCLEMAP";
    public final static String OSMTYPE_MAPLINT                  = "MAPLINT";
    public final static String OSMTYPE_SASMAPNIK_LITE           = "SASMAPNIK_LITE";
    public final static String OSMTYPE_OSMARENDER               = "OSMARENDER";
    public final static String OSMTYPE_CUSTOM                   = "CUSTOM";

    /**
     * Indicates that the maximum resolution has not been set.
     */
    public final static double UNSET_MAX_RESOLUTION 	= 0d;

    /**
     * Indicates that the number of resolutions has not been set.
     */
    public final static int UNSET_NUM_RESOLUTIONS = 0;

    /**
     * Country level map provider
      */
    public final static String COUNTRY 	= "country";
}
