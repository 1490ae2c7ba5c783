/*
 * Maps each supported application release name to the XML schema version its reports use, and
 * resolves a release either from schema version numbers or from free-form text.
 * lookupRelease(int,int,int) scans the constants in declaration order and returns null when
 * nothing matches. lookupRelease(String) tries a fixed, ordered chain of case-insensitive alias
 * sets and falls back to INVALID. defaultVersion is the release Converter targets when no version
 * is requested.
 */
package com.ralnoro.bireport.models.version;

/**
 * This enumeration defines the valid application release versions that are implemented
 * by the reports application.
 */
public enum ApplicationReleaseVersion 
{
    V51 ("5.1",     new XmlSchemaVersion(2,0,0,null)),
    V52 ("5.2",     new XmlSchemaVersion(2,0,1,null)),
    V61 ("6.1",     new XmlSchemaVersion(3,0,0,null)),
    V62 ("6.2",     new XmlSchemaVersion(3,1,0,null)),
    V63 ("6.3",     new XmlSchemaVersion(3,1,1,null)),
    V64 ("6.4",     new XmlSchemaVersion(3,2,0,null)),
    V71 ("7.1",     new XmlSchemaVersion(3,2,2,null)),
    V72 ("7.2",     new XmlSchemaVersion(3,2,4,null)),
    V73 ("7.3",     new XmlSchemaVersion(3,2,6,null)),
    V74 ("7.4",     new XmlSchemaVersion(3,3,2,null)),
    V75OLD ("7.5OLD", new XmlSchemaVersion(3,4,1,null)),
    /**
     * V75 and V84 share schema 4.1.4, and lookupRelease(4,1,4) returns the first match in
     * declaration order, so it yields V75, never V84.
     */
    V75 ("7.5",     new XmlSchemaVersion(4,1,4,null)),
    V81 ("8.1",     new XmlSchemaVersion(4,0,2,null)),
    V82 ("8.2",     new XmlSchemaVersion(4,1,0,null)),
    V83 ("8.3",     new XmlSchemaVersion(4,1,2,null)),
    V84 ("8.4",     new XmlSchemaVersion(4,1,4,null)),
    /**
     * Every part is -1, so the numeric lookup returns INVALID only for (-1,-1,-1); the text lookup
     * returns it for null or unmatched input.
     */
    INVALID ( "invalid",  new XmlSchemaVersion(-1,-1,-1,null))
    ;

    private String _releaseName;
    private XmlSchemaVersion _schemaVersion;

    ApplicationReleaseVersion(String releaseName, XmlSchemaVersion schemaVersion)
        {
        _releaseName = releaseName;
        _schemaVersion = schemaVersion;
        }
    
    public XmlSchemaVersion getSchemaVersion() { return _schemaVersion; }
    public String getReleaseName()             { return _releaseName;   }
    
    @Override
    public String toString () {return _releaseName; }

    /**
     * Returns the ApplicationReleaseVersion that matches the incoming schema version.
     *
     * @param epoch The epoch of the schema version.
     * @param major The major version of the schema.
     * @param minor The minor version of the schema.
     *              
     * @return The corresponding ApplicationReleaseVersion, or null if none matches.
     */
    public static ApplicationReleaseVersion lookupRelease(int epoch, int major, int minor)
        {
        // Only epoch, major and minor are compared, and each must match exactly.
        for (ApplicationReleaseVersion rv : values() )
            {
            XmlSchemaVersion schemaVersion = rv.getSchemaVersion();
            if (epoch==schemaVersion.getEpoch() && major==schemaVersion.getMajor() && minor==schemaVersion.getMinor())
                return rv;
            }
        return null;
        }

