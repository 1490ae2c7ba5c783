package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.geomap.GeoDataItem;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.history.Versions;
import com.ralnoro.bireport.models.rom.constants.xml.RomXMLConstants;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.xml.XML;

import java.util.List;

/**
 * Converter allows to transform, or "upgrade," an old-version SASReport to match the latest requirements.
 * Starting SASReport is assumed to be loaded by the caller,
 * and whatever requires change will be updated in the object.
 */
public class Converter
    {

    /**
     * Determine if the passed in report object needs to be converted/upgraded to match the newest schema.
     * @return true if the report needs to be upgraded
     */
    public static boolean needToConvert(SASReport report)
        {
        if (report==null) return false;
        XmlSchemaVersion versionOnRead = report.getVersionOnRead();
        // A report with no version on read counts as 0, so it is reported as needing conversion.
        return before84 (versionOnRead);
        }

    /**
     * Check if the report contains a geo-data item.
     * @param report The report that contains any geo data items.
     * @return If the report contains at least one geo data item (dataItem, calculatedItem, etc.)
     */
    private static boolean containsGeoDataItem(SASReport report)
        {
        List<ReportElement>  GeoDataItemElements = StructureUtils.getReportElementsByClass(report, GeoDataItem.class, true);
        if ( GeoDataItemElements.size() > 0 )
            return true;
        return false;
        }
    
    /**
     * Determine if the report being read was created by a release older than 6.1.
     * @return boolean if report was created by a pre 6.1 release. 
     */
    private static boolean before61( XmlSchemaVersion xmlSchemaVersion)
        {
        // Each beforeNN threshold is the lowest schema triple of that release, compared through
        // versionAsInt.
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion(3,0,0,null));
        }

    private static boolean before62( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,1,0,null));
        }

    private static boolean before63( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,1,1,null));
        }

    private static boolean before64( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,2,0,null));
        }

    private static boolean before71( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,2,1,null));
        }

    private static boolean before72( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,2,3,null));
        }

    private static boolean before73( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,2,4,null));
        }

    private static boolean before74( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 3,2,6,null));
        }

    public static boolean before75( XmlSchemaVersion xmlSchemaVersion)
        {
        // Unlike the other checks, this one is an equality test: it is true for every version
        // except 3.4.1 and 3.4.2, including newer ones.
        int versionToCheck = versionAsInt(xmlSchemaVersion );
        int v75Interim = versionAsInt(new XmlSchemaVersion( 3,4,1,null));
        int v75 = versionAsInt(new XmlSchemaVersion( 3,4,2,null));
        
        return versionToCheck != v75Interim && versionToCheck != v75;
        }

    private static boolean before81( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 4,0,1,null));
        }

    public static boolean before82( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 4,0,3,null));
        }

    public static boolean before83( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 4,1,1,null));
        }

    public static boolean before84( XmlSchemaVersion xmlSchemaVersion)
        {
        return versionAsInt(xmlSchemaVersion ) < versionAsInt(new XmlSchemaVersion( 4,1,3,null));
        }


    /**
     * Packs a version into one int, for example 4.1.3 gives 40000+100+3 = 40103. This assumes
     * major and minor stay below 100. Null counts as 0, which is older than every threshold.
     */
    private static int versionAsInt(XmlSchemaVersion xmlSchemaVersion)
        {
        if ( xmlSchemaVersion == null )
            return 0;
        
        return 10000 * xmlSchemaVersion.getEpoch() +
               100 * xmlSchemaVersion.getMajor() +
               xmlSchemaVersion.getMinor();
        }
    
    
    
    /**
     * Mutates the incoming report object, applying all necessary transformations to bring it up to the
     * default version, as well as changing the version stamp on the report.
     * 
     * @param oldReport object to upgrade
     * 
     * @throws ConversionException if the transforming part of this fails.
     */
    public void convertIfNecessary(SASReport oldReport) throws ConversionException
    {
        convertIfNecessary(oldReport, ApplicationReleaseVersion.defaultVersion);     
    }
    
    /**
     * Mutates the incoming report object, applying all necessary transformations to bring it up to the 
     * desired state, and changing the version stamp on the report.  This will call all the needed
     * sub-transformations to bring version up to the desired one.
     * 
     * @param report object to upgrade
     * @param requestedVersion For example, from version 3.2.* to 7.1 it will include all the transformations
     * 7.1 includes: Transformations from 6.1 to 6.2, 6.2 to 6.3, 6.3 to 6.4, 6.4 to 7.1.
     * @throws ConversionException if the report is null or the transforming part of this fails
     */
    public void convertIfNecessary(
            final SASReport report, 
            ApplicationReleaseVersion requestedVersion
            ) throws ConversionException
    {
        if ( report==null )
            {
            throw new ConversionException("Cannot convert null report.");
            }

        try
            {
            String unknownStartVersion = "?.?.?";
            String startVersion = unknownStartVersion; 
            
            XmlSchemaVersion versionOnRead = report.getVersionOnRead();
            if ( versionOnRead != null )
                {
                // Builds the triple without the nonce, so it can be compared with finalVersion.
                startVersion = (""+versionOnRead.getEpoch() + "." + versionOnRead.getMajor()+ "." + versionOnRead.getMinor());
                }

            //The above code can return version on read to be null when this call is too early in report deserialization
            //or if there truly is no version specified. In the latter case, look in the last version in the history
            
            if (startVersion.equals(unknownStartVersion) )
                {
                History reportHistory= report.getHistory();
                if (reportHistory!= null)
                	{
                	Versions reportVersions = reportHistory.getVersions();
                	if (reportVersions!= null)
                		{
                		List<Version> versionList =reportVersions.getVersionList();
                		if (!versionList.isEmpty())
                			{
                			// Assumes the last history entry is the newest and its key is a
                			// parseable version triple.
                			startVersion= versionList.get(versionList.size() -1).getVersionKey();
    	        	        
                			//set the version on read to the last version in the history,
                			// it is needed in case a transformation entry is created.
    	        	        versionOnRead=new XmlSchemaVersion(startVersion);   
                			}
                		}
                	}
                }
            
            if (startVersion.equals(unknownStartVersion) )
                {
                String createdVersion = report.getCreatedVersion();
                // Takes only the first five characters, so a created version like "3.2.10" is cut
                // to "3.2.1".
                if ( createdVersion != null && createdVersion.length()>=5)
                    {
                    startVersion = createdVersion.substring(0,5);
                    versionOnRead=new XmlSchemaVersion(startVersion);
                    }
                }

            String finalVersion = XML.versionToSchema(requestedVersion).toStringNoNonce();
            
            // Runs before the no-op check, so a newer report still throws even when nothing would
            // be converted.
            prohibitDowngrade(startVersion, finalVersion);
            
            // A 3.4.1 report going to 4.1.3 is treated as already current and is left unchanged.
            boolean needToConvert =  !(   finalVersion.equals(startVersion) 
            							|| (startVersion.equals("3.4.1")&& finalVersion.equals("4.1.3"))
            							);

            if (!needToConvert) return;
            
            // The conversion entry is recorded in history before any transform runs, so it stays
            // even if a transform then fails.
            VersionHistoryUtils.findOrCreateConversion(report, startVersion, finalVersion);	

            if ( ReportElement.isOkayLogging())
              ReportLogger.getLogger().debug("Converting report from version "+startVersion+" to version "+finalVersion);

            // Each step tests the original versionOnRead, not the current state, so every step
            // from the start version up to the requested version runs in order. The order of these
            // blocks must stay ascending.
            if ( before62(versionOnRead) )
                {
                Transform61to62.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V62 )
                return;

            if ( before63(versionOnRead) )
                {
                Transform62to63.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V63 )
                return;

            if ( before64(versionOnRead) )
                {
                Transform63to64.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V64 )
                return;

            if ( before71(versionOnRead) )
                {
                Transform64to71.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V71 )
                return;

            if ( before72(versionOnRead) )
                {
                Transform71to72.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V72 )
                return;

            if ( before73(versionOnRead) )
                {
                Transform72to73.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V73 )
                return;

            if ( before74(versionOnRead) )
                {
                Transform73to74.transform(report,startVersion,finalVersion);    
                }

            if ( requestedVersion == ApplicationReleaseVersion.V74 )
                return;

            // Below 4.0.1 the combined transform brings the report to 8.1; the later steps follow.
            if ( before81(versionOnRead) )
                {
                Transform73to81.transform(report,startVersion,finalVersion);    
                }

            // if the requested version is 8.1, no other transformation occurs after this

            if ( requestedVersion == ApplicationReleaseVersion.V81 )
                return;

            // if coming from before 8.2, upgrade to 8.2

            if ( before82(versionOnRead) )
                {
                Transform81to82.transform(report,startVersion,finalVersion);
                }

            if ( requestedVersion == ApplicationReleaseVersion.V82 )
                {
                Transform82to82.transform(report, startVersion, finalVersion);
                return; // if target version is 8.2, no other transformation happens.
                }

            // if coming from before 8.3, upgrade to 8.3

            if ( before83(versionOnRead) )
                {
                // Transform82to82 runs first here, just as in the 8.2 target branch, before the
                // 8.3 step.
                Transform82to82.transform(report,startVersion,finalVersion);
                Transform82to83.transform(report,startVersion,finalVersion);
                }

            if ( requestedVersion == ApplicationReleaseVersion.V83 )
                return; // if target version is 8.3, the 7.5 transformation does not happen.

            // unless the report was read as a 7.5 schema (3.4.1 or 3.4.2), apply the 8.3 to 7.5 transformation

            if ( before75(versionOnRead) )
                {
                // Runs for every target past 8.3 unless the report was read as 3.4.1 or 3.4.2.
                Transform83to75.transform(report);                
                }
            
            }
        catch( Exception ex)
            {
            // Any failure, including runtime errors from a transform, is wrapped. The report may
            // already be partly changed.
            throw new ConversionException(Utils.getMessage("bireport.models.version.converter.failure.txt"), ex);
            }
        
    }

    /**
     * Prohibits the attempt to convert from a newer schema to an older one.
     * The check is skipped when {@link RomXMLConstants#is75()} is true.
     *
     * @param incomingVersion eg 2.0.1
     * @param requestedVersion eg 2.0.0
     * @throws ConversionException if the report is newer than requested version, eg 2.0.1 > 2.0.0
     */
    private static void prohibitDowngrade (String incomingVersion, String requestedVersion) throws ConversionException
        {
        // While is75() is true, any downgrade is allowed.
        if( RomXMLConstants.is75() )
            return;
        
        if ( Utils.isEmpty(incomingVersion))
            return;
            
        // Skip versions that do not start with a digit
        if ( !Character.isDigit(incomingVersion.charAt(0)) )
            return;
        
        // Plain string comparison, correct only when all parts are single digits; "3.10.0" sorts
        // before "3.9.0".
        int ret = incomingVersion.compareTo(requestedVersion);
        if (ret > 0)
            throw new ConversionException("Attempt to downgrade from version "+incomingVersion+" to version "+requestedVersion);
    }
    
    }
