/*
 * Shared base for the Report.BI document classes. Each subclass overrides getTypeKey, and the type
 * name, usage versions and localizable properties are looked up from that key through ReportUtil.
 * It also reads and writes named string properties on the underlying object, matching names
 * case-insensitively. Writes are serialized on the repository's user context or, if there is none,
 * on a class-wide lock.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.bicommon.shared.repository.SASReportUtils;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizerWorksheet;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.metadata.remote.impl.TransformationImpl_Stub;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.GeneralEntryInterface;
import com.ralnoro.report.repository.OMRReportEntry;
import com.ralnoro.report.repository.RepositoryException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.metadata.PropertyInterface;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;
import com.ralnoro.util.UsageVersion;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class supports the general framework which facilitates communication between OMR Document Objects and the repository.
 *
 */ 
 
public abstract class SmartReport2GFramework extends OMRReportEntry implements GeneralEntryInterface {

	private static final long serialVersionUID = 1L;
    /**
     * Fallback lock shared by all instances when no repository user context is available.
     */
    private static Object classSyncObj=new Object();

	/**
     * Mandatory No-arg Constructor used to instantiate this object.
     */
    public SmartReport2GFramework() throws RemoteException{
		super();
    }

    /* Mandatory constructor */
    public SmartReport2GFramework(Transformation transformation) throws RemoteException{
        super(transformation);
    }
 
     /* Mandatory constructor */
    public SmartReport2GFramework(TransformationImpl transformationImpl) throws RemoteException{
        super(transformationImpl);
    }
 

     /* Mandatory constructor */
    public SmartReport2GFramework(TransformationImpl_Stub transformationImplStub) throws RemoteException{
        super(transformationImplStub);
    }
   
     
    //!This is needed in order to distinghish between different types of documents
    protected ReportUtil.TYPE_KEY getTypeKey(){
		// With null, getType gives the empty string and the versions fall back to DEFAULT.
		return null;
	}
	
    public String getType() throws RemoteException{
        return ReportUtil.getTransformRole(getTypeKey());
    }
    

    /**
     * The oldest and current versions are the same value, 1.0 for every key, because ReportUtil
     * maps versions only for DEFAULT.
     */
    public UsageVersion getOldestVersion()
    {
        return ReportUtil.getCurrentUsageVersion(getTypeKey());
    }

    public UsageVersion getCurrentVersion()
    {
        return ReportUtil.getCurrentUsageVersion(getTypeKey());
    }


    
    public void setProperty(String propName, String propVal) 
            throws RepositoryException, RemoteException, ServiceException {

        List props = null;
        String pname = null;
        
        Object  objToLock=null;       
        RepositoryInterface repository = null;


        repository = getRepository();
        // Instances sharing a user context lock the same object, so concurrent writes cannot both
        // miss a property and add it twice; instances with different contexts do not block each
        // other.
        if ((repository!=null)&&(repository.getUserContext()!=null))
        {
            objToLock=repository.getUserContext();
        }
        else
            objToLock = classSyncObj;

        
        synchronized(objToLock)
        {
            props=getObjectProperties();
            if (props != null && props.size() > 0) {
                for (Iterator it = props.iterator(); it.hasNext();) {
                    PropertyInterface prop = (PropertyInterface) it.next();
                    pname = prop.getName();
                    // Matching ignores case, so setting title updates an existing Title; propName
                    // must not be null when any property exists, or equalsIgnoreCase throws.
                    if (pname != null && propName.equalsIgnoreCase(pname)) {
                        prop.setValue(propVal);
                        return;
                    }
                }
            }
            // Reached only when no property matched; the name is passed as both the first and
            // second arguments, with type String.
            addObjectProperty(propName, propName, propVal, "String");
        }
    }


    /**
     * Returns the value of the first case-insensitive match, or null when none matches; unlike
     * setProperty, it takes no lock.
     */
    public String getProperty(String propName) 
            throws RepositoryException, RemoteException, ServiceException {

        List props = null;
        props=getObjectProperties();
        if (props != null && props.size() > 0) {
            for (Iterator it = props.iterator(); it.hasNext();) {
                PropertyInterface prop = (PropertyInterface) it.next();
                String pname = prop.getName();
                if (pname != null && propName.equalsIgnoreCase(pname)) {
                    return(prop.getValue());
                }
            }
        }
        return(null);
    }

    /* localization for storage */
    public PropertyList getLocalizableProperties() 
    {
		PropertyList list = new PropertyList();
        // Only reports and galleries are localized; other types get the empty list.
        ReportUtil.TYPE_KEY tkey = getTypeKey();


        if ((tkey==ReportUtil.TYPE_KEY.REPORTBI)||
            (tkey==ReportUtil.TYPE_KEY.BIREPORTGALLERY))
        {
            try{
                // The system property wins; if it is unset or empty, the JVM default locale
                // string, such as en_US, is used.
                String defaultLocale = (String)System.getProperty("locprop.default.locale");
                if (defaultLocale==null||defaultLocale.length()==0)
                    defaultLocale = java.util.Locale.getDefault().toString();
                EntryInterface reportEI = (EntryInterface)newServiceObject();
                SASReport report = SASReportUtils.getSasReport(reportEI);
                List<String> locprops = LocalizerWorksheet.retrieveWorksheet(report, createLocale(defaultLocale));
                list.addProperty("Name",this.getName());
                list.addProperty("Description",this.getDescription());
                for (String locprop:locprops){
                    // Each line is split at the first " = "; for title = Sales the key is title
                    // and the value is Sales, while lines without the separator or with an empty
                    // key are skipped.
                    int pos = locprop.indexOf(" = ");
                    if (pos>0){
                        list.addProperty(locprop.substring(0,pos),locprop.substring(pos+3));
                    }
                }
            }
            catch(Exception e){
                // Any failure is rethrown wrapped, so no partial list is returned.
                throw new UnexpectedLocalizationException(e);
            }

	    }
		return list;
	}
	
    /**
     * Takes the first two characters as the language, and takes the country from position 2 onward
     * for four characters or from positions 3 to 5 for longer names. For example, en_US and enUS
     * both give en and US, en gives an empty country, and anything shorter than two characters
     * gives null.
     */
    private Locale createLocale(String localeName) {
        if(localeName== null || localeName.length() < 2 ) {
            return null;
        }
        String language = null;
        String country = null;
        
        language = localeName.substring(0,2);
        if(localeName.length() == 4) {
            country = localeName.substring(2);
        } else if(localeName.length() > 4) {
            country = localeName.substring(3,5);
        }
        if(country==null) {
            country = "";
        }
        return new Locale(language, country);
    }
    


}
