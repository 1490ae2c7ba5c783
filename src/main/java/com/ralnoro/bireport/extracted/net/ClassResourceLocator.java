package com.ralnoro.bireport.extracted.net;

import java.net.MalformedURLException;
import java.net.URL;

/**
 A <code>ClassResourceLocator</code> looks for a resource through the class loader
 of a specified Class, falling back to the Class itself.
 */
public class ClassResourceLocator
{
    /**Prefix put before the resource name when looking it up through the class loader.*/
    public static final String RESOURCES_FOLDER = "";

    private String resourceName;
    // a null class passed to the constructor means this locator's own class
    private Class relativeClass;

    /** Constructs a locator for the resource given by the
    * passed schemaFileName param.
    * @param schemaFileName the relative path of the resource.
    * @param relativeClass the class used to look up the resource, or null
    * to use this locator's own class.
    */
    public ClassResourceLocator(String schemaFileName, Class relativeClass)
    {
        this.resourceName = schemaFileName;
        // null means use this locator's own class as the relative class.
        this.relativeClass = relativeClass != null ? relativeClass : getClass();
    }

    /**
     * Looks for the resource, first through the class loader of the relative
     * class and then through the relative class itself.
     * <br>
     * @return the URL of the resource, or null if it was not found.
     * <br>
     * @throws MalformedURLException  declared for callers; not thrown here.
     **/
    public URL getResource() throws MalformedURLException
    {
        // Do we even have a class? If not, can't proceed anyway.
        URL newURL = null;
        try
        {
            if (relativeClass != null)
            {
                // getClassLoader returns null for classes loaded by the bootstrap loader; in that
                // case the lookup falls through to Class.getResource.
                ClassLoader classLoader = relativeClass.getClassLoader();
                if (classLoader != null && resourceName != null)
                {
                    // A ClassLoader lookup treats the name as absolute with no leading slash,
                    // while Class.getResource below resolves a name without a leading slash
                    // relative to the class's package. The same name can therefore find different
                    // files.
                    newURL = classLoader.getResource(RESOURCES_FOLDER + resourceName);
                    if (newURL != null) return newURL;
                }
            }
        }
        catch (SecurityException e) { /* fall back to Class.getResource below */ }
        if (resourceName != null && relativeClass != null)
        {
            newURL = relativeClass.getResource(resourceName);
        }
        return newURL;
    }

}
