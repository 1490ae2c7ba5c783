/*
 * Describes a non-platform repository type whose public type, transform role and usage version are
 * read once from ReportUtil using the gallery type key. getAddContentFileFilter builds one file
 * filter per locale, labels it through a localizer that is loaded lazily and shared by the class,
 * and caches the filter in a per-instance map guarded by token. getEntryCreator returns a creator
 * with two paths. The name-based createEntry first creates the smart object through the OMRID,
 * then hands it to the metadata-based createEntry, which wraps it in an OMRBIReportGalleryEntry.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.ReportEntryCreatorInterface;
import com.ralnoro.report.repository.ReportFileFilter;
import com.ralnoro.report.repository.ReportTypeDescriptor;
import com.ralnoro.report.repository.RepositoryException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.Factory;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.publicobject.PublicTypeInfoInterface;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.filechooser.FileFilter;

public class TypeDescriptorBIReportGallery extends ReportTypeDescriptor {

    private static final long serialVersionUID = 1L;
    /**
     * Resolved when the class loads; both the filter's getPublicType and the label fallback read
     * it.
     */
    private static String publicType = ReportUtil.getPublicType(SmartBIReportGallery.type_key);
    private static String transformRole = ReportUtil.getTransformRole(SmartBIReportGallery.type_key);
    /**
     * Kept in the encoded double form that createSmartObject takes as its usage version.
     */
    private static double currentUsageVersion = ReportUtil.getCurrentUsageVersion(SmartBIReportGallery.type_key).encode();
    private static PublicTypeInfoInterface localizer = null;
    /**
     * Set before the load is tried, so a failed load is never retried and localizer stays null for
     * every later call.
     */
    private static boolean localizerInit = false;
    
    
    

    /**
     * Holds one filter per locale; filters for a null locale are stored under the default locale.
     */
    private Map<Locale, FileFilter> fileFiltersMap = new HashMap<Locale, FileFilter>(); 
    private Object token = new Object();
    
	public boolean isPlatformType()
	{
		return false;
	}
	/**
	 * This method returns a file filter that is used by the user interface
	 * to display and filter content files for addition to a repository that
	 * will be of this type.  It may be null if content is not 
	 * able to be added to this type.
	 * 
	 * @param locale the java Locale being used to determine content
	 * @return a javax.swing.filechooser.FileFilter for content.  
	 * 
	 */
    @SuppressWarnings("unchecked")
    @edu.umd.cs.findbugs.annotations.SuppressWarnings
	public FileFilter getAddContentFileFilter(java.util.Locale locale)
	{
        // A null locale falls back to Locale.getDefault(), so it shares that locale's cached
        // filter.
        Locale _locale = (locale == null ? Locale.getDefault() : locale);
        if(fileFiltersMap.containsKey(_locale))
            return fileFiltersMap.get(_locale);
        
        String label = null;
        // The outer check skips the lock once a load has been tried. The inner check stops two
        // threads that both passed the outer check from loading twice.
        if (localizer == null && !localizerInit) {
            synchronized(token) {
                if (localizer == null && !localizerInit) {
                    localizerInit = true;
                    try {
                        // Any exception from loading is swallowed and leaves localizer null, so
                        // labels fall back to the raw public type.
                        localizer = (PublicTypeInfoInterface) Factory.getInstance().newInstance("com.ralnoro.bireport.logical.ReportLocalizer");
                    } catch (Exception ex) {
                    }
                }
            }
        }
        
        if (localizer != null) {
            label = localizer.getLabel(publicType, _locale);
            // A "?" label is treated the same as no label.
            if ("?".equals(label)) {
                label = null;
            }
        }
        
        if (label == null) {
            label = publicType;
        }
        

        // Passes the label and a single "*" pattern to the inherited generateDescription.
        final String _description = generateDescription(label, new String[] { "*" });
        
        ReportFileFilter filter = new ReportFileFilter() {
        	
			@Override
			public String getPublicType() {
				return TypeDescriptorBIReportGallery.publicType;
			}
			
			@Override
			public boolean accept(File f) {
				// Both branches return true, so every file and directory is accepted.
				if (f.isDirectory()) {
					return true;
				}
				return true;
			}

			private String description = _description;
			
			@Override
			public String getDescription() {
				return description;
			}        	
        };
        // If another thread cached a filter for this locale first, that filter is kept, but this
        // call still returns the one it built.
        synchronized (token) {
            if (!fileFiltersMap.containsKey(_locale)) {
                fileFiltersMap.put(_locale, filter);
            }
        }

        return filter;
	}
	
	@Override
	public ReportEntryCreatorInterface getEntryCreator()
			throws RepositoryException {
		
		return new ReportEntryCreatorInterface() {
			
			@Override
			public EntryInterface createEntry(MetadataInterface entryObject,
					OMRID omrRepositoryId, ContentInterface content)
					throws RepositoryException, RemoteException {
				return new OMRBIReportGalleryEntry(entryObject, omrRepositoryId, content);
			}
			
			@Override
			public EntryInterface createEntry(String entryName, String publicType, 
					OMRID omrRepositoryId, ContentInterface content, OMIRepositoryInterface omiRepository) 
					throws RepositoryException, RemoteException 
			{
				try {
					// Creates the metadata object with this type's transform role and usage
					// version, then reuses the other createEntry to wrap it.
					MetadataInterface mi = omrRepositoryId.createSmartObject(entryName, omiRepository, publicType, transformRole, currentUsageVersion);
					return createEntry(mi, omrRepositoryId, content);
				} catch (ServiceException e) {
					// Only ServiceException is converted, into a RepositoryException with the same
					// message; RemoteException and runtime exceptions pass through unchanged.
					throw new RepositoryException(e, e.getMessage());
				}
			}
		};
	}

}
