package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomProperties;
import com.ralnoro.bireport.models.rom.RomView;
import com.ralnoro.bireport.models.rom.RomVisualElements;
import com.ralnoro.bireport.models.rom.actions.RomActions;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals;
import com.ralnoro.bireport.models.rom.conditions.RomConditions;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupings;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSources;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts;
import com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups;
import com.ralnoro.bireport.models.rom.export.RomExportProperties;
import com.ralnoro.bireport.models.rom.files.RomReportParts;
import com.ralnoro.bireport.models.rom.history.RomHistory;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;

import java.util.Date;

/**
 * The top-level report element, holding the report's metadata and all of
 * its parts.
 *
 */
public interface RomSASReportInterface extends RomReportElementInterface {

    /**
     * The refresh attribute of the report.
     */
    public String getRefresh();

    /**
     * Set the refresh attribute.
     */
    public void setRefresh(String refresh);

    /**
     * The refresh rate as an object, so an absent rate can be told apart from a set one.
     */
    public Integer getRefreshRateAsInteger();

    /**
     * The refresh rate as a primitive; it cannot show that the rate is absent.
     */
    public int getRefreshRate();

    /**
     * Set the refresh rate from an object; a null value leaves no rate.
     */
    public void setRefreshRate(Integer refreshRate);

    /**
     * Set the refresh rate from a primitive value.
     */
    public void setRefreshRate(int refreshRate);

    /**
     * A label that describes the report.
     */
    public String getLabel();

    /**
     * Set Label
     *
     * @param label
     */
    public void setLabel(String label);

    /**
     * Usage
     *
     * @return the usage value
     */
    public int getUsage();

    /**
     * Set the usage value.
     */
    public void setUsage(int usage);

    /**
     * Whether the report has been modified.
     */
    public boolean isModified();

    /**
     * Set the modified flag.
     */
    public void setModified(boolean isModified);

    /**
     * The report's collection of properties.
     */
    public RomProperties getProperties();

    /**
     * Set the report properties.
     */
    public void setProperties(RomProperties properties);

    /**
     * The name of the application in which the report was created.
     *
     */
    public String getCreatedApplicationName();

    /**Set the created application name property.
     *
     */
    public void setCreatedApplicationName(String appName);

    /**
     * The name of the application in which the report was last modified.
     *
     */
    public String getLastModifiedApplicationName();

    /**
     * Sets the last modified application name property.
     * @see #getLastModifiedApplicationName
     *
     */
    public void setLastModifiedApplicationName(String appName);

    /**
     * Returns the last modification date.
     *
     */
    public Date getDateModified();

    /**
     * Sets the last modification date.
     * @see #getDateModified
     *
     */
    public void setDateModified(Date dateModified);

    /**
     * Returns the date that the Report was created.
     *
     */
    public Date getDateCreated();

    /**
     * Sets the date created property.
     *
     * @see #getDateCreated
     *
     */
    public void setDateCreated(Date dateCreated);

    /**
     * Sets the creation locale.
     *
     */
    public void setCreatedLocale(String locale);

    /**
     * Returns the creation locale.
     *
     * @return the locale
     */
    public String getCreatedLocale();

    /**
     * @see #setNextUniqueNameIndex(long)
     * @return the next unique name index.
     */
    public long getNextUniqueNameIndex();

    /**
     * Sets the index used to generate the next unique name.
     *
     */
    public void setNextUniqueNameIndex(long nextUniqueIndex);

    /**
     * The version of this report.
     *
     */
    public String getVersion();

    /**
     * Set the version.
     *
     * @param version To which this SAS BI Report must comply
     * @see #getVersion()
     */
    public void setVersion(String version);

    /**
     * The version of the report when it was created.
     *
     */
    public String getCreatedVersion();

    /**
     * @param version Set the created version of this SAS BI Report.
     */
    public void setCreatedVersion(String version);

    /** Get the prompts part. */
    public RomPromptDefinitions getPromptDefinitions();

    /** Set the prompts part. */
    public void setPromptDefinitions(RomPromptDefinitions promptDefinitions);

    /** Get the results. */
    public RomResults getResults();

    /** Set the results. */
    public void setResults(RomResults results);

