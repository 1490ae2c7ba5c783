/*
 * Describes a non-platform repository type for BI reports, with public type, transform role and
 * usage version read once from ReportUtil using the report type key. File filters for added
 * content are built per locale, labelled through a class-wide localizer loaded lazily, and cached
 * per instance under token. Entries created from metadata are wrapped in an OMRReportBIEntry. If
 * that metadata has no GUID, an ExternalIdentity carrying a new GUID is attached to it. A failure
 * there is logged and the entry is still returned. Creation by name first builds the smart object
 * through the OMRID and then follows the same path.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.bicommon.shared.repository.ReportReposHelper;
import com.ralnoro.bireport.metadata.i18n.RBUtil;
import com.ralnoro.metadata.remote.ExternalIdentity;
import com.ralnoro.metadata.remote.Root;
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

import org.apache.log4j.Logger;

public class TypeDescriptorReportBI extends ReportTypeDescriptor {
    private static final long serialVersionUID = 1L;
    /**
     * Receives errors from GUID assignment, which are logged rather than thrown.
     */
    private static final Logger log = Logger.getLogger(TypeDescriptorReportBI.class);
    private static String publicType = ReportUtil.getPublicType(SmartReportBI.type_key);
    private static String transformRole = ReportUtil.getTransformRole(SmartReportBI.type_key);
    /**
     * Stored as the encoded double passed to createSmartObject.
     */
    private static double currentUsageVersion = ReportUtil.getCurrentUsageVersion(SmartReportBI.type_key).encode();
    private static PublicTypeInfoInterface localizer = null;
    /**
     * Becomes true on the first load attempt, whether or not it succeeds, so loading runs at most
     * once per class.
     */
    private static boolean localizerInit = false;

    /**
     * One filter per locale; a null locale is cached under the default locale.
     */
    private Map<Locale, FileFilter> fileFiltersMap = new HashMap<Locale, FileFilter>();
    private Object token = new Object();

    public boolean isPlatformType() {
        return false;
    }

    /**
     * This method returns a file filter that is used by the user interface to display and filter content files for addition to a repository
     * that will be of this type. It may be null if content is not able to be added to this type.
     * 
     * @param locale
     *            java.util.Locale for this operation
     * @return javax.swing.filechooser.FileFilter for content.
     */
    @SuppressWarnings("unchecked")
    @edu.umd.cs.findbugs.annotations.SuppressWarnings
    public FileFilter getAddContentFileFilter(Locale locale) {
        // A null locale is replaced by Locale.getDefault() so that it shares that cache entry.
        Locale _locale = (locale == null ? Locale.getDefault() : locale);
        if (fileFiltersMap.containsKey(_locale))
            return fileFiltersMap.get(_locale);

        String label = null;
        // The check is repeated under the lock so that two threads cannot both load the localizer.
        if (localizer == null && !localizerInit) {
            synchronized (token) {
                if (localizer == null && !localizerInit) {
                    localizerInit = true;
                    try {
                        // If loading throws, the exception is dropped and every label falls back
                        // to the public type.
                        localizer = (PublicTypeInfoInterface) Factory.getInstance().newInstance("com.ralnoro.bireport.logical.ReportLocalizer");
                    } catch (Exception ex) {
                    }
                }
            }
        }

        if (localizer != null) {
            label = localizer.getLabel(publicType, _locale);
            // A "?" label is discarded so that the public type is used instead.
            if ("?".equals(label)) {
                label = null;
            }
        }

        if (label == null) {
            label = publicType;
        }

        // Combines the label with a single "*" pattern through the inherited generateDescription.
        final String _description = generateDescription(label, new String[] { "*" });

        ReportFileFilter filter = new ReportFileFilter() {

            @Override
            public boolean accept(File f) {
                // Both branches return true, so the filter accepts everything.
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
        // Keeps whichever filter reached the cache first; this call returns its own filter either
        // way.
        synchronized (token) {
            if (!fileFiltersMap.containsKey(_locale)) {
                fileFiltersMap.put(_locale, filter);
            }
        }

        return filter;

    }

    @Override
    public ReportEntryCreatorInterface getEntryCreator() throws RepositoryException {

        return new ReportEntryCreatorInterface() {

            @Override
            public EntryInterface createEntry(MetadataInterface entryObject, OMRID omrRepositoryId, ContentInterface content)
                    throws RepositoryException, RemoteException {
                // The entry is built before any GUID work, so it is returned even if that work
                // fails.
                EntryInterface entry = new OMRReportBIEntry(entryObject, omrRepositoryId, content);
                try {
                    // Only metadata without a GUID gets a new identity; metadata that already has
                    // one is left unchanged.
                    if (entryObject.getGUID()==null) {
                        String guid = ReportReposHelper.generateGUID();
                        // Relies on the entry's repository being an OMIRepositoryInterface and its
                        // entity a Root; a failed cast lands in the catch below.
                        OMIRepositoryInterface omirepos = (OMIRepositoryInterface) entryObject.getRepository();
                        Root root = (Root) entryObject.getRepositoryEntity();
                        // The new ExternalIdentity has context "GUID", holds the generated
                        // identifier and is owned by the entry's root object.
                        ExternalIdentity exid = (ExternalIdentity) omirepos.createMetadata("guid", "ExternalIdentity");
                        exid.setContext("GUID");
                        exid.setIdentifier(guid);
                        exid.setOwningObject(root);
                    }
                } catch (Exception e ) {
                    // Looks up the entry's name only for the log message.
                    String entryName=null;
                    try {
                        entryName=entryObject.getName();
                    } catch (Exception e1) {
                        // If the name itself cannot be read, the log uses "Report.BI" as the name
                        // instead.
                        entryName="Report.BI";
                    }
                    // The failure is logged and not rethrown, so callers receive an entry that may
                    // lack a GUID.
                    log.error(RBUtil.formatResourceString("RTD.Error.FailGUID.fmt.txt", entryName, e.getMessage()));
                }
                // Returned whether or not the GUID step succeeded.
                return entry;
            }

            @Override
            public EntryInterface createEntry(String entryName, String publicType, OMRID omrRepositoryId, ContentInterface content,
                    OMIRepositoryInterface omiRepository) throws RepositoryException, RemoteException {
                try {
                    // Creates the metadata with this type's transform role and usage version, then
                    // goes through the GUID-assigning createEntry above.
                    MetadataInterface mi = omrRepositoryId.createSmartObject(entryName, omiRepository, publicType, transformRole,
                            currentUsageVersion);
                    return createEntry(mi, omrRepositoryId, content);
                } catch (ServiceException e) {
                    // A ServiceException from createSmartObject becomes a RepositoryException with
                    // the same message.
                    throw new RepositoryException(e, e.getMessage());
                }
            }

        };
    }

}
