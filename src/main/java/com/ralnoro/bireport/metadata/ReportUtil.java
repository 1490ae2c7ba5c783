/*
 * Static lookup tables that turn a TYPE_KEY into the public type, transformation role and usage
 * version used by the Report.BI document classes. Every TYPE_KEY has its own role and public type,
 * and DEFAULT shares the Report.BI strings. Usage versions exist only for DEFAULT, so every key
 * resolves to version 1.0 in the first table and 2.0 in the second. The tables are filled once by
 * the static block and only read afterwards.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.util.UsageVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * static helper/utility class
 *
 */
public class ReportUtil{
    /**
        Constants shared by ReprotBI custom smartservice classes
    */
    public static final String MD_OBJ_TYPE = "Transformation";
    private static final String PUBLICTYPE_REPORTBI = "Report.BI";
    private static final String PUBLICTYPE_BIREPORTGALLERY = "BIReportGallery";
    private static final String PUBLICTYPE_BIREPORTTEMPLATE = "BIReportTemplate";
    private static final String PUBLICTYPE_BIREPORTSTORAGE = "BIReportStorage";
    private static final String TRANSFORMATION_ROLE_REPORTBI = "Report.BI";
    private static final String TRANSFORMATION_ROLE_BIREPORTGALLERY = "BIReportGallery";
    private static final String TRANSFORMATION_ROLE_BIREPORTTEMPLATE = "BIReportTemplate";
    private static final String TRANSFORMATION_ROLE_BIREPORTSTORAGE = "BIReportStorage";
        

    public enum TYPE_KEY{
        REPORTBI, 
        BIREPORTGALLERY, 
        BIREPORTTEMPLATE, 
        BIREPORTSTORAGE,
        DEFAULT
    };

	/**
	  Default versioning - backward compatibility
	  Internal usage version mapping	
	**/
    private static final UsageVersion CURRENT_VERSION_1_0 = new UsageVersion(1, 0);
    private static final UsageVersion CURRENT_VERSION_2_0 = new UsageVersion(2, 0);

	/**
	  Versioning per type
	**/
    private static Map<TYPE_KEY,String> _transformRoles = new HashMap<TYPE_KEY,String>();
    private static Map<TYPE_KEY,String> _publicTypes = new HashMap<TYPE_KEY,String>();
	private static Map<TYPE_KEY,UsageVersion> currentUsageVersionMap = new HashMap<TYPE_KEY,UsageVersion>();
	private static Map<TYPE_KEY,UsageVersion> currentUsageVersionMap2 = new HashMap<TYPE_KEY,UsageVersion>();

    static{
        _transformRoles.put(TYPE_KEY.REPORTBI,TRANSFORMATION_ROLE_REPORTBI);
        _transformRoles.put(TYPE_KEY.BIREPORTGALLERY,TRANSFORMATION_ROLE_BIREPORTGALLERY);
        _transformRoles.put(TYPE_KEY.BIREPORTTEMPLATE,TRANSFORMATION_ROLE_BIREPORTTEMPLATE);        
        _transformRoles.put(TYPE_KEY.BIREPORTSTORAGE,TRANSFORMATION_ROLE_BIREPORTSTORAGE);        
        _transformRoles.put(TYPE_KEY.DEFAULT, TRANSFORMATION_ROLE_REPORTBI);



        _publicTypes.put(TYPE_KEY.REPORTBI, PUBLICTYPE_REPORTBI);
        _publicTypes.put(TYPE_KEY.BIREPORTGALLERY, PUBLICTYPE_BIREPORTGALLERY);
        _publicTypes.put(TYPE_KEY.BIREPORTTEMPLATE, PUBLICTYPE_BIREPORTTEMPLATE);
        _publicTypes.put(TYPE_KEY.BIREPORTSTORAGE, PUBLICTYPE_BIREPORTSTORAGE);
        _publicTypes.put(TYPE_KEY.DEFAULT,PUBLICTYPE_REPORTBI);

        // Only DEFAULT is mapped; all types fall back to it
        currentUsageVersionMap.put(TYPE_KEY.DEFAULT, CURRENT_VERSION_1_0);
        currentUsageVersionMap2.put(TYPE_KEY.DEFAULT, CURRENT_VERSION_2_0);
    }


    /**
     * Returns null for a null key, unlike getTransformRole.
     */
    public static String getPublicType(TYPE_KEY key)
    {
	    return key ==null?null:_publicTypes.get(key);
    }

    /**
     * Never returns null: a null key and an unmapped key both give the empty string.
     */
    public static String getTransformRole(TYPE_KEY key)
    { 
        String str = (key != null? _transformRoles.get(key):"");
        return (str == null? "": str);
    }

    /**
     * A null key is read as DEFAULT, and a key with no entry falls back to DEFAULT; for example,
     * BIREPORTGALLERY finds nothing and returns the 1.0 version.
     */
    public static UsageVersion getCurrentUsageVersion (TYPE_KEY key)
    {
        if (key == null)
            key = TYPE_KEY.DEFAULT;
        UsageVersion uv = currentUsageVersionMap.get(key);
        if (uv == null)
            uv = currentUsageVersionMap.get(TYPE_KEY.DEFAULT);
        return uv;
    }   

    /**
     * Uses the same fallback as getCurrentUsageVersion, but over the second table, so any key
     * yields 2.0.
     */
    public static UsageVersion getCurrentUsageVersion2 (TYPE_KEY key)
    {
        if (key == null)
            key = TYPE_KEY.DEFAULT;
        UsageVersion uv = currentUsageVersionMap2.get(key);
        if (uv == null)
            uv = currentUsageVersionMap2.get(TYPE_KEY.DEFAULT);
        return uv;
    }   

    
}