    /** Set the data definitions. */
    public void setDataDefinitions(RomDataDefinitions dataDefinitions);

    /**
     * Sets the data sources.
     */
    public void setDataSources(RomDataSources dataSources);

    /**
     * Gets the data sources.
     */
    public RomDataSources getDataSources();

    /**
     * Gets the {@link #setDataDefinitions(RomDataDefinitions) data definitions}.
     */
    public RomDataDefinitions getDataDefinitions();

    /** Set the visual elements of the report. */
    public void setVisualElements(RomVisualElements visualElements);

    /**
     * Gets the list of visual elements that comprise this report.
     */
    public RomVisualElements getVisualElements();

    /** Set Composite Visuals. */
    public void setCompositeVisuals(RomCompositeVisuals compositeVisuals);

    /**
     * Gets Composite Visuals.
     */
    public RomCompositeVisuals getCompositeVisuals();

    /** Set the view. */
    public void setView(RomView view);

    /**
     * Gets the view.
     */
    public RomView getView();

    /** Set the actions. */
    public void setActions(RomActions actions);

    /**
     * Gets the actions that are associated with this report.
     */
    public RomActions getActions();

    /** Set the interactions.*/
    public void setInteractions(RomInteractions interactions);

    /**
     * Gets the interactions of this report.
     */
    public RomInteractions getInteractions();

    /** Set the conditions. */
    public void setConditions(RomConditions conditions);

    /**
     * Gets the report's conditions.
     */
    public RomConditions getConditions();

    /** Set the data style groups. */
    public void setDataStyleGroups(RomDataStyleGroups dataStyles);

    /**
     * Gets the data style groups of this report.
     */
    public RomDataStyleGroups getDataStyleGroups();

    /**
     * Sets the media schemes.
     */
    public void setMediaSchemes(RomMediaSchemes mediaSchemes);

    /** Gets the media schemes that are used by this report. */
    public RomMediaSchemes getMediaSchemes();

    /** Gets the media targets of this report. */
    public RomMediaTargets getMediaTargets();

    /** Sets the media targets. */
    public void setMediaTargets(RomMediaTargets mediaTargets);

    /**
     * Provides access to report parts.
     *
     */
    public RomReportParts getReportParts();

    /**
     * Set the report parts store.
     *
     * @see #getReportParts
     */
    public void setReportParts(RomReportParts reportParts);

    /** Set the data definition groupings. */
    public void setGroupings(RomGroupings groupings);

    /**
     * Gets the data definition groupings.
     */
    public RomGroupings getGroupings();

    /** Set the custom sorts. */
    public void setCustomSorts(RomCustomSorts customSorts);

    /**
     * Gets the custom sorts of this report.
     */
    public RomCustomSorts getCustomSorts();

    /**
     * Sets the data source mappings.
     *
     * @param dataSourceMappings
     */
    public void setDataSourceMappings(RomDataSourceMappings dataSourceMappings);

    /**
     * Gets the data source mappings.
     *
     * @return the data source mappings.
     */
    public RomDataSourceMappings getDataSourceMappings();

    /**
     * Sets the export properties.
     */
    public void setExportProperties(RomExportProperties exportProperties);

    /**
     * Gets the export properties.
     */
    public RomExportProperties getExportProperties();

    /**
     * Sets the model data sources.
     */
    public void setModelDataSources(RomModelDataSources modelDataSources);

    /**
     * Gets the model data sources.
     */
    public RomModelDataSources getModelDataSources();

    /** Set the Text Templates. */
    public void setTextTemplates(RomTextTemplates textTemplates);

    /**
     * Gets the text templates.
     */
    public RomTextTemplates getTextTemplates();

    /**
     * Gets the localization of this report.
     */
    public RomLocalization getLocalization();

    /** Set the localization of the report. */
    public void setLocalization(RomLocalization localization);

    /**
     * Gets the history.
     */
    public RomHistory getHistory();

    /**
     * Sets the history.
     */
    public void setHistory(RomHistory history);

    /**
     * Gets the state of this Report.
     */
    public RomSASReportState getSASReportState();

    /**
     * Sets the state of this Report.
     * @param reportState
     */
    public void setSASReportState(RomSASReportState reportState);

}
