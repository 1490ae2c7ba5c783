/*
 * Repository entry for the type keyed by SmartBIReportStorage.type_key; its public type, transform
 * role and usage version are all derived from that key. These values are resolved once at class
 * load and passed to the base class whenever a new entry is created, with or without an import
 * file name. The metadata constructor instead wraps an existing object and its content.
 * isValidType matches a type name against the public type, ignoring case.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.OMRGeneralEntry;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.RepositoryException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

@edu.umd.cs.findbugs.annotations.SuppressWarnings
public class OMRBIReportStorageEntry extends OMRGeneralEntry implements ReportBIInterface 
{
    private static final long serialVersionUID = 1L;

    private static ReportUtil.TYPE_KEY type_key = SmartBIReportStorage.type_key;
    /**
     * Static fields initialize in textual order, so type_key must stay above the fields derived
     * from it.
     */
    private static String publicType        = ReportUtil.getPublicType(type_key);
    private static String transformRole     = ReportUtil.getTransformRole(type_key);
    private static double currentUsageVersion = ReportUtil.getCurrentUsageVersion(type_key).encode();

    private String _importFN = null;

    public OMRBIReportStorageEntry(OMRID omrRepositoryId) 
        throws RemoteException
    {
        super(omrRepositoryId, publicType, transformRole, currentUsageVersion);
    }

    public OMRBIReportStorageEntry(MetadataInterface entryObject, OMRID omrRepositoryId, ContentInterface content) 
        throws RepositoryException, RemoteException
    {
        super(entryObject, omrRepositoryId, content);
    }

    public OMRBIReportStorageEntry(OMRID omrRepositoryId, String importFileName) 
        throws RemoteException
    {
        super(omrRepositoryId, publicType, transformRole, currentUsageVersion);
        // Only this constructor records an import file name; the other constructors leave
        // getImportFileName returning null.
        _importFN = importFileName;
    }

    @Override
    public String getImportFileName() 
    {
        return _importFN;
    }

    public boolean isValidType(String type) 
    {
        return ReportUtil.getPublicType(type_key).equalsIgnoreCase(type);
    }

    @Override
    public boolean isValidEntry() 
    {
        return true;
    }

}
