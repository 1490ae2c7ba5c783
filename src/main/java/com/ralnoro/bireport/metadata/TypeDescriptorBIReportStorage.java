/*
 * Describes a non-platform repository type that takes no added content, so isAddContentSupported
 * returns false and no file filter is offered. Its entry creator wraps existing metadata in an
 * OMRBIReportStorageEntry. It can also first create the smart object by name through the OMRID,
 * using the transform role and usage version that ReportUtil gives for the storage type key.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.ContentInterface;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.OMRID;
import com.ralnoro.report.repository.ReportEntryCreatorInterface;
import com.ralnoro.report.repository.ReportTypeDescriptor;
import com.ralnoro.report.repository.RepositoryException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

public class TypeDescriptorBIReportStorage extends ReportTypeDescriptor {

    private static final long serialVersionUID = 1L;
    private static String transformRole = ReportUtil.getTransformRole(SmartBIReportStorage.type_key);
    /**
     * Resolved once at class load and passed as a double to createSmartObject.
     */
    private static double currentUsageVersion = ReportUtil.getCurrentUsageVersion(SmartBIReportStorage.type_key).encode();


	public boolean isPlatformType()
	{
		return false;
	}
	/**
	 * Content is not able to be added to this type, so no file filter
	 * for content is provided.
	 * 
	 * @return false
	 * 
	 */
	public boolean isAddContentSupported() {
		return false;
	}
	
	public FileFilter getAddContentFileFilter(java.util.Locale locale)
	{
		// Returning null matches isAddContentSupported returning false.
		return null;
	}
	
	@Override
	public ReportEntryCreatorInterface getEntryCreator()
			throws RepositoryException {
		
		return new ReportEntryCreatorInterface() {
			
			@Override
			public EntryInterface createEntry(MetadataInterface entryObject,
					OMRID omrRepositoryId, ContentInterface content)
					throws RepositoryException, RemoteException {
				return new OMRBIReportStorageEntry(entryObject, omrRepositoryId, content);
			}
			
			@Override
			public EntryInterface createEntry(String entryName, String publicType, 
					OMRID omrRepositoryId, ContentInterface content, OMIRepositoryInterface omiRepository) 
					throws RepositoryException, RemoteException 
			{
				try {
					// The new metadata object goes through the metadata-based createEntry, so both
					// paths produce the same entry type.
					MetadataInterface mi = omrRepositoryId.createSmartObject(entryName, omiRepository, publicType, transformRole, currentUsageVersion);
					return createEntry(mi, omrRepositoryId, content);
				} catch (ServiceException e) {
					// A ServiceException is rethrown as a RepositoryException that keeps its
					// message.
					throw new RepositoryException(e, e.getMessage());
				}
			}
		};
	}
}