    /**
     * Returns the ApplicationReleaseVersion that matches the incoming text string.
     *
     * @param text The text string which has the major and minor versions of the schema to be looked up.
     *             
     * @return The corresponding ApplicationReleaseVersion.
     */
    public static ApplicationReleaseVersion lookupRelease(String text) 
        {
        // Null gives INVALID here, whereas the numeric overload returns null when nothing matches.
        if (text==null ) return INVALID; 
        
        // Blocks are tried top to bottom and the first match wins. Short names such as "7.1" or
        // "v71" repeat across blocks, so they resolve at their first block, and a later block for
        // the same release is reached only through its own URL or schema number. For example,
        // "3.2.2" fails every earlier block and returns V71 at the old-style block.
        if (matches(text, "61",   "6.1",   "v61",   "v6.1",  "http://www.ralnoro.com/sasreportmodel/bird-3.0.0", "3.0.0"))
            return V61;

        if (matches(text, "62",   "6.2",   "v62",   "v6.2",  "http://www.ralnoro.com/sasreportmodel/bird-3.1.0", "3.1.0"))
            return V62;

        if (matches(text, "63",   "6.3",   "v63",   "v6.3",  "http://www.ralnoro.com/sasreportmodel/bird-3.1.1", "3.1.1"))
            return V63;

        if (matches(text, "64",   "6.4",   "v64",   "v6.4",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.0", "3.2.0"))
            return V64;

        if (matches(text, "71",   "7.1",   "v71",   "v7.1",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.1", "3.2.1"))
            return V71;

        if (matches(text, "72",   "7.2",   "v72",   "v7.2",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.3", "3.2.3"))
            return V72;

        if (matches(text, "73",   "7.3",   "v73",   "v7.3",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.5", "3.2.5"))
            return V73;

        if (matches(text, "74",   "7.4",   "v74",   "v7.4",  "http://www.ralnoro.com/sasreportmodel/bird-3.3.1", "3.3.1"))
            return V74;

        if (matches(text, "81",   "8.1",   "v81",   "v8.1",  "http://www.ralnoro.com/sasreportmodel/bird-4.0.1", "4.0.1"))
            return V81;

        if (matches(text, "82",   "8.2",   "v82",   "v8.2",  "http://www.ralnoro.com/sasreportmodel/bird-4.0.3", "4.0.3"))
            return V82;

        if (matches(text, "83",   "8.3",   "v83",   "v8.3",  "http://www.ralnoro.com/sasreportmodel/bird-4.1.1", "4.1.1"))
            return V83;

        // This block comes before the next one, which uses the same short names, so "7.5" resolves
        // to V75; V75OLD is reached only through its 3.4.1 URL or "3.4.1".
        if (matches(text, "75",   "7.5",   "v75",   "v7.5",  "http://www.ralnoro.com/sasreportmodel/bird-4.1.3", "4.1.3"))
            return V75;

        if (matches(text, "75",   "7.5",   "v75",   "v7.5",  "http://www.ralnoro.com/sasreportmodel/bird-3.4.1", "3.4.1"))
            return V75OLD;

        // old-style version numbers
        if (matches(text, "71",   "7.1",   "v71",   "v7.1",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.2", "3.2.2"))
            return V71;

        if (matches(text, "72",   "7.2",   "v72",   "v7.2",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.4", "3.2.4"))
            return V72;

        if (matches(text, "73",   "7.3",   "v73",   "v7.3",  "http://www.ralnoro.com/sasreportmodel/bird-3.2.6", "3.2.6"))
            return V73;

        if (matches(text, "74",   "7.4",   "v74",   "v7.4",  "http://www.ralnoro.com/sasreportmodel/bird-3.3.2", "3.3.2"))
            return V74;

        // Bare "84" or "8.4" names resolve to V84 here.
        if (matches(text, "84",   "8.4",   "v84",   "v8.4",  "V84"))
            return V84;

        if (matches(text, "81",   "8.1",   "v81",   "v8.1",  "http://www.ralnoro.com/sasreportmodel/bird-4.0.2", "4.0.2"))
            return V81;

        if (matches(text, "82",   "8.2",   "v82",   "v8.2",  "http://www.ralnoro.com/sasreportmodel/bird-4.1.0", "4.1.0"))
            return V82;

        if (matches(text, "83",   "8.3",   "v83",   "v8.3",  "http://www.ralnoro.com/sasreportmodel/bird-4.1.2", "4.1.2"))
            return V83;

        if (matches(text, "75",   "7.5",   "v75",   "v7.5",  "http://www.ralnoro.com/sasreportmodel/bird-4.1.4", "4.1.4"))
            return V75;

        // Text naming 5.1, 5.2 or the release name "7.5OLD" matches no block, so it also ends
        // here.
        return INVALID;
        }

    /**
     * Calls equalsIgnoreCase on each alias in turn, so letter case is ignored and the check stops
     * at the first hit. This five-alias form serves the V84 entry, which has no URL alias.
     */
    private static boolean matches(String text, String one, String two, String three, String four, String five)
        {
        return  one.equalsIgnoreCase(text)  ||
                two.equalsIgnoreCase(text)  ||
                three.equalsIgnoreCase(text)||
                four.equalsIgnoreCase(text) ||
                five.equalsIgnoreCase(text) ;
        }

    /**
     * This six-alias form serves the entries that carry a namespace URL and a schema number, with
     * the same case-insensitive, short-circuit comparison.
     */
    private static boolean matches(String text, String one, String two, String three,
                                   String four, String five,String six)
    {
        return  one.equalsIgnoreCase(text)  ||
                two.equalsIgnoreCase(text)  ||
                three.equalsIgnoreCase(text)||
                four.equalsIgnoreCase(text) ||
                five.equalsIgnoreCase(text) ||
                six.equalsIgnoreCase(text) ;
    }

    /**
     * Converter.convertIfNecessary(SASReport) upgrades to this release when the caller names no
     * target.
     */
    public static final ApplicationReleaseVersion defaultVersion = V75;
}
