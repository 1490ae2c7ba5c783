/*
 * Transformation-backed document for the Report.BI type. It supplies the REPORTBI key to the
 * shared framework, and OMRReportBIEntry reads the same key for its own type and version.
 * Constructors that wrap an existing transformation also set its compatibility range, and entry
 * creation and lookup pass the directory an OMRReportBIEntry bound to its repository id. A private
 * helper can add a GUID external identity to a transformation that lacks one.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.bicommon.shared.repository.ReportReposHelper;
import com.ralnoro.metadata.remote.ExternalIdentity;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.metadata.remote.impl.TransformationImpl_Stub;
import com.ralnoro.report.repository.DirectoryInterface;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.OMRReportDirectory;

import java.rmi.RemoteException;
import java.util.List;

/**
 * SmartReportBI represents a Transformation corresponding to special App/BI/Report Report.
 */
public class SmartReportBI extends SmartReport2GFramework implements SmartReportBIInterface{

	private static final long serialVersionUID = 1L;
    /**
     * OMRReportBIEntry's static fields read this key, so changing it also changes that entry's
     * public type and transformation role.
     */
    protected static final ReportUtil.TYPE_KEY type_key = ReportUtil.TYPE_KEY.REPORTBI;

    /**
     * Unlike the other constructors, this one does not call setCompatibility.
     */
    public SmartReportBI() throws RemoteException{
    }
    
    public SmartReportBI(Transformation transformation) throws RemoteException{
		super(transformation);
		// Records the compatibility range from the inherited OLDEST_VERSION and CURRENT_VERSION
		// constants.
		setCompatibility(OLDEST_VERSION, CURRENT_VERSION);
    }
    
    public SmartReportBI(TransformationImpl transformationImpl) throws RemoteException{
		super(transformationImpl);
		setCompatibility(OLDEST_VERSION, CURRENT_VERSION);
    }

    public SmartReportBI(TransformationImpl_Stub transformationImplStub) throws RemoteException{
		super(transformationImplStub);
		setCompatibility(OLDEST_VERSION, CURRENT_VERSION);
    }
    
    /**
     * Ensures the transformation has a GUID external identity, creating one if it is missing.
     */
    private void verifyGUID(Transformation transformation){
    	try{
    		// Context matching is exact and case-sensitive, and a single identity with context
    		// GUID ends the check.
    		List<ExternalIdentity> exids = transformation.getExternalIdentities(true);
    		for(ExternalIdentity exid : exids){
    			if(exid.getContext().equals("GUID")){
    				return; //Success
    			}
    		}
    		//We did not find a GUID - so try constructing one.
    		
    		MdFactory factory = transformation.getObjectStore().getFactory();
    		MdObjectStore store = factory.createObjectStore();
    		Root metao = (Root)factory.createComplexMetadataObject(store, null, transformation.getName(), transformation.getCMetadataType(), transformation.getFQID(), transformation.getRepositoryID());
    		ExternalIdentity extid = (ExternalIdentity)factory.createComplexMetadataObject(store, null, "guid", "ExternalIdentity", transformation.getRepositoryID());
			extid.setContext("GUID");
			extid.setIdentifier(ReportReposHelper.generateGUID());
			extid.setOwningObject(metao);
			store.updatedMetadataAll();
            store.dispose();
    		exids = transformation.getExternalIdentities(true);
    	}
    	catch(MdException mdex){
    		mdex.printStackTrace();
    	}
    	catch(RemoteException rmex){
    		rmex.printStackTrace();
    	}

    }
    
    
    @Override
    public ReportUtil.TYPE_KEY getTypeKey(){
        return type_key;
    }
    
    @Override
    public Class<?> getServiceObjectClass() {
        return OMRReportBIEntry.class;
    }

    
	/**
	 * Returns null if the directory has no repository id or anything throws, including a cast
	 * failure for a directory that is not an OMRReportDirectory.
	 */
	public EntryInterface createEntry(DirectoryInterface dir, String entryName) {
        
		OMRReportBIEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRReportBIEntry(omrid);
				_entry = dir.createEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

	
	/**
	 * Lookup counterpart of createEntry, with the same null results.
	 */
	public EntryInterface getEntry(DirectoryInterface dir, String entryName) {
        
		OMRReportBIEntry ei;
		EntryInterface _entry = null;
		try {
			OMRID omrid = ((OMRReportDirectory)dir.getMetadataObject()).getOMRID();
			if(omrid != null){
				ei = new OMRReportBIEntry(omrid);
				_entry = dir.getEntry(entryName, ei);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return _entry;

	}

}
