package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.result.message.Messages;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.result.RomColumns;
import com.ralnoro.bireport.models.rom.data.result.RomData;
import com.ralnoro.bireport.models.rom.data.result.RomDataFile;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems;
import com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariables;
import com.ralnoro.bireport.models.rom.data.result.RomParameters;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.rom.data.result.RomStringTable;
import com.ralnoro.bireport.models.rom.data.result.RomStringTableFile;
import com.ralnoro.bireport.models.rom.data.result.RomVariables;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessages;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;
import java.util.Map;

/** The <Code>Result</Code> class is a BIReport class representing a single
 * <Code>Result</Code> element.
 */
public class Result extends ReportElement implements DataDefinitionOrResultInterface {

	/**
	 * @return The ReportLogger instance for this element's class
	 */
	private ReportLogger getLogger() {
		return ReportLogger.getElementLogger(getClass().getName());
	}

	/**
	 * The session ID
	 */
	private String sessionId;


	/**
	 * Result data detail can be exported.
	 */
	private Boolean supportsExportDetail;


	/**
	 * Result supports true custom query.
	 */
	private Boolean supportsCustomQuery;


	/**
	 * The sortRequiresReaggregation
	 */
	private Boolean sortRequiresReaggregation;


	private String tableDateModified;

	private String sortLocale;

	private Presentations presentations;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/** Returns true if supportsExportDetail is set.
	 * @return the supportsExportDetail value
	 */
	public boolean isSupportsExportDetail() {
		// An unset Boolean reads as the coerce default here, while the AsBoolean getter keeps null
		// so copying can tell unset from false.
		return coerce(supportsExportDetail);
	}

	/** Returns the supportsExportDetail value as Boolean.
	 * @return the supportsExportDetail value
	 */
	public Boolean isSupportsExportDetailAsBoolean() {
		return supportsExportDetail;
	}

	/** The "setSupportsExportDetail" method..
	 * @param supportsExportDetail the supportsExportDetail to set
	 */
	public void setSupportsExportDetail(final Boolean supportsExportDetail) {
		this.supportsExportDetail = supportsExportDetail;
	}


	/** Returns true if supportsCustomQuery is set.
	 * @return the supportsCustomQuery value
	 */
	public boolean isSupportsCustomQuery() {
		// An unset value reads as the coerce default; isSupportsCustomQueryAsBoolean keeps null.
		return coerce(supportsCustomQuery);
	}

	/** Returns the supportsCustomQuery value as Boolean.
	 * @return the supportsCustomQuery value
	 */
	public Boolean isSupportsCustomQueryAsBoolean() {
		return supportsCustomQuery;
	}

	/** The "setSupportsCustomQuery" method..
	 * @param supportsCustomQuery the supportsCustomQuery to set
	 */
	public void setSupportsCustomQuery(final Boolean supportsCustomQuery) {
		this.supportsCustomQuery = supportsCustomQuery;
	}

	/** The "isSortRequiresReaggregationAsBoolean" method..
	 * @return the sortRequiresReaggregation value as Boolean
	 */
	public Boolean isSortRequiresReaggregationAsBoolean() {
		return sortRequiresReaggregation;
	}

	/** The "setSortRequiresReaggregation" method..
	 * @param sortRequiresReaggregation the sortRequiresReaggregation to set
	 */
	public void setSortRequiresReaggregation(final Boolean sortRequiresReaggregation) {
		this.sortRequiresReaggregation = sortRequiresReaggregation;
	}

	/** The "isSortRequiresReaggregation" method..
	 * @return true if sortRequiresReaggregation is set
	 */
	public boolean isSortRequiresReaggregation() {
		// An unset value reads as the coerce default; isSortRequiresReaggregationAsBoolean keeps
		// null.
		return coerce(sortRequiresReaggregation);
	}


	/** The "getTableDateModified" method..
	
	 * @return String the tableDateModified value
	 */
	public String getTableDateModified() {
		return tableDateModified;
	}

	/** The "setTableDateModified" method..
	 * @param tableDateModified the tableDateModified to set
	 */
	public void setTableDateModified(final String tableDateModified) {
		this.tableDateModified = tableDateModified;
	}

	/**
	 * @return the sort locale
	 */
	public String getSortLocale() {
		return sortLocale;
	}

	/**
	 * @param sortLocale the sort locale to set; it is verified and logged if invalid
	 */
	public void setSortLocale(final String sortLocale) {
		// The value is stored before it is checked; an invalid locale is only logged and is still
		// kept.
		this.sortLocale = sortLocale;
		SASReport.verifyLocale(sortLocale, getLogger());
	}

	/** The "getPresentations" method..
	
	 * @return Presentations The presentation definitions
	 */
	public Presentations getPresentations() {
		return presentations;
	}

	/** The "setPresentations" method..
	 * @param presentations The presentation definitions
	 */
	public void setPresentations(final Presentations presentations) {
		// Owned children are kept single-parented: the old child is detached before the new one is
		// attached. Passing null simply removes the child. The same pattern is used by every child
		// setter in this class.
		if (this.presentations != null) {
			this.presentations.setParent(null);
		}
		this.presentations = presentations;
		if (this.presentations != null) {
			this.presentations.setParent(this);
		}
	}

