/*
 * Transformation-backed document for the BIReportTemplate type, matching the gallery and storage
 * classes except for its key and entry class. Its type key drives the framework's type name and
 * versions, and templates, like storage, get no localizable properties. Entry creation and lookup
 * both go through a new OMRBIReportTemplateEntry carrying the directory's repository id.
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
 * SmartBIReportTemplate represents a Transformation corresponding to special App/BI/BIReportTemplate Report.
 */
public class SmartBIReportTemplate extends SmartReport2GFramework implements SmartBIReportTemplateInterface{

	private static final long serialVersionUID = 1L;
    protected static final ReportUtil.TYPE_KEY type_key = ReportUtil.TYPE_KEY.BIREPORTTEMPLATE;

    public SmartBIReportTemplate() throws RemoteException{
    }
    
    public SmartBIReportTemplate(Transformation transformation) throws RemoteException{
		super(transformation);
    }
    
    public SmartBIReportTemplate(TransformationImpl transformationImpl) throws RemoteException{
		super(transformationImpl);
    }

    public SmartBIReportTemplate(TransformationImpl_Stub transformationImplStub) throws RemoteException{
		super(transformationImplStub);
    }
    
    
    /**
     * Makes getType return BIReportTemplate and selects the template rows in ReportUtil.
     */
    @Override
    public ReportUtil.TYPE_KEY getTypeKey(){
        return type_key;
    }
    
    @Override
    public Class<?> getServiceObjectClass() {
        return OMRBIReportTemplateEntry.class;
    }
    
	/**
	 * Returns the directory's new entry, or null if the directory has no repository id or anything
	 * throws; exceptions are printed, not rethrown.
	 */
	public EntryInterface createEntry(DirectoryInterface dir, String entryName) {
        
		OMRBIReportTemplateEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRBIReportTemplateEntry(omrid);
				_entry = dir.createEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

	
	/**
	 * Lookup counterpart of createEntry with the same null cases, so callers must check the
	 * result.
	 */
	public EntryInterface getEntry(DirectoryInterface dir, String entryName) {
        
		OMRBIReportTemplateEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRBIReportTemplateEntry(omrid);
				_entry = dir.getEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

}
