/*
 * Reads and writes the root report element, converting between a SASReport (or RomSASReport) model
 * and XML attributes plus a fixed sequence of child elements. The two saveElement methods write
 * the report's own attributes first, then each child in turn through its parser class, and always
 * write the report state last after clearing its xmlns and createdVersion. loadElement reverses
 * the SASReport path: it stores the parse environment on this instance, pushes the document's
 * schema version into that environment, and then loads the children in the same order the save
 * writes them. The next unique-name index moves between the model, the environment's unique-name
 * factory and UniqueNameUtils, so names generated later continue after those already in the
 * report.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Properties;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.actions.Actions;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.conditions.Conditions;
import com.ralnoro.bireport.models.data.grouping.Groupings;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.ModelDataSources;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappings;
import com.ralnoro.bireport.models.data.result.Results;
import com.ralnoro.bireport.models.data.sorting.CustomSorts;
import com.ralnoro.bireport.models.data.style.DataStyleGroups;
import com.ralnoro.bireport.models.export.ExportProperties;
import com.ralnoro.bireport.models.files.ReportParts;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.templates.TextTemplates;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.actions.XMLActions;
import com.ralnoro.bireport.models.xml.composite.XMLCompositeVisuals;
import com.ralnoro.bireport.models.xml.conditions.XMLConditions;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGroupings;
import com.ralnoro.bireport.models.xml.data.live.XMLDataDefinitions;
import com.ralnoro.bireport.models.xml.data.live.XMLDataSources;
import com.ralnoro.bireport.models.xml.data.live.XMLModelDataSources;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLDataSourceMappings;
import com.ralnoro.bireport.models.xml.data.result.XMLResults;
import com.ralnoro.bireport.models.xml.data.sorting.XMLCustomSorts;
import com.ralnoro.bireport.models.xml.data.style.XMLDataStyleGroups;
import com.ralnoro.bireport.models.xml.export.XMLExportProperties;
import com.ralnoro.bireport.models.xml.files.XMLReportParts;
import com.ralnoro.bireport.models.xml.history.XMLHistory;
import com.ralnoro.bireport.models.xml.history.state.XMLSASReportState;
import com.ralnoro.bireport.models.xml.interaction.XMLInteractions;
import com.ralnoro.bireport.models.xml.localization.XMLLocalization;
import com.ralnoro.bireport.models.xml.media.XMLMediaSchemes;
import com.ralnoro.bireport.models.xml.media.XMLMediaTargets;
import com.ralnoro.bireport.models.xml.prompts.XMLPromptDefinitions;
import com.ralnoro.bireport.models.xml.templates.XMLTextTemplates;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Represents a parser for a reportModel.
 */
public class XMLSASReport extends XMLReportElement
{
	/**
	 * Constant for tag of XML element 
	 */
	public static final String ElementName 					= "SASReport";
	
	/**
	 * Constant for attribute of XML element 
	 */
	public static final String ATTR_NEXT_UNIQUE_NAME_INDEX	= "nextUniqueNameIndex";
	/** Constant for attribute of XML element */
	public static final String ATTR_DATE_MODIFIED 			= "dateModified";
	/** Constant for attribute of XML element */
	public static final String ATTR_DATE_CREATED 			= "dateCreated";
	/** Constant for attribute of XML element */
	public static final String ATTR_CREATED_APPLICATION_NAME = "createdApplication";
	/** Constant for attribute of XML element */
	public static final String ATTR_CREATED_VERSION 		= "createdVersion";
	/** Constant for attribute of XML element */
	public static final String ATTR_MODIFIED_APPLICATION_NAME = "lastModifiedApplication";
	/** Constant for attribute of XML element */
	public static final String ATTR_LABEL					= "label";
	/** Constant for attribute of XML element */
	public static final String ATTR_CREATED_LOCALE			= "createdLocale";

	/** Line separator used in log output */
	public static final String NEW_LINE 					= System.getProperty("line.separator");

