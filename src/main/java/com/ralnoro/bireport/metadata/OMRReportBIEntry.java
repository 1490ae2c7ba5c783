/*
 * Repository entry for Report.BI objects. Its static fields resolve the public type,
 * transformation role and encoded usage version once, from SmartReportBI's type key through
 * ReportUtil, and the two constructors that start a new entry pass those values to the base entry.
 * SmartReportBI builds one from a directory's repository id and passes it to the directory when
 * creating or fetching an entry.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.OMRGeneralEntry;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.RepositoryException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

@edu.umd.cs.findbugs.annotations.SuppressWarnings
public class OMRReportBIEntry extends OMRGeneralEntry implements ReportBIInterface {



	private static final long serialVersionUID = 1L;
    
    private static ReportUtil.TYPE_KEY type_key = SmartReportBI.type_key;
    private static String _publicType = ReportUtil.getPublicType(type_key);
    private static String _transformRole = ReportUtil.getTransformRole(type_key);
    /**
     * REPORTBI has no usage version of its own in ReportUtil, so this is the DEFAULT 1.0 version
     * in encoded form.
     */
    private static double _currentUsageVersion = ReportUtil.getCurrentUsageVersion(type_key).encode();
    
    private String _importFN = null;

    public OMRReportBIEntry(OMRID omrRepositoryId) throws RemoteException {
        super(omrRepositoryId, _publicType, _transformRole, _currentUsageVersion);
    }

    public OMRReportBIEntry(MetadataInterface entryObject, OMRID omrRepositoryId,ContentInterface content)
            throws RepositoryException,RemoteException {
        super(entryObject,omrRepositoryId,content);
    }
	
    public OMRReportBIEntry (OMRID omrRepositoryId,String importFileName) throws RemoteException{
        super(omrRepositoryId, _publicType, _transformRole, _currentUsageVersion);
        _importFN = importFileName;
    }

    
    public String getImportFileName(){
        return _importFN;
    }
   
    /**
     * Compares case-insensitively with the public type, and a null type gives false.
     */
    public boolean isValidType(String type){
        return ReportUtil.getPublicType(type_key).equalsIgnoreCase(type);
    }
    
    public boolean isValidEntry(){
        return true;
    }
}
