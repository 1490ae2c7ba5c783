/*
 * Holds one report as a Jackson-mapped object tree and supplies the accessors that turn it into
 * JSON and back. Most child collections live in holder objects that Jackson ignores; each of these
 * is exposed instead through a list getter that returns null when the holder is absent and a list
 * setter that creates the holder on first use. A transient JsonOutputEnvironment decides whether
 * dates, history, the last-modifying application name and the created version are written, and
 * whether the environment itself is written. Dates are kept as copied Date values and cross the
 * JSON boundary as strings through XMLDateUtil. populate fills the report with a minimal view,
 * media and data skeleton.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.JsonOutputEnvironment;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.actions.RomActions;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals;
import com.ralnoro.bireport.models.rom.conditions.RomConditions;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupings;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSources;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts;
import com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups;
import com.ralnoro.bireport.models.rom.export.RomExport;
import com.ralnoro.bireport.models.rom.export.RomExportProperties;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.files.RomReportParts;
import com.ralnoro.bireport.models.rom.history.RomHistory;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomSASReportInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value = RomSASReport.class, name = "SASReport")}
)
@JsonPropertyOrder({ 
	"xmlns", 
	"label", 
	"dateCreated",
	"createdApplicationName",
	"dateModified",
	"lastModifiedApplicationName",
	"version",
	"createdVersion", 
	"createdLocale",
	"nextUniqueNameIndex",
	"refresh",
	"refreshRate",
	"results",
	"dataDefinitions",
	"dataSources",
	"visualElements",
	"compositeVisuals",
	"promptDefinitions",
	"view",
	"actions",
	"interactions",
	"conditions",
	"dataStyleGroups",
	"mediaDefinitionResource",
	"mediaSchemes",
	"mediaTargets",
	"properties",
	"reportParts",
	"groupings",
	"customSorts",
	"dataSourceMappings",
	"exportProperties",
	"modelDataSources",
	"textTemplates",
	"localization",
	"history",
	"sasReportState"
	})
public class RomSASReport extends RomTopLevel implements RomSASReportInterface, RomLabeledElementInterface {
	public static final long serialVersionUID = 1L;
	
	public static final String ElementName = "SASReport";

	// Shared by every suppression-aware getter below, which read its flags during JSON output; it
	// starts as a default environment so a freshly built report can be written without further
	// setup.
	@TypescriptIgnore
	private transient JsonOutputEnvironment jsonOutputEnvironment = new JsonOutputEnvironment();

	// Restores the non-transient fields first, then replaces the environment that default
	// deserialization leaves null; without this step any JSON output getter consulting the
	// suppress flags would throw a NullPointerException on a deserialized report.
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		jsonOutputEnvironment = new JsonOutputEnvironment();
	}

	// The environment passed here is kept by reference and used for every later JSON write; it
	// must not be null, because the suppression getters call its methods without checking.
	@TypescriptIgnore
	public void setJsonOutputEnvironment(final JsonOutputEnvironment env) {
		jsonOutputEnvironment = env;
	}

	@TypescriptIgnore
	@JsonIgnore
	public JsonOutputEnvironment getJsonOutputEnvironment() { 
		return jsonOutputEnvironment; 
	}

	// Private, but Jackson still reads it through its annotation. The environment is emitted only
	// when suppressJsonOutputEnvironment is false and at least one of the other four suppress
	// flags is set; for example suppressDates alone yields the environment, while all flags false
	// yields null. The four flag checks differ only in which flag they test, so their order does
	// not change the result.
	@TypescriptIgnore
	@JsonProperty("jsonOutputEnvironment")
	private JsonOutputEnvironment getJsonOutputEnvironmentForJackson() {
		JsonOutputEnvironment env = jsonOutputEnvironment; 
		if (env.isSuppressJsonOutputEnvironment()) {
			return null;
		}
		if (env.isSuppressDates()) {
            return env;
        }
		if (env.isSuppressHistory()) {
			return env;
		}
		if (env.isSuppressModifyingAppl()) {
			return env;
		}
		if (env.isSuppressVersionAttr()) {
			return env;
		}
		return null;
	}



	// Boxed so that a missing value stays null; Jackson reads and writes it through the Integer
	// accessors, while the int accessors serve Java callers.
	@JsonProperty("refreshRate")
	private Integer refreshRate;
	@JsonProperty("refresh")
	private String refresh;
	@JsonIgnore
	private XmlSchemaVersion xmlns;
	// Set together with xmlns whenever the namespace comes from JSON, so a parsed report keeps the
	// schema version it was read with even if xmlns is later replaced.
	@JsonIgnore 
	private transient XmlSchemaVersion versionOnRead; /* the version number of the XML schema our parsing code should understand for reading. */
	@JsonProperty("label")
	private String label;
	@JsonProperty("createdApplicationName")
	private String createdApplicationName;
	@JsonProperty("lastModifiedApplicationName")
	private String lastModifiedApplicationName;
	// Not exposed to JSON in either direction; only Java callers see this value.
	@JsonIgnore
	private String version; 
	@JsonProperty("createdVersion")
	private String createdVersion;
	@JsonIgnore
	private int usage;
	// Written and read as-is, so the counter survives a JSON round trip.
	@JsonProperty("nextUniqueNameIndex")
	private long nextUniqueNameIndex;
	@JsonProperty("createdLocale")
	private String createdLocale;
	@JsonIgnore
	private boolean modified;
	// The Date fields are ignored by Jackson; their JSON form goes through the string accessors
	// further down.
	@JsonIgnore
	private Date dateModified;
	@JsonIgnore
	private Date dateCreated;
	// Each holder from here on that is marked @JsonIgnore reaches JSON through a matching list
	// getter and setter pair further down.
	@JsonIgnore
	private RomResults results;
	@JsonIgnore
	private RomDataDefinitions dataDefinitions;
	@JsonIgnore
	private RomDataSources dataSources;
	@JsonIgnore
	private RomVisualElements visualElements;
	@JsonIgnore
	private RomCompositeVisuals compositeVisuals;
	@JsonIgnore
	private RomPromptDefinitions promptDefinitions;
	// Accepted from JSON directly, but output goes through getViewIfNotEmpty, which drops an empty
	// view.
	@JsonProperty("view")
	private RomView view;
	@JsonIgnore
	private RomActions actions;
	@JsonIgnore
	private RomInteractions interactions;
	// Read directly from JSON; output goes through getConditionsIfNotEmpty instead of the plain
	// getter.
	@JsonProperty("conditions")
	private RomConditions conditions;
	@JsonProperty("dataStyleGroups")
    private RomDataStyleGroups dataStyleGroups;

    @JsonProperty("mediaDefinitionResource")
	@TypescriptIgnore
	private RomMediaDefinitionResource mediaDefinitionResource;

	@JsonProperty("mediaDefinitionResource")
	@TypescriptIgnore
	public void setMediaDefinitionResource(RomMediaDefinitionResource mediaDefinitionResource) {}

	@JsonIgnore
	@TypescriptIgnore
	public RomMediaDefinitionResource getMediaDefinitionResource() {
		return null;
	}

	@JsonProperty("mediaDefinitionResource")
	@TypescriptIgnore
	public RomMediaDefinitionResource getMediaDefinitionResourceIfNotEmpty() {
		return null;
	}

	@JsonIgnore
	private RomMediaSchemes mediaSchemes;
	@JsonIgnore
	private RomMediaTargets mediaTargets;
	@JsonIgnore
	private RomProperties properties;
	@JsonIgnore
	private RomReportParts reportParts;
	@JsonIgnore
	private RomGroupings groupings;
	@JsonIgnore
	private RomCustomSorts customSorts;
	@JsonIgnore
	private RomDataSourceMappings dataSourceMappings;
	@JsonIgnore
	private RomExportProperties exportProperties;
	@JsonIgnore
	private RomModelDataSources modelDataSources;
	@JsonIgnore
	private RomTextTemplates textTemplates;
	@JsonProperty("localization")
	private RomLocalization localization;
	@JsonProperty("history")
	private RomHistory history;
	@JsonProperty("sasReportState")
	private RomSASReportState sasReportState;


	// Jackson sees this Integer getter and the Integer setter for refreshRate; the int overloads
	// are @JsonIgnore so they do not compete for the property.
	@Override
	@JsonProperty("refreshRate")
	public Integer getRefreshRateAsInteger() { return refreshRate;}

	@Override
	@JsonProperty("refreshRate")
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;
	}

	// Unboxes through the inherited coerce helper; what it returns for an unset rate is decided by
	// that helper.
	@Override
	@JsonIgnore
	public int getRefreshRate() { return coerce(refreshRate); }

	// Autoboxes, so after this call the rate stays non-null until the Integer setter is given
	// null.
	@Override
	@JsonIgnore
	public void setRefreshRate(int refreshRate) { this.refreshRate = refreshRate; }

	@Override
	@JsonProperty("refresh")
	public String getRefresh() { return refresh;}

	@Override
	@JsonProperty("refresh")
	public void setRefresh(String refresh) { this.refresh = refresh; }

	@JsonIgnore
	public XmlSchemaVersion getXmlns() {
		return xmlns;
	}

	@JsonIgnore
	public void setXmlns(XmlSchemaVersion xmlns) {
		this.xmlns = xmlns;
	}

	
	// Builds the namespace string by appending xmlns.toString() to a fixed namespace prefix; with
	// no schema version set the property is null.
	@JsonProperty("xmlns")
	public String getXmlnsforJackson() {
        if (xmlns == null) {
            return null;
        }
        return "http://www.ralnoro.com/sasreportmodel/bird-" + xmlns.toString();
	}
	
	// Hands the whole incoming string, prefix included, to the XmlSchemaVersion constructor and
	// records the same object as versionOnRead. Because a new object is always constructed, xmlns
	// is not null after this setter returns.
	@JsonProperty("xmlns")
	public void setXmlnsfromJackson(final String xmlns) {
		this.xmlns = new XmlSchemaVersion(xmlns);
		versionOnRead = this.xmlns;
	}

	// Null until a namespace is read from JSON or setVersionOnread is called; the field is
	// transient, so Java deserialization does not restore it.
	@JsonIgnore
	public XmlSchemaVersion getVersionOnRead() {
		return versionOnRead;
	}
	
	@JsonIgnore
	public void setVersionOnread(final XmlSchemaVersion versionOnRead) {
		this.versionOnRead = versionOnRead;
	}


	@Override
	@JsonProperty("label")
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty("label")
	public void setLabel(final String label) {
		this.label = label;
	}

	@Override
	@JsonProperty("createdApplicationName")
	public String getCreatedApplicationName() {
		return createdApplicationName;
	}

	@Override
	@JsonProperty("createdApplicationName")
	public void setCreatedApplicationName(final String createdApplicationName) {
		this.createdApplicationName = createdApplicationName;
	}

	@Override
	@JsonProperty("lastModifiedApplicationName")
	public void setLastModifiedApplicationName(String lastModifiedApplicationName) {
		this.lastModifiedApplicationName = lastModifiedApplicationName;
	}

	// Ignored by Jackson on output; the suppression-aware getter below is used instead, while
	// input still arrives through the annotated setter.
	@Override
	@JsonIgnore
	public String getLastModifiedApplicationName() {
		return lastModifiedApplicationName;
	}

	// Returns null when the environment suppresses the modifying application, so the value is
	// dropped from output without changing the stored name.
	@JsonProperty("lastModifiedApplicationName")
	public String getLastModifiedApplicationNameIfNotSuppressed() {
		if (jsonOutputEnvironment.isSuppressModifyingAppl()) {
			return null;
		} else {
			return getLastModifiedApplicationName();
		}
	}
	
	@Override
	@JsonIgnore
	public String getVersion() {
		return version;
	}

	@Override
	@JsonIgnore
	public void setVersion(final String version) {
		this.version = version;
	}

	@Override
	@JsonProperty("createdVersion")
	public void setCreatedVersion(final String createdVersion) {
		this.createdVersion = createdVersion;
	}

	@Override
	@JsonIgnore
	public String getCreatedVersion() {
		return createdVersion;
	}

	// Same scheme as the modifying application name: the plain getter serves Java callers and this
	// one blanks the value when suppressVersionAttr is set.
	@JsonProperty("createdVersion")
	public String getCreatedVersionIsNotSuppressed() {
		if (jsonOutputEnvironment.isSuppressVersionAttr()) {
			return null;
		} else {
			return getCreatedVersion();
		}
	}

	@Override
	@JsonIgnore
	public int getUsage() {
		return usage;
	}

	@Override
	@JsonIgnore
	public void setUsage(final int usage) {
		this.usage = usage;
	}

	@Override
	@JsonProperty("nextUniqueNameIndex")
	public void setNextUniqueNameIndex(final long nextUniqueNameIndex) {
		this.nextUniqueNameIndex = nextUniqueNameIndex;
	}

	@Override
	@JsonProperty("nextUniqueNameIndex")
	public long getNextUniqueNameIndex() {
		return nextUniqueNameIndex;
	}

	@Override
	@JsonProperty("createdLocale")
	public void setCreatedLocale(final String createdLocale) {
		this.createdLocale = createdLocale;
	}

	@Override
	@JsonProperty("createdLocale")
	public String getCreatedLocale() {
			return createdLocale;
	}

	@Override
	@JsonIgnore
	public boolean isModified() {
		return modified;
	}

	@Override
	@JsonIgnore
	public void setModified(final boolean modified) {
		this.modified = modified;
	}

	// Returns a copy, so a caller changing the returned Date does not alter the report; the setter
	// copies its argument for the same reason.
	@Override
	@JsonIgnore
	public Date getDateModified() {
		return (Date) (dateModified != null ? dateModified.clone() : null);
	}

	@Override
	@JsonIgnore
	public void setDateModified(final Date dateArg) {
		dateModified = (dateArg != null ? (Date) dateArg.clone() : null);
	}

	/** this is where the deserializer will put the value */
	@JsonProperty("dateModified")
	public void setDateModfiedString(final String valueStr) {
		// Cleared first so that a null or empty string leaves no earlier date behind; only a
		// string that Utils.isNotEmpty accepts is parsed by XMLDateUtil.
		dateModified = null;
		if (Utils.isNotEmpty(valueStr)) {
			dateModified = XMLDateUtil.stringToJavaDate(valueStr);
		}
	}

	// Formats the stored date with XMLDateUtil.makeGMToutput; it is hidden from Jackson, which
	// reaches it only through the suppression-aware getter.
	@JsonIgnore
	public String getDateModifiedString() {
		return dateModified == null ? null : XMLDateUtil.makeGMToutput(dateModified);
	}

	// When suppressDates is set this returns null, and the created-date getter below tests the
	// same flag, so both dates are dropped from output together.
	@JsonProperty("dateModified")
	public String getDateModifiedStringIfNotSuppressed() {
		if (jsonOutputEnvironment.isSuppressDates()) {
			return null;
		} else {
			return getDateModifiedString();
		}
	}

	@Override
	@JsonIgnore
	public Date getDateCreated() {
		return (Date) (dateCreated != null ? dateCreated.clone() : null);
	}

	@Override
	@JsonIgnore
	public void setDateCreated(final Date dateArg) {
		dateCreated = (dateArg != null ? (Date) dateArg.clone() : null);
	}

	/** this is where the deserializer will put the value */
	@JsonProperty("dateCreated")
	public void setDateCreatedString(final String valueStr) {
		// Same reset-then-parse rule as the modified date, so an empty string clears the creation
		// date.
		dateCreated = null;
		if (Utils.isNotEmpty(valueStr)) {
			dateCreated = XMLDateUtil.stringToJavaDate(valueStr);
		}
	}

	@JsonIgnore
	public String getDateCreatedString() {
		return dateCreated == null ? null : XMLDateUtil.makeGMToutput(dateCreated);
	}

	@JsonProperty("dateCreated")
	public String getDateCreatedStringIfNotSuppressed() {
		if (jsonOutputEnvironment.isSuppressDates()) {
			return null;
		} else {
			return getDateCreatedString();
		}
	}

	@Override
	@JsonIgnore
	public RomResults getResults() {return results;}

	@Override
	@JsonIgnore
	public void setResults(final RomResults results) {
		this.results = results;
	}

	// Returns whatever list the holder returns; null when no holder exists, which lets a report
	// without results omit them.
	@JsonProperty("results")
	public List<RomResult> getResultList() {
		if (null != results) {
			return results.getResultList();
		}
		return null;
	}

	// Creates the holder lazily before delegating, so even a null list from JSON leaves a non-null
	// holder behind; what a null list does inside the holder is decided by RomResults.
	@JsonProperty("results")
	public void setResultList(final List<RomResult> resultList) {
		if (null == results) {
			results = new RomResults();
		}
		results.setResultList(resultList);
	}

	@Override
	@JsonIgnore
	public RomDataDefinitions getDataDefinitions() {
		return dataDefinitions;
	}
	
	@Override
	@JsonIgnore
	public void setDataDefinitions(final RomDataDefinitions dataDefinitions) {
		this.dataDefinitions = dataDefinitions;
	}
	

	@JsonProperty("dataDefinitions")
	public List<RomDataDefinition> getDataDefinitionList() {
		if (null != dataDefinitions) {
			return dataDefinitions.getDataDefinitionList();
		}
		return null;
	}
	
	// Same lazy-holder rule as setResultList; the other list setters below follow it too, except
	// the composite visual and action setters, which also call init on the holder before adding.
	@JsonProperty("dataDefinitions")
	public void setDataDefinitionList(final List<RomDataDefinition> dataDefinitionList) {
		if (null == dataDefinitions) {
			dataDefinitions = new RomDataDefinitions();
		}
		dataDefinitions.setDataDefinitionList(dataDefinitionList);
	}

	@Override
	@JsonIgnore
	public RomDataSources getDataSources() {
		return dataSources;
	}
	
	@Override
	@JsonIgnore
	public void setDataSources(final RomDataSources dataSources) {
		this.dataSources = dataSources;
	}
	

	@JsonProperty("dataSources")
	public List<RomDataSource> getDataSourceList() {
		if (null != dataSources) {
			return dataSources.getDataSourceList();
		}
		return null;
	}
	
	@JsonProperty("dataSources")
	public void setDataSourceList(final List<RomDataSource> dataSourceList) {
		if (null == dataSources) {
			dataSources = new RomDataSources();
		}
		dataSources.setDataSourceList(dataSourceList);
	}

	@Override
	@JsonIgnore
	public RomVisualElements getVisualElements() {
		return visualElements;
	}
	
	@Override
	@JsonIgnore
	public void setVisualElements(final RomVisualElements visualElements) {
		this.visualElements = visualElements;
	}
	

	@JsonProperty("visualElements")
	public List<RomVisualElement> getVisualElementList() {
		if (null != visualElements) {
			return visualElements.getVisualElementList();
		}
		return null;
	}
	
	@JsonProperty("visualElements")
	public void setVisualElementList(final List<RomVisualElement> visualElementList) {
		if (null == visualElements) {
			visualElements = new RomVisualElements();
		}
		visualElements.setVisualElementList(visualElementList);
	}

	@Override
	@JsonIgnore
	public RomCompositeVisuals getCompositeVisuals() {
		return compositeVisuals;
	}
	
	@Override
	@JsonIgnore
	public void setCompositeVisuals(final RomCompositeVisuals compositeVisuals) {
		this.compositeVisuals = compositeVisuals;
	}
	

	@JsonProperty("compositeVisuals")
	public List<RomCompositeVisual> getCompositeVisualList() {
		if (null != compositeVisuals) {
			return compositeVisuals.getCompositeVisualList();
		}
		return null;
	}
	
	@JsonProperty("compositeVisuals")
	public void setCompositeVisualList(final List<RomCompositeVisual> compositeVisualList) {
		if (null == compositeVisuals) {
			compositeVisuals = new RomCompositeVisuals();
		}		
		// init runs even when the holder already existed, so the JSON list sets the content and
		// earlier entries do not survive; a null list from the parser adds nothing.
		compositeVisuals.init(); // belt
		if (null != compositeVisualList) compositeVisuals.getCompositeVisualList().addAll(compositeVisualList); // and
		// suspenders
	}

	@Override
	@JsonIgnore
	public RomPromptDefinitions getPromptDefinitions() {
		return promptDefinitions;
	}
	
	@Override
	@JsonIgnore
	public void setPromptDefinitions(final RomPromptDefinitions promptDefinitions) {
		this.promptDefinitions = promptDefinitions;
	}
	

	@JsonProperty("promptDefinitions")
	public List<RomPromptDefinition> getPromptDefinitionList() {
		if (null != promptDefinitions) {
			return promptDefinitions.getPromptDefinitionList();
		}
		return null;
	}
	
	@JsonProperty("promptDefinitions")
	public void setPromptDefinitionList(final List<RomPromptDefinition> promptDefinitionList) {
		if (null == promptDefinitions) {
			promptDefinitions = new RomPromptDefinitions();
		}
		promptDefinitions.setPromptDefinitionList(promptDefinitionList);
	}


	@Override
	@JsonProperty("view")
	public void setView(RomView view) {
		this.view = view;
	}

	@Override
	@JsonIgnore
	public RomView getView() {
		return view;
	}

	// Writes the view only when it has a header or at least one section; a view with a null header
	// and a null or empty section list gives null. For example the view built by populate has one
	// section and so is written.
	@JsonProperty("view")
	public RomView getViewIfNotEmpty() {
		if (view == null) {
			return null;
		} else if (view.getHeader() == null && ((view.getSections() == null) || (view.getSections().size() == 0))) {
			return null;
		}
		return view;
	}

	@Override
	@JsonIgnore
	public RomActions getActions() {
		return actions;
	}
	
	@Override
	@JsonIgnore
	public void setActions(final RomActions actions) {
		this.actions = actions;
	}

	@JsonProperty("actions")
	public List<RomAbstractAction> getAbstractActionList() {
		if (null != actions) {
			return actions.getActionList();
		}
		return null;
	}
	
	@JsonProperty("actions")
	public void setAbstractActionList(final List<RomAbstractAction> abstractActionList) {
		if (null == actions) {
			actions = new RomActions();
		}		
		// Same rule as for composite visuals: init first, then the parsed actions are added, and a
		// null list adds nothing.
		actions.init(); // belt
		if (null != abstractActionList) actions.getActionList().addAll(abstractActionList); // and
		// suspenders
	}

	@Override
	@JsonIgnore
	public RomInteractions getInteractions() {
		return interactions;
	}
	
	@Override
	@JsonIgnore
	public void setInteractions(final RomInteractions interactions) {
		this.interactions = interactions;
	}

	@JsonProperty("interactions")
	public List<RomInteraction> getInteractionList() {
		if (null != interactions) {
			return interactions.getInteractionList();
		}
		return null;
	}
	
	// Unlike the composite visual and action setters, this one does not call init and leaves the
	// handling of the list, null included, to RomInteractions.
	@JsonProperty("interactions")
	public void setInteractionList(final List<RomInteraction> interactionList) {
		if (null == interactions) {
			interactions = new RomInteractions();
		}		
		interactions.setInteractionList(interactionList);
	}


	@Override
    @JsonProperty("conditions")
	public void setConditions(final RomConditions conditions) {
		this.conditions = conditions;
	}

	@Override
	@JsonIgnore
	public RomConditions getConditions() { return conditions; }

	// Drops the conditions when both the condition list and the range list are empty; both lists
	// must be non-null here because size is called on them without checks.
	@JsonProperty("conditions")
	public RomConditions getConditionsIfNotEmpty() {
		if (conditions == null) {
			return null;
		} else if ((conditions.getConditionList().size() == 0) && (conditions.getRangeList().size() == 0)) {
			return null;
		}
		return conditions;
	}


	@Override
	@JsonIgnore
    public RomDataStyleGroups getDataStyleGroups() { return dataStyleGroups; }


	@Override
    @JsonProperty("dataStyleGroups")
    public void setDataStyleGroups(final RomDataStyleGroups dataStyleGroups) { this.dataStyleGroups = dataStyleGroups; }

    // Written when either the category group list or the measure group list has at least one
    // entry; both empty gives null, and both lists must be non-null for the size checks.
    @JsonProperty("dataStyleGroups")
    public RomDataStyleGroups getDataStyleGroupsForJsonOutput() {
		if (dataStyleGroups == null) {
    		return null;
		}
		if (dataStyleGroups.getCategoryGroupList().size() > 0) {
			return dataStyleGroups;
		}
		if (dataStyleGroups.getMeasureGroupList().size() > 0) {
			return dataStyleGroups;
		}
        return null;
    }
    
	@Override
	@JsonIgnore
	public RomMediaSchemes getMediaSchemes() {
		return mediaSchemes;
	}
	
	@Override
	@JsonIgnore
	public void setMediaSchemes(final RomMediaSchemes mediaSchemes) {
		this.mediaSchemes = mediaSchemes;
	}
	

	@JsonProperty("mediaSchemes")
	public List<RomMediaScheme> getMediaSchemeList() {
		if (null != mediaSchemes) {
			return mediaSchemes.getMediaSchemeList();
		}
		return null;
	}
	
	@JsonProperty("mediaSchemes")
	public void setMediaSchemeList(final List<RomMediaScheme> mediaSchemeList) {
		if (null == mediaSchemes) {
			mediaSchemes = new RomMediaSchemes();
		}
		mediaSchemes.setMediaSchemeList(mediaSchemeList);
	}

	@Override
	@JsonIgnore
	public RomMediaTargets getMediaTargets() {
		return mediaTargets;
	}
	
	@Override
	@JsonIgnore
	public void setMediaTargets(final RomMediaTargets mediaTargets) {
		this.mediaTargets = mediaTargets;
	}
	

	@JsonProperty("mediaTargets")
	public List<RomMediaTarget> getMediaTargetList() {
		if (null != mediaTargets) {
			return mediaTargets.getMediaTargetList();
		}
		return null;
	}
	
	@JsonProperty("mediaTargets")
	public void setMediaTargetList(final List<RomMediaTarget> mediaTargetList) {
		if (null == mediaTargets) {
			mediaTargets = new RomMediaTargets();
		}
		mediaTargets.setMediaTargetList(mediaTargetList);
	}

	@Override
	@JsonIgnore
	public RomProperties getProperties() {
		return properties;
	}
	
	@Override
	@JsonIgnore
	public void setProperties(final RomProperties properties) {
		this.properties = properties;
	}
	

	@JsonProperty("properties")
	public List<RomProperty> getPropertyList() {
		if (null != properties) {
			return properties.getPropertyList();
		}
		return null;
	}
	
	@JsonProperty("properties")
	public void setPropertyList(final List<RomProperty> propertyList) {
		if (null == properties) {
			properties = new RomProperties();
		}
		properties.setPropertyList(propertyList);
	}

	@Override
	@JsonIgnore
	public RomReportParts getReportParts() {
		return reportParts;
	}
	
	@Override
	@JsonIgnore
	public void setReportParts(final RomReportParts reportParts) {
		this.reportParts = reportParts;
	}
	

	@JsonProperty("reportParts")
	public List<RomReportPart> getReportPartList() {
		if (null != reportParts) {
			return reportParts.getReportPartList();
		}
		return null;
	}
	
	@JsonProperty("reportParts")
	public void setReportPartList(final List<RomReportPart> reportPartList) {
		if (null == reportParts) {
			reportParts = new RomReportParts();
		}
		reportParts.setReportPartList(reportPartList);
	}

	@Override
	@JsonIgnore
	public RomGroupings getGroupings() {
		return groupings;
	}
	
	@Override
	@JsonIgnore
	public void setGroupings(final RomGroupings groupings) {
		this.groupings = groupings;
	}
	

	@JsonProperty("groupings")
	public List<RomGrouping> getGroupingList() {
		if (null != groupings) {
			return groupings.getGroupingList();
		}
		return null;
	}
	
	@JsonProperty("groupings")
	public void setGroupingList(final List<RomGrouping> groupingList) {
		if (null == groupings) {
			groupings = new RomGroupings();
		}
		groupings.setGroupingList(groupingList);
	}

	@Override
	@JsonIgnore
	public RomCustomSorts getCustomSorts() {
		return customSorts;
	}
	
	@Override
	@JsonIgnore
	public void setCustomSorts(final RomCustomSorts customSorts) {
		this.customSorts = customSorts;
	}
	

	@JsonProperty("customSorts")
	public List<RomCustomSort> getCustomSortList() {
		if (null != customSorts) {
			return customSorts.getCustomSortList();
		}
		return null;
	}
	
	@JsonProperty("customSorts")
	public void setCustomSortList(final List<RomCustomSort> customSortList) {
		if (null == customSorts) {
			customSorts = new RomCustomSorts();
		}
		customSorts.setCustomSortList(customSortList);
	}

	@Override
	@JsonIgnore
	public RomDataSourceMappings getDataSourceMappings() {
		return dataSourceMappings;
	}
	
	@Override
	@JsonIgnore
	public void setDataSourceMappings(final RomDataSourceMappings dataSourceMappings) {
		this.dataSourceMappings = dataSourceMappings;
	}
	

	@JsonProperty("dataSourceMappings")
	public List<RomDataSourceMappingInterface> getDataSourceMappingInterfaceList() {
		if (null != dataSourceMappings) {
			return dataSourceMappings.getDataSourceMappingList();
		}
		return null;
	}
	
	@JsonProperty("dataSourceMappings")
	public void setDataSourceMappingInterfaceList(final List<RomDataSourceMappingInterface> dataSourceMappingInterfaceList) {
		if (null == dataSourceMappings) {
			dataSourceMappings = new RomDataSourceMappings();
		}
		dataSourceMappings.setDataSourceMappingList(dataSourceMappingInterfaceList);
	}

	@Override
	@JsonIgnore
	public RomExportProperties getExportProperties() {
		return exportProperties;
	}
	
	@Override
	@JsonIgnore
	public void setExportProperties(final RomExportProperties exportProperties) {
		this.exportProperties = exportProperties;
	}
	

	@JsonProperty("exportProperties")
	public List<RomExport> getExportList() {
		if (null != exportProperties) {
			return exportProperties.getExportList();
		}
		return null;
	}
	
	@JsonProperty("exportProperties")
	public void setExportList(final List<RomExport> exportList) {
		if (null == exportProperties) {
			exportProperties = new RomExportProperties();
		}
		exportProperties.setExportList(exportList);
	}

	@Override
	@JsonIgnore
	public RomModelDataSources getModelDataSources() {
		return modelDataSources;
	}
	
	@Override
	@JsonIgnore
	public void setModelDataSources(final RomModelDataSources modelDataSources) {
		this.modelDataSources = modelDataSources;
	}
	

	@JsonProperty("modelDataSources")
	public List<RomModelDataSource> getModelDataSourceList() {
		if (null != modelDataSources) {
			return modelDataSources.getModelDataSourceList();
		}
		return null;
	}
	
	@JsonProperty("modelDataSources")
	public void setModelDataSourceList(final List<RomModelDataSource> modelDataSourceList) {
		if (null == modelDataSources) {
			modelDataSources = new RomModelDataSources();
		}
		modelDataSources.setModelDataSourceList(modelDataSourceList);
	}

	@Override
	@JsonIgnore
	public RomTextTemplates getTextTemplates() {
		return textTemplates;
	}
	
	@Override
	@JsonIgnore
	public void setTextTemplates(final RomTextTemplates textTemplates) {
		this.textTemplates = textTemplates;
	}
	

	@JsonProperty("textTemplates")
	public List<RomTextTemplate> getTextTemplateList() {
		if (null != textTemplates) {
			return textTemplates.getTextTemplateList();
		}
		return null;
	}
	
	@JsonProperty("textTemplates")
	public void setTextTemplateList(final List<RomTextTemplate> textTemplateList) {
		if (null == textTemplates) {
			textTemplates = new RomTextTemplates();
		}
		textTemplates.setTextTemplateList(textTemplateList);
	}

	@Override
	@JsonProperty("localization")
	public RomLocalization getLocalization() {
		return localization;
	}

	@Override
	@JsonProperty("localization")
	public void setLocalization(final RomLocalization localization) {
		this.localization = localization;
	}

	@Override
	@JsonProperty("history")
	public void setHistory(final RomHistory history) {
		this.history = history;
	}

	@Override
	@JsonIgnore
	public RomHistory getHistory() { return history; }

	// Only the JSON output is blanked; getHistory still returns the stored history.
	@JsonProperty("history")
	public RomHistory getHistoryIfNotSuppressed() {
		if (jsonOutputEnvironment.isSuppressHistory()) {
			return null;
		} else {
			return getHistory();
		}
	}

	// Read and written directly, with no suppression flag and no emptiness check.
	@Override
	@JsonProperty("sasReportState")
	public RomSASReportState getSASReportState() {
		return sasReportState;
	}

	@Override
	@JsonProperty("sasReportState")
	public void setSASReportState(RomSASReportState sASReportState) {
		sasReportState = sASReportState;
	}

	// Only delegates to the superclass; none of the fields declared in this class are reset here.
	@Override
	public void init() {
		super.init();
	}

	@Override
	public String toString() {
		// Starts from the superclass text and appends the label, which prints as "null" when
		// unset.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" label=(");
		sb.append(label);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Populate the ROM with basic elements.
	 * 
	 * @param factory 
	 * 		Name factory.
	 * 			(If {@code null} then defaults to a newly created factory.)
	 */
	@SuppressWarnings("deprecation")
	@JsonIgnore
	public void populate(UniqueNameFactory factory) {
		// A null factory is replaced by UniqueNameFactory.getInstance(1L); the factory then names
		// objects in creation order: the section, the media target, and the media scheme when one
		// is made.
		UniqueNameFactory nameFactory = (null == factory) ? UniqueNameFactory.getInstance(1L) : factory; 

		// First create Visual Elements
		if (null == this.getVisualElements()) {
			// Visual elements are created only when absent, so existing ones survive; a new holder
			// gets an explicit empty ArrayList.
			this.setVisualElements(new RomVisualElements());
			this.getVisualElements().setVisualElementList(new ArrayList<RomVisualElement>());
		}

		// View created as placeholder
		if (null == this.getView()) {
			// An existing view is kept, but its sections are replaced just below.
			this.setView(new RomView());
		}

		// Create Section placeholder
		RomSection section = new RomSection();
		nameFactory.setName(section);
		// Replaces any existing section list with a fresh one holding only the new section, so
		// earlier sections are discarded.
		this.getView().setSections(new ArrayList<RomSection>());
		this.getView().getSections().add(section);

		// Create scheme and media target
		// Media Targets: Length of 1 placeholder
		if (null == this.getMediaTargets()) {
			RomMediaTargets targets = new RomMediaTargets();
			this.setMediaTargets(targets);
			targets.setMediaTargetList(new ArrayList<RomMediaTarget>());
		}

		// Media Target Placeholder		
		RomMediaTarget target = null;		
		target = new RomMediaTarget();
		nameFactory.setName(target);
		// A new target is appended on every call, so calling populate twice leaves two targets
		// while the view holds only the newest section.
		this.getMediaTargets().getMediaTargetList().add(target);
		
		// Media Schemes Placeholder
		RomMediaScheme mediaScheme = null;
		// A scheme is created and linked to the target only when no scheme holder exists; if one
		// was already set, the new target gets no scheme link here.
		if (null == this.getMediaSchemes()) {
			RomMediaSchemes schemes = new RomMediaSchemes();
			this.setMediaSchemes(schemes);
			mediaScheme = new RomMediaScheme();
			nameFactory.setName(mediaScheme);
			schemes.setMediaSchemeList(new ArrayList<RomMediaScheme>());
			this.getMediaSchemes().getMediaSchemeList().add(mediaScheme);
			
			// cross link target to media scheme
			target.setSchemeObject(mediaScheme);
		}
		
		// Body with a single empty media container
		RomBody body = new RomBody();
		// The body belongs to the new section; its single media container points at the new target
		// and starts with an empty contained-element list.
		section.setBody(body);

		// Placeholder for the mediaContainerList and containedElementList
		RomMediaContainer mediaContainer = new RomMediaContainer();
		mediaContainer.setTargetObject(target);
		
		body.setMediaContainerList(new ArrayList<RomMediaContainer>());
		body.getMediaContainerList().add(mediaContainer);
		
		mediaContainer.setContainedElementList(new ArrayList<>());

		// Initialize supporting objects.
		 
		// Data Definitions
		RomDataDefinitions definitions = new RomDataDefinitions();
		// From here each supporting holder is replaced by a new initialized one whatever was set
		// before, so existing data definitions, sources, results, prompts, properties, report
		// parts, groupings, sorts, mappings, exports, history and report state are discarded.
		// Composite visuals, actions, interactions, conditions, style groups, model data sources,
		// text templates and localization are left as they were.
		this.setDataDefinitions(definitions);
		definitions.init();
		
		// Data Sources
		RomDataSources sources = new RomDataSources();
		this.setDataSources(sources);
		sources.init();

		// Results
		RomResults results = new RomResults();
		this.setResults(results);
		results.init();

		// Prompt Definitions
		RomPromptDefinitions promptDefs = new RomPromptDefinitions();
		this.setPromptDefinitions(promptDefs);
		promptDefs.init();
		
		// properties
		RomProperties props = new RomProperties();
		this.setProperties(props);
		props.init();
		
		// report parts
		RomReportParts parts = new RomReportParts();
		this.setReportParts(parts);
		parts.init();
		
		// Groupings
		RomGroupings groupings = new RomGroupings();
		this.setGroupings(groupings);
		groupings.init();
		
		// Custom Sort
		RomCustomSorts sorts = new RomCustomSorts();
		this.setCustomSorts(sorts);
		sorts.init();
		
		// Data Source Mappings
		RomDataSourceMappings mappings = new RomDataSourceMappings();
		this.setDataSourceMappings(mappings);
		mappings.init();

		// Exports
		RomExportProperties exports = new RomExportProperties();
		this.setExportProperties(exports);
		exports.init();
		
		// History 
		this.setHistory(new RomHistory());
		this.history.init();
		
		// SASReportState
		this.setSASReportState(new RomSASReportState());
		this.getSASReportState().init();
	}
	
}