	/**
	 * The StatusType enum defines the possible values for the result status
	 * 
	 * Status values
	 * 1. failure: The operation failed.
	 * 2. limited: The operation succeeded with limitations, such as limited interaction.
	 * 3. warning: The operation succeeded with a warning, such as rank ties truncated.
	 * 4. success: The operation succeeded
	 */
	public enum StatusType {
		/**
		 * The operation failed.
		 */
		failure("failure"),
		/**
		 * The operation succeeded with limitations, such as limited interaction.
		 */
		limited("limited"),
		/**
		 * The operation succeeded with a warning, such as rank ties truncated.
		 */
		warning("warning"),
		/**
		 * The operation succeeded
		 */
		success("success");

		private String _key;

		/**
		 * Constructs a StatusType object with the specified attributes.
		 * 
		 * @param strKey
		 *            constant String value key.
		 * 
		 */
		StatusType(final String strKey) {
			_key = strKey;
		}

		/**
		 * @return a comma delimited list of the possible StatusType constants
		 */
		public static String list() {
			// This builds the text used in invalid-value reports, for example "failure, limited,
			// warning, success".
			StringBuilder sb = new StringBuilder();
			for (StatusType dt : StatusType.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._key);
			}
			return sb.toString();
		}

		/**
		 * @param key
		 *            a string to compare against the Objects
		 * @return whether a matching StatusType constant object exists for the
		 *         supplied key
		 */
		static boolean matchesKey(final String key) {
			for (StatusType s : StatusType.values()) {
				// The match is exact and case sensitive; a null key matches nothing.
				if (s._key.equals(key)) {
					return true;
				}
			}
			return false;
		}
	}

	private String dataLevel;

	public String getDataLevel() {
		return dataLevel;
	}

	public void setDataLevel(final String dataLevel) {
		setDataLevel(dataLevel, false);
	}

	public void setDataLevel(final String dataLevel, boolean lenient) {
		// Null is always accepted and clears the value. An unknown key is reported and the
		// previous value is kept; lenient is passed on to decide how that report behaves.
		if (dataLevel != null && DataLevelType.matchesKey(dataLevel) == false) {
			reportInvalidArgument("bireport.models.result.dataLevel.fmt", dataLevel, DataLevelType.list(), lenient);
		} else {
			this.dataLevel = dataLevel;
		}
	}

	/**
	 * The DataLevelType enum defines the possible values for the result dataLevel
	 * 
	 * DataLevel values
	 * 1. DATALEVEL_INTERACTIVE: Interactive Data Level
	 * 2. DATALEVEL_BASELINE: Baseline DataLevel
	 * 3. DATALEVEL_CUSTOM: Custom DataLevel
	 */
	public enum DataLevelType {
		DATALEVEL_INTERACTIVE("interactive"),
		DATALEVEL_BASELINE("baseline"),
		DATALEVEL_CUSTOM("custom");

		private String tag;

		DataLevelType(final String key) {
			tag = key;
		}

		/**
		 * @return the tag string
		 */
		public String getTag() {
			return tag;
		}

		/**
		 * @param key
		 *            a string to compare against the Objects
		 * @return whether a matching constant String object exists for the supplied key
		 */
		public static boolean matchesKey(final String key) {
			return lookup(key) != null;
		}

		/**
		 * @return a comma delimited list of the possible constant objects
		 */
		public static String list() {
			// The names join in declaration order, for example "interactive, baseline, custom".
			StringBuilder sb = new StringBuilder();
			for (DataLevelType dt : DataLevelType.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * @param tag the tag to look up
		 * @return the constant with the given tag, or null if none matches
		 */
		public static DataLevelType lookup(final String tag) {
			for (DataLevelType dataLevel : DataLevelType.values()) {
				// The match is exact and case sensitive; null gives null, which matchesKey treats
				// as invalid.
				if (dataLevel.tag.equals(tag)) {
					return dataLevel;
				}
			}
			return null;
		}

	}

	/**
	 * ReasonType for the Result object
	 */
	@Deprecated
	public enum ReasonType {
		/**
		 * Exceeded limit
		 */
		exceeded("dataLimitsExceeded"),
		/**
		 * Informs the user that the dataset is incomplete
		 */
		incomplete("incompleteData"),
		/**
		 * Partial interaction available
		 */
		limited("limitedInteraction"),
		/**
		 * Missing data source
		 */
		noData("dataSourceNotFound"),
		/**
		 * Missing geo dataset
		 */
		noGeoData("geoMapDatasetsNotFound"),
		/**
		 * No geographic map matches found
		 */
		noGeoMatch("geoMapNoMatchesFound"),
		/**
		 * Box Plot outliers not shown
		 */
		noOutliers("boxPlotOutliersNotShown"),
		/**
		 * Missing server
		 */
		noServer("serverNotFound"),
		/**
		 * Query error
		 */
		queryError("queryError"),
		/**
		 * Not authorized
		 */
		unauth("unauthorized"),
		/**
		 * Unknown reason
		 */
		unknown("unknown"),
		/**
		 * Server not responsive
		 */
		unresponsive("serverNotResponsive"),
		/**
		 * Unsupported request
		 */
		unsupported("unsupportedRequest"),
		/**
		 * Data not assigned
		 */
		dataNotAssigned("dataNotAssigned"),
		/**
		 * formatWarning
		 */
		formatWarning("formatWarning"),
		/**
		 * rankTiesTruncated
		 */
		rankTiesTruncated("rankTiesTruncated"),
		/**
		 * maxPeriodCalculationsExceeded
		 */
		maxPeriodCalculationsExceeded("maxPeriodCalculationsExceeded"),
		/**
		 * unresolvedPeriodCalculations
		 */
		unresolvedPeriodCalculations("unresolvedPeriodCalculations"),
		/**
		 * unresolvedCalculations
		 */
		unresolvedCalculations("unresolvedCalculations"),
		/**
		 * parameterOutOfRange
		 */
		parameterOutOfRange("parameterOutOfRange"),
		/**
		 * maxRankValuesExceeded
		 */
		maxRankValuesExceeded("maxRankValuesExceeded");


		private String _key;

		/**
		 * Constructs a Result.ReasonType object with the specified attributes.
		 * 
		 * @param strKey constant String value key.
		 * 
		 */
		ReasonType(final String strKey) {
			_key = strKey;
		}

		/**
		 * @return a comma delimited list of the possible ReasonType constants
		 */
		public static String list() {
			// The names join in declaration order with ", ", each one being the XML key rather
			// than the constant name, for example "dataLimitsExceeded" for exceeded.
			StringBuilder sb = new StringBuilder();
			for (ReasonType dt : ReasonType.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._key);
			}
			return sb.toString();
		}

		/**
		 * @param key a string to compare against the Objects
		 * @return whether a matching ReasonType constant object exists for the
		 *         supplied key
		 */
		static boolean matchesKey(final String key) {
			for (ReasonType s : ReasonType.values()) {
				// Keys are matched, not constant names: "unauthorized" is valid, "unauth" is not.
				if (s._key.equals(key)) {
					return true;
				}
			}
			return false;
		}

	}

	/**
	 * The DataModel enum defines the possible values for the consumerDataModel property
	 * 
	 * 1. aggregated: The data has been aggregated
	 * 2. detail: The data is at the detail level
	 */
	public enum DataModel {
		/**
		 * The data has been aggregated
		 */
		aggregated("aggregated"),

		/**
		 * The data is at the detail level
		 */
		detail("detail");

		private String	_tag;

		public String getTag() {

			return _tag;
		}

		DataModel(String t) {

			_tag = t;
		}

		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataModel dt : DataModel.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		public static DataModel lookup(String tag) {

			for (DataModel model : DataModel.values()) {
				// The match is exact; a null tag gives null, and that null is what the setter
				// checks for.
				if (model.getTag()
						.equals(tag)) {
					return model;
				}
			}
			return null;
		}

	}

	private String			consumerDataModel	= null;

	public String getConsumerDataModel() {

		return consumerDataModel;
	}

	public void setConsumerDataModel(String dm) {

		setConsumerDataModel(dm, false);
	}

	public void setConsumerDataModel(String dm, boolean lenient) {

		// Null clears the model. A tag other than aggregated or detail is reported and the old
		// value is kept.
		if (dm != null && DataModel.lookup(dm) == null) {
			reportInvalidArgument("bireport.models.data.result.dataModel.fmt", dm, DataModel.list(), lenient);
		} else {
			consumerDataModel = dm;
		}
	}

	private DataFile dataFile;

	private Data data;

	private String reference;

	/**
	 * The referenced DataDefinition; when set, its name takes precedence over reference.
	 */
	private DataDefinition	referenceObject;

	private Date date;

	private OlapVariables olapVariables;

	private Variables variables;

	private Columns columns;

	private Messages messages;

	private DefinedSortItems definedSortItems;

	private DefinedSortItems definedRowSortItems;

	private DefinedSortItems definedColumnSortItems;

	private StringTable stringTable;

	private StringTableFile stringTableFile;

	private Parameters parameters;

	private String label;

	private String resourceName;

	private String filterCompareString;

	private String reason;

	private String status;

	private String dataLocale;

	private DiagnosticProperties diagnosticProperties;

	private String type;

	public DiagnosticProperties getDiagnosticProperties() {
		return diagnosticProperties;
	}

	public void setDiagnosticProperties(DiagnosticProperties diagnosticProperties) {
		if (this.diagnosticProperties != null) {
			this.diagnosticProperties.setParent(null);
		}
		this.diagnosticProperties = diagnosticProperties;
		if (this.diagnosticProperties != null) {
			this.diagnosticProperties.setParent(this);
		}
	}

	/**
	 * @return the reference of the results DataDefinition
	 */
	@Override
	public String getName() {
		// The name of a Result is the name of the DataDefinition it points to, not a name of its
		// own; setName writes the reference string, but getName still reports referenceObject's
		// name whenever one is set.
		return getReference();
	}

	/**
	 * @param name the reference of the results DataDefinition
	 */
	public void setName(String name) {
		setReference(name);
	}

	/** The "hasReferenceTo" method..
	 * @param element the element to test
	 * @return boolean whether this result refers to the given element
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// An element never counts as referring to itself, even though getName returns the same
		// reference string. Throws if element or its name is null; a null reference gives false.
		return ((element != this) && element.getName().equals(getReference()));
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// Throws if elementName is null; a null reference gives false rather than a match.
		return elementName.equals(getReference());
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// Only a DataDefinition whose current name matches this reference, and only for purpose 2,
		// retargets the link. The reference string is left as it was, so getReference follows
		// toElement's name from now on.
		if (fromElement instanceof DataDefinition && ((DataDefinition) fromElement).getName().equals(getReference()) && ReferenceByName.isMatchingPurpose(purpose, 2)) {
			setReferenceObject((DataDefinition) toElement);
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if (getReference() != null) {
			// Purpose 2 here matches the purpose tested in changeReferences, so references
			// collected here are the ones that call will accept. The object may be null when only
			// the name is known.
			collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), 2));
		}
	}


	/*
	 * Manages the ordered beanProperties of this element for a reference walker.
	 * For return semantics, @see ReportElement
	 */
	@Override

	public Continuation welcome(ReportElementVisitorInterface visitor) {

		// Anything but next from the base visit, such as stop or a skip of children, is passed
		// straight up without visiting any child.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next) {
			return c;
		}

		// Children are visited in a fixed order, presentations first and diagnosticProperties
		// last; the first stop from any child ends the walk at once.
		if ((presentations != null) && (Continuation.stop == visitor.down(presentations))) {
			return Continuation.stop;
		}
		if ((dataFile != null) && (Continuation.stop == visitor.down(dataFile))) {
			return Continuation.stop;
		}
		if ((data != null) && (Continuation.stop == visitor.down(data))) {
			return Continuation.stop;
		}
		if ((date != null) && (Continuation.stop == visitor.down(date))) {
			return Continuation.stop;
		}
		if ((olapVariables != null) && (Continuation.stop == visitor.down(olapVariables))) {
			return Continuation.stop;
		}
		if ((variables != null) && (Continuation.stop == visitor.down(variables))) {
			return Continuation.stop;
		}
		if ((columns != null) && (Continuation.stop == visitor.down(columns))) {
			return Continuation.stop;
		}
		if ((messages != null) && (Continuation.stop == visitor.down(messages))) {
			return Continuation.stop;
		}
		if ((definedSortItems != null) && (Continuation.stop == visitor.down(definedSortItems))) {
			return Continuation.stop;
		}
		if ((definedRowSortItems != null) && (Continuation.stop == visitor.down(definedRowSortItems))) {
			return Continuation.stop;
		}
		if ((definedColumnSortItems != null) && (Continuation.stop == visitor.down(definedColumnSortItems))) {
			return Continuation.stop;
		}
		if ((stringTable != null) && (Continuation.stop == visitor.down(stringTable))) {
			return Continuation.stop;
		}
		if ((stringTableFile != null) && (Continuation.stop == visitor.down(stringTableFile))) {
			return Continuation.stop;
		}
		if ((parameters != null) && (Continuation.stop == visitor.down(parameters))) {
			return Continuation.stop;
		}
		if ((diagnosticProperties != null) && (Continuation.stop == visitor.down(diagnosticProperties))) {
			return Continuation.stop;
		}

		return Continuation.next;
	}

	/*
	 * pre: this is already a heavy object post: all subobjects are 'made' Populate
	 * the passed object with a copy of myself and return what will be the RomObject
	 * version of myself Callee is expected to recurse down aggregate properties
	 */

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

		// A bean already made for this key is reused, so shared elements and cycles map to one
		// RomResult instead of copying the same element again.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomResult newResultBean = new RomResult();
		fillRomBean(newResultBean, dictionary);
		return newResultBean;
	}

	/*
	 * pre: this already has an RomObject peer, and it is being built
	 * post: fill in the passed args object. callee mixes in values from synthetic
	 * hierarchy, and recurses to collect aggregates
	 */
	@Override

	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

		// The superclass fills the common element state first; the cast assumes the created bean
		// is always a RomResult, as makeRomBean supplies.
		super.fillRomBean(createdBean, dictionary);

		RomResult bean = (RomResult) createdBean;
		bean.setReference(getReference());
		// The referenced DataDefinition is turned into a bean through the same dictionary, so it
		// ends up as the same object that the report's own copy of it uses.
		if (referenceObject != null) {
			bean.setReferenceObject((RomDataDefinition) referenceObject.makeRomBean(dictionary));
		}
		bean.setDataLevel(getDataLevel());

		bean.setType(getType());

		bean.setStatus(getStatus());

		bean.setReason(getReason());

		bean.setLabel(getLabel());

		bean.setResourceName(getResourceName());

		bean.setFilterCompareString(getFilterCompareString());

		bean.setDataLocale(getDataLocale());

		bean.setConsumerDataModel(getConsumerDataModel());

		// The Boolean getters pass null through, so an attribute that was never set stays unset in
		// the bean instead of becoming false.
		bean.setSupportsCustomQuery(isSupportsCustomQueryAsBoolean());

		bean.setSortLocale(getSortLocale());

		bean.setSupportsExportDetail(isSupportsExportDetailAsBoolean());

		bean.setTableDateModified(getTableDateModified());

		bean.setSessionId(getSessionId());

		bean.setSortRequiresReaggregation(isSortRequiresReaggregationAsBoolean());

		DataFile curDataFile = getDataFile();
		if (curDataFile != null) {
			bean.setDataFile((RomDataFile) curDataFile.makeRomBean(dictionary));
		}
		Data curData = getData();
		if (curData != null) {
			bean.setData((RomData) curData.makeRomBean(dictionary));
		}
		Date curDate = getDate();
		if (curDate != null) {
			bean.setDate((RomDate) curDate.makeRomBean(dictionary));
		}
		OlapVariables curOlapVariables = getOlapVariables();
		if (curOlapVariables != null) {
			bean.setOlapVariables((RomOlapVariables) curOlapVariables.makeRomBean(dictionary));
		}
		Variables curVariables = getVariables();
		if (curVariables != null) {
			bean.setVariables((RomVariables) curVariables.makeRomBean(dictionary));
		}
		Columns curColumns = getColumns();
		if (curColumns != null) {
			bean.setColumns((RomColumns) curColumns.makeRomBean(dictionary));
		}
		Messages curMessages = getMessages();
		if (curMessages != null) {
			bean.setMessages((RomMessages) curMessages.makeRomBean(dictionary));
		}
		DefinedSortItems curSort = getDefinedSortItems();
		if (curSort != null) {
			bean.setDefinedSortItems((RomDefinedSortItems) curSort.makeRomBean(dictionary));
		}
		DefinedSortItems colSorts = getDefinedColumnSortItems();
		if (colSorts != null) {
			bean.setDefinedColumnSortItems((RomDefinedSortItems) colSorts.makeRomBean(dictionary));
		}
		DefinedSortItems rowSorts = getDefinedRowSortItems();
		if (rowSorts != null) {
			bean.setDefinedRowSortItems((RomDefinedSortItems) rowSorts.makeRomBean(dictionary));
		}
		StringTable stringTable = getStringTable();
		if (stringTable != null) {
			bean.setStringTable((RomStringTable) stringTable.makeRomBean(dictionary));
		}
		StringTableFile stringTableFile = getStringTableFile();
		if (stringTableFile != null) {
			bean.setStringTableFile((RomStringTableFile) stringTableFile.makeRomBean(dictionary));
		}
		if (parameters != null) {
			bean.setParameters((RomParameters) parameters.makeRomBean(dictionary));
		}
		if (diagnosticProperties != null) {
			bean.setDiagnosticProperties((RomDiagnosticProperties) diagnosticProperties.makeRomBean(dictionary));
		}
		if (presentations != null) {
			bean.setPresentations((RomPresentations) presentations.makeRomBean(dictionary));
		}

	}

	/**
	 * @return the Messages object for the Result
	 */
	public Messages getMessages() {
		return messages;
	}

	/**
	 * @param messages a Message object
	 */
	public void setMessages(final Messages messages) {
		if (this.messages != null) {
			this.messages.setParent(null);
		}
		this.messages = messages;
		if (this.messages != null) {
			this.messages.setParent(this);
		}
	}

	/*
	 * pre: this is getting built out post: callee has updated its properties and
	 * recursed as needed to fill aggregations
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

		// Base state is loaded before the reference is resolved so that the name lookups below see
		// a fully registered element.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomResult bean = (RomResult) romBean;

		setReference(bean.getReference());

		// An embedded reference object is used when present; otherwise the reference is resolved
		// by name from elements already loaded.
		RomDataDefinition refObj = bean.getReferenceObject();
		if (refObj != null) {
			setReferenceObject((DataDefinition) ReportElementFactory.makeReportElement(refObj, beanToElementMap));
		} else {
			String referenceName = getReference();
			// An empty or null name gives no link and no deferred work.
			if (Utils.isNotEmpty(referenceName)) {
				// The map entry is assumed to be a DataDefinition; any other kind of element
				// stored under that name fails the cast.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(referenceName);
				if (unique != null) {
					setReferenceObject((DataDefinition) unique);
				} else {
					// The referenced DataDefinition is not loaded yet; resolve it once all names are known
					beanToElementMap.getReferenceResolvers()
							.add(new PostponedNameResolver(this, referenceName) {

								@Override
								public void resolve(Map<String, ReportElement> names) {

									// At resolve time a missing name just leaves referenceObject
									// null, and the reference string set above is kept.
									DataDefinition reference = (DataDefinition) names.get(super.getReference());
									if (reference != null) {
										((Result) getReferringElement()).setReferenceObject(reference);
									}
								}
							});
				}

			}
		}

		// The single-argument setters run in strict mode, so a stored value outside the allowed
		// keys goes to reportInvalidArgument instead of being set silently.
		setDataLevel(bean.getDataLevel());

		setType(bean.getType());

		setStatus(bean.getStatus());

		setReason(bean.getReason());

		setLabel(bean.getLabel());

		setResourceName(bean.getResourceName());

		setFilterCompareString(bean.getFilterCompareString());

		setDataLocale(bean.getDataLocale());

		setConsumerDataModel(bean.getConsumerDataModel());

		setSupportsCustomQuery(bean.isSupportsCustomQueryAsBoolean());

		setSortLocale(bean.getSortLocale());

		setSupportsExportDetail(bean.isSupportsExportDetailAsBoolean());

		setTableDateModified(bean.getTableDateModified());

		setSessionId(bean.getSessionId());

		setSortRequiresReaggregation(bean.isSortRequiresReaggregationAsBoolean());

		RomDataFile beanDataFile = bean.getDataFile();
		if (beanDataFile != null) {
			setDataFile((DataFile) ReportElementFactory.makeReportElement(beanDataFile, beanToElementMap));
		}

		RomData beanData = bean.getData();
		if (beanData != null) {
			setData((Data) ReportElementFactory.makeReportElement(beanData, beanToElementMap));
		}

		RomDate beanDate = bean.getDate();
		if (beanDate != null) {
			setDate((Date) ReportElementFactory.makeReportElement(beanDate, beanToElementMap));
		}

		RomOlapVariables beanOlapVariables = bean.getOlapVariables();
		if (beanOlapVariables != null) {
			setOlapVariables((OlapVariables) ReportElementFactory.makeReportElement(beanOlapVariables, beanToElementMap));
		}

		RomVariables beanVariables = bean.getVariables();
		if (beanVariables != null) {
			setVariables((Variables) ReportElementFactory.makeReportElement(beanVariables, beanToElementMap));
		}

		RomColumns beanColumns = bean.getColumns();
		if (beanColumns != null) {
			setColumns((Columns) ReportElementFactory.makeReportElement(beanColumns, beanToElementMap));
		}

		RomMessages beanMessages = bean.getMessages();
		if (beanMessages != null) {
			setMessages((Messages) ReportElementFactory.makeReportElement(beanMessages, beanToElementMap));
		}

		RomDefinedSortItems beanDefinedSortItems = bean.getDefinedSortItems();
		if (beanDefinedSortItems != null) {
			setDefinedSortItems((DefinedSortItems) ReportElementFactory.makeReportElement(beanDefinedSortItems, beanToElementMap));
		}

		RomDefinedSortItems beanColSorts = bean.getDefinedColumnSortItems();
		if (beanColSorts != null) {
			setDefinedColumnSortItems((DefinedSortItems) ReportElementFactory.makeReportElement(beanColSorts, beanToElementMap));
		}

		RomDefinedSortItems beanRowSorts = bean.getDefinedRowSortItems();
		if (beanRowSorts != null) {
			setDefinedRowSortItems((DefinedSortItems) ReportElementFactory.makeReportElement(beanRowSorts, beanToElementMap));
		}

		RomStringTable beanStringTable = bean.getStringTable();
		if (beanStringTable != null) {
			setStringTable((StringTable) ReportElementFactory.makeReportElement(beanStringTable, beanToElementMap));
		}

		RomStringTableFile beanStringTableFile = bean.getStringTableFile();
		if (beanStringTableFile != null) {
			setStringTableFile((StringTableFile) ReportElementFactory.makeReportElement(beanStringTableFile, beanToElementMap));
		}

		RomParameters beanParameters = bean.getParameters();
		if (beanParameters != null) {
			setParameters((Parameters) ReportElementFactory.makeReportElement(beanParameters, beanToElementMap));
		}

		RomDiagnosticProperties beanDiagnosticProperties = bean.getDiagnosticProperties();
		if (beanDiagnosticProperties != null) {
			setDiagnosticProperties((DiagnosticProperties) ReportElementFactory.makeReportElement(beanDiagnosticProperties, beanToElementMap));
		}

		RomPresentations beanPresentations = bean.getPresentations();
		if (beanPresentations != null) {
			setPresentations((Presentations) ReportElementFactory.makeReportElement(beanPresentations, beanToElementMap));
		}

		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Result duplicate = new Result();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/* My instance is represented by duplicateElement */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

		// The superclass creates or fills the base copy; every attribute is then copied, then each
		// child is copied through the same copyArtifacts so shared children stay shared in the
		// copy.
		Result duplicate = (Result) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setDataLevel(getDataLevel());

		duplicate.setType(getType());

		duplicate.setStatus(getStatus());

		duplicate.setReason(getReason());

		duplicate.setLabel(getLabel());

		duplicate.setResourceName(getResourceName());

		duplicate.setFilterCompareString(getFilterCompareString());

		duplicate.setDataLocale(getDataLocale());

		// The plain name is copied before the reference object. If that object is copied too, its
		// name takes over in getReference.
		duplicate.setReference(getReference());

		duplicate.setConsumerDataModel(getConsumerDataModel());

		duplicate.setSupportsCustomQuery(isSupportsCustomQueryAsBoolean());

		duplicate.setSortLocale(getSortLocale());

		duplicate.setSupportsExportDetail(isSupportsExportDetailAsBoolean());

		duplicate.setTableDateModified(getTableDateModified());

		duplicate.setSessionId(getSessionId());

		duplicate.setSortRequiresReaggregation(isSortRequiresReaggregationAsBoolean());

		if (getReferenceObject() != null) {
			// The referenced DataDefinition is copied along with the Result, not just linked, so
			// the copy points into the copied report and not the source one.
			duplicate.setReferenceObject((DataDefinition)getReferenceObject().deepCopy(copyArtifacts));
		}

		if (getDataFile() != null) {
			duplicate.setDataFile((DataFile) getDataFile().deepCopy(copyArtifacts));
		}

		if (getData() != null) {
			duplicate.setData((Data) getData().deepCopy(copyArtifacts));
		}

		if (getDate() != null) {
			duplicate.setDate((Date) getDate().deepCopy(copyArtifacts));
		}

		if (getOlapVariables() != null) {
			duplicate.setOlapVariables((OlapVariables) getOlapVariables().deepCopy(copyArtifacts));
		}

		if (getVariables() != null) {
			duplicate.setVariables((Variables) getVariables().deepCopy(copyArtifacts));
		}

		if (getColumns() != null) {
			duplicate.setColumns((Columns) getColumns().deepCopy(copyArtifacts));
		}

		if (getMessages() != null) {
			duplicate.setMessages((Messages) getMessages().deepCopy(copyArtifacts));
		}

		if (getDefinedSortItems() != null) {
			duplicate.setDefinedSortItems((DefinedSortItems) getDefinedSortItems().deepCopy(copyArtifacts));
		}

		if (getDefinedColumnSortItems() != null) {
			duplicate.setDefinedColumnSortItems((DefinedSortItems) getDefinedColumnSortItems().deepCopy(copyArtifacts));
		}

		if (getDefinedRowSortItems() != null) {
			duplicate.setDefinedRowSortItems((DefinedSortItems) getDefinedRowSortItems().deepCopy(copyArtifacts));
		}

		if (getStringTable() != null) {
			duplicate.setStringTable((StringTable) getStringTable().deepCopy(copyArtifacts));
		}

		if (getStringTableFile() != null) {
			duplicate.setStringTableFile((StringTableFile) getStringTableFile().deepCopy(copyArtifacts));
		}

		if (getParameters() != null) {
			duplicate.setParameters((Parameters) getParameters().deepCopy(copyArtifacts));
		}

		if (diagnosticProperties != null) {
			duplicate.setDiagnosticProperties((DiagnosticProperties) diagnosticProperties.deepCopy(copyArtifacts));
		}

		if (presentations != null) {
			duplicate.setPresentations((Presentations) presentations.deepCopy(copyArtifacts));
		}

		return duplicate;
	}

	/**
	 * @return the Result.DataFile object
	 */
	public DataFile getDataFile() {
		return dataFile;
	}

	public void setDataFile(DataFile dataFile) {
		if (this.dataFile != null) {
			this.dataFile.setParent(null);
		}
		this.dataFile = dataFile;
		if (this.dataFile != null) {
			this.dataFile.setParent(this);
		}
	}

	/**
	 * @return the Date for this result
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		if (this.date != null) {
			this.date.setParent(null);
		}
		this.date = date;
		if (this.date != null) {
			this.date.setParent(this);
		}
	}

	/**
	 * @return the olapVariables for the Result
	 */
	public OlapVariables getOlapVariables() {
		return olapVariables;
	}

	public void setOlapVariables(OlapVariables olapVariables) {
		if (this.olapVariables != null) {
			this.olapVariables.setParent(null);
		}
		this.olapVariables = olapVariables;
		if (this.olapVariables != null) {
			this.olapVariables.setParent(this);
		}
	}

	/**
	 * @return the Result Data for this object
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		if (this.data != null) {
			this.data.setParent(null);
		}
		this.data = data;
		if (this.data != null) {
			this.data.setParent(this);
		}
	}

	/**
	 * @return the Variables for this object
	 */
	public Variables getVariables() {
		return variables;
	}

	public void setVariables(Variables variables) {
		if (this.variables != null) {
			this.variables.setParent(null);
		}
		this.variables = variables;
		if (this.variables != null) {
			this.variables.setParent(this);
		}
	}

	/**
	 * @deprecated
	 * @return the attribute describing the result status in a long form
	 */
	@Deprecated
	public String getReason() {
		return reason;
	}

	/**
	 * @deprecated
	 * @param reason a String describing the result status in a long form
	 */
	@Deprecated
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @param reason a String describing the result status in a long form
	 * @param env    the parse environment for the passed value
	 */
	public void setReason(final String reason, final XMLParseEnvironment env) {
		// A null value and migration parses are ignored without any effect. Outside 8.1 parsing
		// the attribute is only reported as deprecated and never stored; in 8.1 it must be one of
		// the ReasonType keys.
		if (reason != null && !env.isMigration()) {
			if (!env.is81()) {
				reportDeprecatedAttribute(this, "reason");
			} else {
				if (ReasonType.matchesKey(reason) == false) {
					reportInvalidArgument("bireport.models.data.result.reason.fmt", reason, ReasonType.list(), env.getLenientMode());
				} else {
					this.reason = reason;
				}
			}
		}
	}

	@Deprecated
	public void setReason(final String reason, boolean lenient) {
		// The lenient flag is ignored and the value is stored unchecked.
		this.reason = reason;
	}

	/**
	 * @return the status description
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		setStatus(status, false);
	}

	public void setStatus(String status, boolean lenient) {
		// Null clears the status. A value other than failure, limited, warning or success is
		// reported and the previous status is kept.
		if (status != null && StatusType.matchesKey(status) == false) {
			reportInvalidArgument("bireport.models.result.status.fmt", status, StatusType.list(), lenient);
		} else {
			this.status = status;
		}
	}

	/**
	 * @return the type of result data
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type of result data requested
	 */
	public void setType(final String type) {
		setType(type, false);
	}

	public void setType(final String type, boolean lenient) {
		// Null clears the type. A value other than the Type tags is reported and the previous type
		// is kept.
		if (type != null && Type.matchesKey(type) == false) {
			reportInvalidArgument("bireport.models.result.type.fmt", type, Type.list(), lenient);
		} else {
			this.type = type;
		}
	}

	/**
	 * The Type enum defines the possible values for the result type
	 */
	public enum Type {
		TYPE_RELATIONAL("relational"),
		TYPE_FLATTENED_MULTI_DIMENSIONAL("flattenedMultidimensional");

		private String tag;

		Type(final String key) {
			tag = key;
		}

		/**
		 * @return the tag string
		 */
		public String getTag() {
			return tag;
		}

		/**
		 * @param key a string to compare against the Objects
		 * @return whether a matching constant String object exists for the supplied key
		 */
		public static boolean matchesKey(final String key) {
			return lookup(key) != null;
		}

		/**
		 * @return a comma delimited list of the possible constant objects
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (Type dt : Type.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * @param tag the tag to look up
		 * @return the constant with the given tag, or null if none matches
		 */
		public static Type lookup(final String tag) {
			for (Type type : Type.values()) {
				// The match is exact; for example "flattenedMultidimensional" matches, while
				// "FLATTENED_MULTI_DIMENSIONAL" does not.
				if (type.tag.equals(tag)) {
					return type;
				}
			}
			return null;
		}

	}

	/**
	 * @return the reference of the results DataDefinition
	 */
	public String getReference() {
		// The live referenceObject wins over the stored name, so renaming the referenced
		// DataDefinition changes this value without touching reference; the string is only the
		// fallback while no object is attached.
		return referenceObject != null ? referenceObject.getName() : reference;
	}

	/**
	 * @param name the reference of the results DataDefinition
	 */
	public void setReference(String name) {
		this.reference = name;
	}

	public void setReferenceObject(DataDefinition resultReference) {
		// Only the object is stored; the reference string is left unchanged, and any object set
		// here overrides it in getReference. Null falls back to the string.
		this.referenceObject = resultReference;
	}

	/**
	 * @return the referenced DataDefinition object
	 */
	public DataDefinition getReferenceObject() {
		return referenceObject;

	}

	/**
	 * @return the Columns object for the Result
	 */
	public Columns getColumns() {
		return columns;
	}

	public void setColumns(Columns columns) {
		if (this.columns != null) {
			this.columns.setParent(null);
		}
		this.columns = columns;
		if (this.columns != null) {
			this.columns.setParent(this);
		}
	}

	/**
	 * @return The label, a version of the name suitable for display to users.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Method description for setLabel.
	 * 
	 * @param value
	 *            Specifies the label, a version of the name suitable for display to users.
	 */
	public void setLabel(String value) {
		label = value;
	}

	/**
	 * @return The resourceName
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Method description for setResourceName.
	 * 
	 * @param value
	 *            Specifies the resourceName
	 */
	public void setResourceName(String value) {
		resourceName = value;
	}

	public DefinedSortItems getDefinedSortItems() {
		return definedSortItems;
	}

	public void setDefinedSortItems(DefinedSortItems definedSortItems) {
		if (this.definedSortItems != null) {
			this.definedSortItems.setParent(null);
		}
		this.definedSortItems = definedSortItems;
		if (this.definedSortItems != null) {
			this.definedSortItems.setParent(this);
		}
	}

	/**
	 * @return The filterCompareString
	 */
	public String getFilterCompareString() {
		return filterCompareString;
	}

	/**
	 * Method description for setFilterCompareString.
	 * 
	 * @param value
	 *            Specifies the filterCompareString
	 */
	public void setFilterCompareString(String value) {
		filterCompareString = value;
	}

	public DefinedSortItems getDefinedRowSortItems() {
		return definedRowSortItems;
	}

	/**
	 * @param sortItems the row sort items to set
	 */
	public void setDefinedRowSortItems(final DefinedSortItems sortItems) {
		if (definedRowSortItems != null) {
			definedRowSortItems.setParent(null);
		}
		definedRowSortItems = sortItems;
		if (definedRowSortItems != null) {
			definedRowSortItems.setParent(this);
		}
	}

	public DefinedSortItems getDefinedColumnSortItems() {
		return definedColumnSortItems;
	}

	/**
	 * @param sortItems the column sort items to set
	 */
	public void setDefinedColumnSortItems(final DefinedSortItems sortItems) {
		if (definedColumnSortItems != null) {
			definedColumnSortItems.setParent(null);
		}
		definedColumnSortItems = sortItems;
		if (definedColumnSortItems != null) {
			definedColumnSortItems.setParent(this);
		}
	}

	/**
	 * @return The dataLocale
	 */
	public String getDataLocale() {
		return dataLocale;
	}

	/**
	 * @param locale the dataLocale to set
	 */
	public void setDataLocale(final String locale) {
		// The value is stored before it is checked; an invalid locale is only logged and is still
		// kept.
		dataLocale = locale;
		SASReport.verifyLocale(locale, getLogger());
	}

	public StringTable getStringTable() {
		return stringTable;
	}

	public void setStringTable(StringTable stringTable) {
		if (this.stringTable != null) {
			this.stringTable.setParent(null);
		}
		this.stringTable = stringTable;
		if (this.stringTable != null) {
			this.stringTable.setParent(this);
		}
	}

	public StringTableFile getStringTableFile() {
		return stringTableFile;
	}

	public void setStringTableFile(StringTableFile stringTableFile) {
		if (this.stringTableFile != null) {
			this.stringTableFile.setParent(null);
		}
		this.stringTableFile = stringTableFile;
		if (this.stringTableFile != null) {
			this.stringTableFile.setParent(this);
		}
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		if (this.parameters != null) {
			this.parameters.setParent(null);
		}
		this.parameters = parameters;
		if (this.parameters != null) {
			this.parameters.setParent(this);
		}
	}
}
