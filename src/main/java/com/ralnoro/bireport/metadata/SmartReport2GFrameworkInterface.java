/*
 * Contract shared by the Report.BI document interfaces: report-entry behavior, plus naming the
 * entry class and building service objects through an entry instantiator.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.EntryInstantiatorInterface;
import com.ralnoro.report.repository.ReportEntryInterface;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface SmartReport2GFrameworkInterface extends ReportEntryInterface{


    public Class<?> getServiceObjectClass()
		throws RemoteException;
		
		
	public Object newServiceObject(EntryInstantiatorInterface entryInstantiator)
        throws ServiceException, RemoteException;

}