	/**
	 * Constant for attribute of XML element 
	 */
	private static final String ATTR_refresh				= "refresh";
	/** Constant for attribute of XML element */
	private static final String ATTR_refreshRate			= "refreshRate";

	/** Parse environment */	
	private XMLParseEnvironment _environment				= null;
	
	/**
	 * Construct an XMLSASReport object.
	 */
	public XMLSASReport()
	{
	}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Save <i>element</i> as a sub-element if it is not null and, when it is a list, not empty.
	 * @param element the element to save
	 * @param parserClass the sub-element's parser class
	 * @param environment the environment holding session-related data
	 */
	public void saveNonEmptySubElement(ReportElement element, Class parserClass, XMLParseEnvironment environment) throws IOException
	{
		// A null element writes nothing at all, so callers can pass optional parts of the report
		// without checking them first.
		if (element != null)
		{
			// Elements that are not lists are written whatever their content; only list-like
			// elements are tested for emptiness.
			if (!(element instanceof ReportElementListInterface))
			{
				saveSubElement(element, parserClass, environment);
			}
			else
			{
				ReportElementListInterface reList = (ReportElementListInterface) element;
	            // A list of size zero is skipped, so an empty collection produces no tag rather
	            // than an empty one.
	            if (reList.size() > 0)
	            {
	            	saveSubElement(element, parserClass, environment);
	           	}
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	
	////////////////////////////////////////////////////////////////////////////
	/**
     * Save the data and sub elements for the SASReport object.
     * @param report  is the object to save
     * @param environment the environment holding session-related data
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
    {
        // Any element that is not a SASReport writes nothing and returns false; the attribute
        // writing below runs only for a real report.
        if (report instanceof SASReport)
        {
            SASReport sasReport = (SASReport) report;
            // The base class writes its attributes before the report-specific ones, so the
            // report's attributes follow them in the output.
            super.saveElement(sasReport, environment);

            // save the SASReport fields
            saveXmlns(sasReport);
            saveIndentedAttribute(ATTR_LABEL, sasReport.getLabel(), null);
            saveIndentedAttribute(ATTR_refresh, sasReport.getRefresh());
            saveIntegerAttribute(ATTR_refreshRate, sasReport.getRefreshRateAsInteger());
            // A missing createdLocale is filled in from the report's current locale, using the
            // name LocalizeUtils.localeToLocaleName gives. This changes the model itself, so later
            // saves keep this first locale even if the report's locale changes.
            if (sasReport.getCreatedLocale() == null) {
            	Locale createdLocale = sasReport.getLocale();
            	if (createdLocale != null) {
            		String localeName = LocalizeUtils.localeToLocaleName(createdLocale);
            		sasReport.setCreatedLocale(localeName);
            	}
            }
            saveIndentedAttribute(ATTR_CREATED_LOCALE, sasReport.getCreatedLocale(), null);
            // Each environment suppression flag removes its attribute from the output entirely
            // rather than writing an empty value.
            if (!environment.isSuppressVersionAttr()) {
            	saveIndentedAttribute(ATTR_CREATED_VERSION, sasReport.getCreatedVersion(), null);
            }
            // A missing created or modified date is replaced by the current time only for this
            // output and is not stored back in the model. A report without dates therefore gets a
            // fresh timestamp each time it is saved, and both dates are formatted in GMT through
            // XMLDateUtil.
            if (!environment.isSuppressDates()) {
            	Date createdDate = sasReport.getDateCreated();
            	String dateString = "";
            	if (createdDate == null) {
            		createdDate = new Date();
            	}
            	dateString = XMLDateUtil.makeGMToutput(createdDate);
            	saveIndentedAttribute(ATTR_DATE_CREATED, dateString);
	            Date modDate = sasReport.getDateModified();
	            if (modDate == null) {
	            	modDate = new Date();
	            }
	            dateString = XMLDateUtil.makeGMToutput(modDate);
	            saveIndentedAttribute(ATTR_DATE_MODIFIED, dateString);
            }
            saveIndentedAttribute(ATTR_CREATED_APPLICATION_NAME, sasReport.getCreatedApplicationName());
            if (!environment.isSuppressModifyingAppl()) {
            	saveIndentedAttribute(ATTR_MODIFIED_APPLICATION_NAME, sasReport.getLastModifiedApplicationName());
            }
            // The stored index is replaced by the one UniqueNameUtils finds in the report whenever
            // that value is greater than 2, even if it is smaller. For example, stored 10 and
            // searched 5 writes 5, while stored 10 and searched 2 writes 10. A final index of 0 or
            // less leaves the attribute out.
            if (!environment.isSuppressNextIndex()) {
	            long index = ((SASReport) report).getNextUniqueNameIndex();
	            long searchedIndex = UniqueNameUtils.getNextUniqueNameIndex((SASReport) report);
	            if(searchedIndex > 2) {
	                index = searchedIndex;
	            }
	            if (index > 0) {
	                saveIndentedAttribute(ATTR_NEXT_UNIQUE_NAME_INDEX, Long.toString(index));
	            }
            }
            
            // save the sub-elements of this object
            saveNonEmptySubElement(sasReport.getResults(), XMLResults.class, environment);
            // Children are written in a fixed order, and loadElement reads them in that same
            // order.
            saveNonEmptySubElement(sasReport.getDataDefinitions(), XMLDataDefinitions.class, environment);
            saveNonEmptySubElement(sasReport.getDataSources(), XMLDataSources.class, environment);
            saveNonEmptySubElement(sasReport.getVisualElements(), XMLVisualElements.class, environment);
            saveNonEmptySubElement(sasReport.getCompositeVisuals(), XMLCompositeVisuals.class, environment);
            saveNonEmptySubElement(sasReport.getPromptDefinitions(), XMLPromptDefinitions.class, environment);
            saveNonEmptySubElement(sasReport.getView(), XMLView.class, environment);
            saveNonEmptySubElement(sasReport.getActions(), XMLActions.class, environment);
            saveNonEmptySubElement(sasReport.getInteractions(), XMLInteractions.class, environment);
            // Conditions is tested through its two inner lists instead of saveNonEmptySubElement.
            // It is written when either the condition list or the range list has entries.
            Conditions conditions = sasReport.getConditions();
            if (conditions != null && (conditions.getConditionList().size() > 0 || conditions.getRangeList().size() > 0)) {
                saveSubElement(conditions, XMLConditions.class, environment);
            }
            // DataStyleGroups, TextTemplates and Localization go straight to saveSubElement, so no
            // null or emptiness check is made here for them.
            saveSubElement(sasReport.getDataStyleGroups(), XMLDataStyleGroups.class, environment);
            saveNonEmptySubElement(sasReport.getMediaSchemes(), XMLMediaSchemes.class, environment);
            saveNonEmptySubElement(sasReport.getMediaTargets(), XMLMediaTargets.class, environment);
            saveNonEmptySubElement(sasReport.getProperties(), XMLProperties.class, environment);
            saveNonEmptySubElement(sasReport.getReportParts(), XMLReportParts.class, environment);
            saveNonEmptySubElement(sasReport.getGroupings(), XMLGroupings.class, environment);
            saveNonEmptySubElement(sasReport.getCustomSorts(), XMLCustomSorts.class, environment);
            saveNonEmptySubElement(sasReport.getDataSourceMappings(), XMLDataSourceMappings.class, environment);
            saveNonEmptySubElement(sasReport.getExportProperties(), XMLExportProperties.class, environment);
            saveNonEmptySubElement(sasReport.getModelDataSources(), XMLModelDataSources.class, environment);
            saveSubElement(sasReport.getTextTemplates(), XMLTextTemplates.class, environment);
            Localization localization = sasReport.getLocalization();
            // The localization object is fetched first, and updateLocalization adds a rebuilt
            // locale to that same object. The element written next therefore holds the report's
            // current strings.
            updateLocalization(sasReport);
            saveSubElement(localization, XMLLocalization.class, environment);
            // When history is suppressed, the History element is left out even if it has entries.
            if (!environment.isSuppressHistory()) {	// allow for suppression of history tag
            	saveNonEmptySubElement(sasReport.getHistory(), XMLHistory.class, environment);
            }

            // the state is saved last, with its xmlns and createdVersion cleared
			clearReportStateXmlnsAndCreatedVersion(sasReport.getSASReportState());
            // The state object in the model is cleared in place, so the report keeps the null
            // xmlns and createdVersion after the save returns.
            saveNonEmptySubElement(sasReport.getSASReportState(), XMLSASReportState.class, environment);
			
            // Returning true tells the caller this parser handled the element.
            return true;
        }
        return false;
    }
    
    /**
     * Refreshes the translation entry for the localization's current locale from the report's
     * present strings. It does nothing if there is no localization or no current locale. The
     * locale name is first normalized with assureUnderscore, and a new entry is built only when
     * the localization already knows that locale. Newlines are not expanded and xxref markers are
     * not retained in the gathered strings.
     */
    public static void updateLocalization(SASReport report) {
    	Localization localization = report.getLocalization();
    	if (localization == null) {
    		return;
    	}
		String currentLocale = localization.getCurrentLocale();
		if (currentLocale == null) {
			return;
		}
		String localeToFind = LocalizeUtils.assureUnderscore(currentLocale);
		if (localization.findLocale(localeToFind) != null) {
			boolean expandNewlines = false;
			boolean retainXxref = false;
			List<String> strings = LocalizeUtils.getTranslationStrings(report, localeToFind, expandNewlines, retainXxref);
			// The new locale is built with a null first argument from the normalized name and the
			// gathered strings, then added to the existing localization.
			com.ralnoro.bireport.models.localization.Locale newLocale = LocalizeUtils.createLocale(null, localeToFind, strings);
			localization.add(newLocale);
		}
    }

    /**
     * Save the data and sub elements for the ROM SASReport object.
     * @param report  is the object to save
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
     */
    public boolean saveElement(RomReportElement report) throws IOException
    {

        // The ROM path differs from the SASReport path in several ways. It takes no environment,
        // so nothing can be suppressed. It uses plain saveAttribute, writes no date attributes and
        // never fills in a created locale. A non-RomSASReport writes nothing and returns false.
        if (report instanceof RomSASReport)
        {
            RomSASReport sasReport = (RomSASReport) report;
            super.saveElement(sasReport);

            // save the SASReport fields
            saveXmlns(sasReport);
			saveAttribute(ATTR_CREATED_APPLICATION_NAME, sasReport.getCreatedApplicationName());
			saveAttribute(ATTR_MODIFIED_APPLICATION_NAME, sasReport.getLastModifiedApplicationName());
			saveAttribute(ATTR_LABEL, sasReport.getLabel(), null);
			saveAttribute(ATTR_CREATED_VERSION, sasReport.getCreatedVersion(), null);
			saveAttribute(ATTR_CREATED_LOCALE, sasReport.getCreatedLocale(), null);
			saveAttribute(ATTR_refresh, sasReport.getRefresh(), null);
			saveIntegerAttribute(ATTR_refreshRate, sasReport.getRefreshRateAsInteger());
            // Only the model's stored index is used here, with no search of the report; it is
            // written when greater than 0.
            long index = ((RomSASReport) report).getNextUniqueNameIndex();
            if (index > 0) {
                saveAttribute(ATTR_NEXT_UNIQUE_NAME_INDEX, index);
            }
            
            // save the sub-elements of this object
            saveRomSubElement("Results", sasReport.getResults(), XMLResults.class);
            // Some children are saved with an explicit tag name and others with only the parser
            // class. Unlike the SASReport path, no emptiness test is made here, including for
            // Conditions.
            saveRomSubElement("DataDefinitions", sasReport.getDataDefinitions(), XMLDataDefinitions.class);
            saveRomSubElement("DataSources", sasReport.getDataSources(), XMLDataSources.class);
            saveRomSubElement("VisualElements", sasReport.getVisualElements(), XMLVisualElements.class);
            saveRomSubElement("CompositeVisuals", sasReport.getCompositeVisuals(), XMLCompositeVisuals.class);
            saveRomSubElement("PromptDefinitions", sasReport.getPromptDefinitions(), XMLPromptDefinitions.class);
            saveRomSubElement("View", sasReport.getView(), XMLView.class);
            saveRomSubElement("Actions", sasReport.getActions(), XMLActions.class);
            saveRomSubElement("Interactions", sasReport.getInteractions(), XMLInteractions.class);
            saveRomSubElement("Conditions", sasReport.getConditions(), XMLConditions.class);
            // DataStyleGroups uses the two-argument saveSubElement rather than saveRomSubElement
            // like its neighbours.
            saveSubElement(sasReport.getDataStyleGroups(), XMLDataStyleGroups.class);
            
            saveRomSubElement(sasReport.getMediaSchemes(), XMLMediaSchemes.class);
            saveRomSubElement(sasReport.getMediaTargets(), XMLMediaTargets.class);
            saveRomSubElement("Properties", sasReport.getProperties(), XMLProperties.class);
            saveRomSubElement(sasReport.getReportParts(), XMLReportParts.class);
            saveRomSubElement(sasReport.getGroupings(), XMLGroupings.class);
            saveRomSubElement(sasReport.getCustomSorts(), XMLCustomSorts.class);
            saveRomSubElement(sasReport.getDataSourceMappings(), XMLDataSourceMappings.class);
            saveRomSubElement(sasReport.getExportProperties(), XMLExportProperties.class);
            saveRomSubElement("ModelDataSources", sasReport.getModelDataSources(), XMLModelDataSources.class);
            saveRomSubElement(sasReport.getTextTemplates(), XMLTextTemplates.class);
            // Localization is written as stored, without updateLocalization, and History is always
            // passed on.
            saveRomSubElement(sasReport.getLocalization(), XMLLocalization.class);
            saveRomSubElement(sasReport.getHistory(), XMLHistory.class);

            // the state is saved last, with its xmlns and createdVersion cleared
			clearReportStateXmlnsAndCreatedVersion(sasReport.getSASReportState());
            // As in the SASReport path, the state is cleared in place and written last.
            saveRomSubElement(sasReport.getSASReportState(), XMLSASReportState.class);
            
            return true;
        }
        return false;
    }
    
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * Loads the data value of a SASReport object with the data at the
     * current parse location if it has the expected tag name.
	 * @param parent the containing report element.
     * @param environment the environment holding session-related data
     * @return A SASReport object, if one is loaded.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
        // The environment is kept on this instance and its locale adopted before any attribute is
        // read, so getLocale below returns the environment's locale.
        setEnvironment(environment);
        setLocale(environment.getLocale());
        SASReport sasReport = new SASReport();
        // The label is read before the base class load but applied after it. Any label set by
        // super.loadElement is therefore replaced by this attribute's value.
        String label = loadAttribute(ATTR_LABEL, null);
        // The xmlns attribute becomes both the version read and the report's xmlns. It is also
        // passed to the environment as its initial version before any child is parsed.
        XmlSchemaVersion loadVersion = new XmlSchemaVersion(loadAttribute("xmlns", null));
        sasReport.setVersionOnRead(loadVersion);
        sasReport.setXmlns(loadVersion);
        setEnvironmentVersion(loadVersion,environment);
        Locale locale = getLocale();
        sasReport.setLocale(locale);
        
        sasReport.setParent(parent);
        // The refresh value is parsed with the environment's lenient mode, so how strictly it is
        // checked depends on the caller's setting.
        sasReport.setRefresh(loadAttribute(ATTR_refresh), environment.getLenientMode());
        sasReport.setRefreshRate(loadIntegerAttribute(ATTR_refreshRate));
        super.loadElement(sasReport, parent, environment);
        sasReport.setLabel(label);
        sasReport.setCreatedApplicationName(loadAttribute(ATTR_CREATED_APPLICATION_NAME, null));
        sasReport.setLastModifiedApplicationName(loadAttribute(ATTR_MODIFIED_APPLICATION_NAME, null));
        sasReport.setCreatedVersion(loadAttribute(ATTR_CREATED_VERSION, null));
        sasReport.setCreatedLocale(loadAttribute(ATTR_CREATED_LOCALE, null));
        Date javaDate = null;
        // Both dates go through the same path: trim with XMLDateUtil, then parse as a UTC
        // timestamp with no zone suffix. Created defaults to an empty string and modified to null,
        // and the length test treats both defaults as absent. The ParsePosition form of parse
        // returns null instead of throwing, so an unparseable date leaves the model's date null.
        String dateValue = loadAttribute(ATTR_DATE_CREATED, "");
        if (dateValue != null && dateValue.length() > 0)
        {
        	dateValue = XMLDateUtil.trimGMTinput(dateValue);
			ParsePosition pos = new ParsePosition(0);
			SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			javaDate = newFormat.parse(dateValue, pos);
        }
        sasReport.setDateCreated(javaDate);
        // Resetting here keeps a missing or failed modified date from inheriting the created date
        // just parsed.
        javaDate = null;
        dateValue = loadAttribute(ATTR_DATE_MODIFIED, null);
        if (dateValue != null && dateValue.length() > 0) {
        	dateValue = XMLDateUtil.trimGMTinput(dateValue);
			ParsePosition pos = new ParsePosition(0);
			SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			javaDate = newFormat.parse(dateValue, pos);
        }
        sasReport.setDateModified(javaDate);
        
        ReportLogger logger = environment.getLogger();
        // Debug output is built only when logging is globally allowed and the environment supplies
        // a logger. The date shown is the trimmed modified string, or null when absent.
        if (ReportElement.isOkayLogging() && logger != null) {
	        StringBuilder sb = new StringBuilder();
	        sb.append(NEW_LINE).append("===================");
	        sb.append(NEW_LINE).append("Loading report with");
	        sb.append(NEW_LINE).append("         namespace: ").append(loadVersion.toString());
	        sb.append(NEW_LINE).append("             label: ").append(label);
	        sb.append(NEW_LINE).append("     date modified: ").append(dateValue);
	        sb.append(NEW_LINE).append("===================");
	        logger.debug(sb.toString());
        }
        
        // A positive index from the attribute seeds both the model and the environment's
        // unique-name factory before children load. Names generated while loading children then
        // continue from it; an absent attribute yields 0 and seeds nothing.
        long index = loadAttribute(ATTR_NEXT_UNIQUE_NAME_INDEX, 0);
        if (index > 0) {
            sasReport.setNextUniqueNameIndex(index);
            environment.getUniqueNameFactory().initNext(index);
        }
        
        // load the sub-elements and set them into the report
        Results results = (Results) loadSubElement("Results", XMLResults.class, sasReport, environment);
        if (results != null)
        {
            sasReport.setResults(results);
        }
        DataDefinitions dataDefinitions = (DataDefinitions) loadSubElement("DataDefinitions", XMLDataDefinitions.class, sasReport, environment);
        if (dataDefinitions != null)
        {
             sasReport.setDataDefinitions(dataDefinitions);
        }
        DataSources dataSources = (DataSources) loadSubElement("DataSources", XMLDataSources.class, sasReport, environment);
        if (dataSources != null)
        {
             sasReport.setDataSources(dataSources);
        }
        VisualElements visualElements = (VisualElements) loadSubElement("VisualElements", XMLVisualElements.class, sasReport, environment);
        if (visualElements != null)
        {
             sasReport.setVisualElements(visualElements);
        }
        CompositeVisuals compositeVisuals = (CompositeVisuals) loadSubElement("CompositeVisuals", XMLCompositeVisuals.class, sasReport, environment);
        if (compositeVisuals != null)
        {
             sasReport.setCompositeVisuals(compositeVisuals);
        }
        // The PromptDefinitions tag comes from XMLParse.getTag for the parser class rather than a
        // literal string.
        PromptDefinitions promptDefinitions = (PromptDefinitions) loadSubElement(XMLParse.getTag(XMLPromptDefinitions.class), XMLPromptDefinitions.class, sasReport, environment);
        if (promptDefinitions != null)
        {
             sasReport.setPromptDefinitions(promptDefinitions);
        }
        View view = (View) loadSubElement("View", XMLView.class, sasReport, environment);
        if (view != null)
        {
             sasReport.setView(view);
        }
        Actions actions = (Actions) loadSubElement("Actions", XMLActions.class, sasReport, environment);
        if (actions != null)
        {
             sasReport.setActions(actions);
        }
        Interactions interactions = (Interactions) loadSubElement("Interactions", XMLInteractions.class, sasReport, environment);
        if (interactions != null)
        {
			sasReport.setInteractions(interactions);
        }
        Conditions conditions = (Conditions) loadSubElement("Conditions", XMLConditions.class, sasReport, environment);
        if (conditions != null)
        {
             sasReport.setConditions(conditions);
        }
		// DataStyleGroups is set even when the load returns null, unlike most children, which keep
		// the report's default when absent.
		sasReport.setDataStyleGroups((DataStyleGroups) loadSubElement(XMLDataStyleGroups.class, sasReport, environment));
        MediaSchemes mediaSchemes = (MediaSchemes) loadSubElement("MediaSchemes", XMLMediaSchemes.class, sasReport, environment);
        if (mediaSchemes != null)
        {
             sasReport.setMediaSchemes(mediaSchemes);
        }
        MediaTargets mediaTargets = (MediaTargets) loadSubElement("MediaTargets", XMLMediaTargets.class, sasReport, environment);
        if (mediaTargets != null)
        {
             sasReport.setMediaTargets(mediaTargets);
        }
        Properties properties = (Properties) loadSubElement("Properties", XMLProperties.class, sasReport, environment);
        if (properties != null)
        {
        	sasReport.setProperties(properties);
        }
        // From here most children use the overload that takes only the parser class, without a tag
        // name.
        ReportParts reportParts = (ReportParts) loadSubElement(XMLReportParts.class, sasReport, environment);
        if (reportParts != null)
        {
        	sasReport.setReportParts(reportParts);
        }
        Groupings groupings = (Groupings) loadSubElement(XMLGroupings.class, sasReport, environment);
        if (groupings != null)
        {
        	sasReport.setGroupings(groupings);
        }
        CustomSorts customSorts = (CustomSorts) loadSubElement(XMLCustomSorts.class, sasReport, environment);
        if (customSorts != null)
        {
        	sasReport.setCustomSorts(customSorts);
        }
        DataSourceMappings mappings = (DataSourceMappings) loadSubElement(XMLDataSourceMappings.class, sasReport, environment);
        if (mappings != null)
        {
        	sasReport.setDataSourceMappings(mappings);
        }
        ExportProperties exportProps = (ExportProperties) loadSubElement(XMLExportProperties.class, sasReport, environment);
        if (exportProps != null)
        {
        	sasReport.setExportProperties(exportProps);
        }
        // When no positive index came from the attribute, one is computed with UniqueNameUtils
        // from the elements loaded so far. Children loaded after this point do not take part in
        // that search. A positive result seeds both the model and the factory.
        if (sasReport.getNextUniqueNameIndex() == 0) {
            long newIndex = UniqueNameUtils.getNextUniqueNameIndex(sasReport);
            if (newIndex > 0) {
                sasReport.setNextUniqueNameIndex(newIndex);
                environment.getUniqueNameFactory().initNext(newIndex);
            }
        }
        // ModelDataSources and TextTemplates are also set unconditionally, so a missing element
        // stores null.
        sasReport.setModelDataSources((ModelDataSources) loadSubElement(XMLModelDataSources.class, sasReport, environment));
		sasReport.setTextTemplates((TextTemplates) loadSubElement(XMLTextTemplates.class, sasReport, environment));
        Localization localization = (Localization) loadSubElement(XMLLocalization.class, sasReport, environment);
        if (localization != null)
        {
        	sasReport.setLocalization(localization);
        }
        History history = (History) loadSubElement(XMLHistory.class, sasReport, environment);
        if (history != null)
        {	
        	sasReport.setHistory(history);
		}

        // the state is loaded last
        SASReportState reportState = (SASReportState) loadSubElement(XMLSASReportState.class, sasReport, environment);
        if (reportState != null)
        {
			// clear xmlns and createdVersion from the state element
			clearReportStateXmlnsAndCreatedVersion(reportState);

			// Because the state is cleared both on save and on load, an attached state never
			// carries its own xmlns or createdVersion.
			sasReport.setSASReportState(reportState);
        }

		// A report is returned even when no child elements were found; the children that were
		// absent keep their defaults or null.
		return sasReport;
	}
    ////////////////////////////////////////////////////////////////////////////
    
    public XMLParseEnvironment getEnvironment() {
		// Returns null until loadElement or setEnvironment stores an environment; the save paths
		// use their parameter instead of this field.
		return _environment;
	}

	public void setEnvironment(XMLParseEnvironment environment) {
		this._environment = environment;
	}

    /**
     * The namespace is a fixed prefix followed by the schema version's string form. When the
     * report has no version, XML.DEFAULT_NAMESPACE_URI is written instead.
     */
    private void saveXmlns(SASReport report) throws IOException {
    	XmlSchemaVersion reportSchema = report.getXmlns();
        if (reportSchema != null) {
			saveAttribute("xmlns", "http://www.ralnoro.com/sasreportmodel/bird-" + reportSchema.toString());
        } else {
        	saveAttribute("xmlns", XML.DEFAULT_NAMESPACE_URI);
        }
    }

    /**
     * Same namespace rule as for SASReport, applied to the ROM model's version.
     */
    private void saveXmlns(RomSASReport romReport) throws IOException {
        XmlSchemaVersion romReportSchema = romReport.getXmlns();
        if (romReportSchema != null) {
        	saveAttribute("xmlns", "http://www.ralnoro.com/sasreportmodel/bird-"+romReportSchema.toString());
        } else {
        	saveAttribute("xmlns", XML.DEFAULT_NAMESPACE_URI);
        }
    }
    
    /**
     * XML.schemaToVersion maps the schema read from xmlns to the version the environment uses for
     * the rest of the parse.
     */
    private void setEnvironmentVersion(XmlSchemaVersion schema, XMLParseEnvironment environment) {
    	environment.setInitialVersion(XML.schemaToVersion(schema));
    }

	/**
	 * A null state is ignored; otherwise the state object is changed in place, not copied.
	 */
	private void clearReportStateXmlnsAndCreatedVersion(SASReportState reportState)
	{
		if (reportState == null)
			return;

		reportState.setXmlns(null);
		reportState.setCreatedVersion(null);
	}

	/**
	 * ROM counterpart of the method above, with the same null handling and in-place change.
	 */
	private void clearReportStateXmlnsAndCreatedVersion(RomSASReportState romReportState)
	{
		if (romReportState == null)
			return;

		romReportState.setXmlns(null);
		romReportState.setCreatedVersion(null);
	}
}
