/*
 * Describes a non-platform repository type for templates, with public type, transform role and
 * usage version read once from ReportUtil using the template type key. A file filter for added
 * content is built lazily per locale and cached in a map guarded by token. Its label comes from a
 * class-wide localizer, or from the public type when none is available. The entry creator either
 * wraps given metadata in an OMRBIReportTemplateEntry, or first creates that metadata by name
 * through the OMRID.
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

public class TypeDescriptorBIReportTemplate extends ReportTypeDescriptor {

    private static final long serialVersionUID = 1L;
    /**
     * Used as the filter's public type and as the label when the localizer gives none.
     */
    private static String publicType = ReportUtil.getPublicType(SmartBIReportTemplate.type_key);
    private static String transformRole = ReportUtil.getTransformRole(SmartBIReportTemplate.type_key);
    /**
     * Encoded once to the double that createSmartObject receives.
     */
    private static double currentUsageVersion = ReportUtil.getCurrentUsageVersion(SmartBIReportTemplate.type_key).encode();
    private static PublicTypeInfoInterface localizer = null;
    /**
     * Set even when loading fails, so later calls do not try to load the localizer again.
     */
    private static boolean localizerInit = false;

    /**
     * Caches filters by locale; each instance has its own map.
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
	 * @param locale java.util.Locale for this operation
	 * @return javax.swing.filechooser.FileFilter for content.  
	 */
    @SuppressWarnings("unchecked")
    @edu.umd.cs.findbugs.annotations.SuppressWarnings
	public FileFilter getAddContentFileFilter(Locale locale)
	{
		// A null locale maps to Locale.getDefault() before the cache lookup.
		Locale _locale = (locale == null ? Locale.getDefault() : locale);
        if (fileFiltersMap.containsKey(_locale))
            return fileFiltersMap.get(_locale);

        String label = null;
        // Checked again inside the lock, so only one thread attempts the load.
        if (localizer == null && !localizerInit) {
            synchronized (token) {
                if (localizer == null && !localizerInit) {
                    localizerInit = true;
                    try {
                        // Load failures are ignored; localizer then stays null and the label
                        // becomes the public type.
                        localizer = (PublicTypeInfoInterface) Factory.getInstance().newInstance("com.ralnoro.bireport.logical.ReportLocalizer");
                    } catch (Exception ex) {
                    }
                }
            }
        }

        if (localizer != null) {
            label = localizer.getLabel(publicType, _locale);
            // "?" from the localizer counts as a missing label.
            if ("?".equals(label)) {
                label = null;
            }
        }

        if (label == null) {
            label = publicType;
        }

        // The description is the inherited generateDescription applied to the label and a single
        // "*" pattern.
        final String _description = generateDescription(label, new String[] { "*" });

        ReportFileFilter filter = new ReportFileFilter() {

			@Override
			public boolean accept(File f) {
				// Directories and plain files alike return true, so no file is filtered out.
				if (f.isDirectory()) {
					return true;
				}
				return true;
			}

			@Override
			public String getDescription() {
				return description;
			}
			private String description = _description;

			@Override
			public String getPublicType() {
				return publicType;
			}
        };
        // The first filter cached for a locale wins; a concurrent call returns its own filter
        // without replacing the cached one.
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
				return new OMRBIReportTemplateEntry(entryObject, omrRepositoryId, content);
			}
			
			@Override
			public EntryInterface createEntry(String entryName, String publicType, 
					OMRID omrRepositoryId, ContentInterface content, OMIRepositoryInterface omiRepository) 
					throws RepositoryException, RemoteException 
			{
				try {
					// The metadata object is created with the template transform role and usage
					// version before it is wrapped.
					MetadataInterface mi = omrRepositoryId.createSmartObject(entryName, omiRepository, publicType, transformRole, currentUsageVersion);
					return createEntry(mi, omrRepositoryId, content);
				} catch (ServiceException e) {
					// Converts ServiceException to RepositoryException with the same message.
					throw new RepositoryException(e, e.getMessage());
				}
			}
		};
	}

}
