/*
 * Transformation-backed document for the BIReportStorage type. The shared framework reads its type
 * key to get the type name and versions, and its entry methods build an OMRBIReportStorageEntry
 * from the directory's repository id and pass it to the directory. Storage is not among the types
 * that get localizable properties, so that list stays empty.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.metadata.remote.impl.TransformationImpl_Stub;
import com.ralnoro.report.repository.DirectoryInterface;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.OMRReportDirectory;

import java.rmi.RemoteException;

/**
 * SmartBIReportStorage represents a Transformation corresponding to special App/BI/BIReportStorage Report.
 */
public class SmartBIReportStorage extends SmartReport2GFramework implements SmartBIReportStorageInterface{

	private static final long serialVersionUID = 1L;
    protected static final ReportUtil.TYPE_KEY type_key = ReportUtil.TYPE_KEY.BIREPORTSTORAGE;

    public SmartBIReportStorage() throws RemoteException{
    }
    
    public SmartBIReportStorage(Transformation transformation) throws RemoteException{
		super(transformation);
    }
    
    public SmartBIReportStorage(TransformationImpl transformationImpl) throws RemoteException{
		super(transformationImpl);
    }

    public SmartBIReportStorage(TransformationImpl_Stub transformationImplStub) throws RemoteException{
		super(transformationImplStub);
    }
    
    
    /**
     * Overridden so the framework's getType yields BIReportStorage; a static field alone would not
     * be seen by the base class.
     */
    @Override
    public ReportUtil.TYPE_KEY getTypeKey(){
        return type_key;
    }
    
    @Override
    public Class<?> getServiceObjectClass() {
        return OMRBIReportStorageEntry.class;
    }
    
	/**
	 * Any failure is printed and turned into a null result, including a ClassCastException from a
	 * directory whose metadata is not an OMRReportDirectory; a missing repository id also gives
	 * null.
	 */
	public EntryInterface createEntry(DirectoryInterface dir, String entryName) {
        
		OMRBIReportStorageEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRBIReportStorageEntry(omrid);
				_entry = dir.createEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

	
	/**
	 * Looks up rather than creates, with the same null results as createEntry.
	 */
	public EntryInterface getEntry(DirectoryInterface dir, String entryName) {
        
		OMRBIReportStorageEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRBIReportStorageEntry(omrid);
				_entry = dir.getEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

}
