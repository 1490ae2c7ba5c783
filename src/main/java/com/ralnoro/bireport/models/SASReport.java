/*
 * Holds the root of a report model: one child container per report area (view, visuals, data
 * definitions and sources, results, actions, media, prompts, templates, localization, history and
 * more) plus report-level metadata such as label, dates, locales, versions and refresh settings.
 * Most container setters clear the parent link of the child they replace and make this report the
 * parent of the new one, and many getters create an empty container on first access, so reading
 * can change the report. Three paths walk the children: welcome hands them to a visitor,
 * makeRomBean/fillRomBean turn the model into Rom beans while loadFromRomBean turns beans back
 * into elements, and deepElementCopy/fillDeepCopy build a duplicate report. In the bean path a
 * dictionary is checked first, so a report already converted with that dictionary yields its
 * earlier bean.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.Actions;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.conditions.Condition;
import com.ralnoro.bireport.models.conditions.Conditions;
import com.ralnoro.bireport.models.data.grouping.Groupings;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.data.live.ModelDataSources;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappings;
import com.ralnoro.bireport.models.data.result.Result;
import com.ralnoro.bireport.models.data.result.Results;
import com.ralnoro.bireport.models.data.sorting.CustomSorts;
import com.ralnoro.bireport.models.data.style.DataStyleGroups;
import com.ralnoro.bireport.models.export.ExportProperties;
import com.ralnoro.bireport.models.files.ReportParts;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.media.MediaDefinitionResource;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.rom.RomProperties;
import com.ralnoro.bireport.models.rom.RomSASReport;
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
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;
import com.ralnoro.bireport.models.templates.TextTemplates;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.XML;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.LocaleUtils;

/**
 * We have chosen this representation for the model object for the
 * $ REPORT objects
 */
public class SASReport extends ReportElement implements LabeledElementInterface, ObjectLevelRefreshInterface  {
	/**
	 * Child containers of the report; most are stored only through their setters, which keep each
	 * held child's parent link pointing at this report and clear it on the child being replaced.
	 */
	private CompositeVisuals	_compositeVisuals;
	private View				_view;
	private VisualElements		_visualElements;
	private Results      		_results;
	private DataDefinitions     _dataDefinitions;
	private DataSources			_dataSources;
	private Actions				_actions;
	private Interactions        _interactions;
	private Conditions          _conditions;
	private DataStyleGroups     _dataStyleGroups;
	private Properties	        _properties;
	private PromptDefinitions	_promptDefinitions;
	private MediaDefinitionResource 	_mediaDefinitionResource;
	private MediaSchemes		_mediaSchemes;
	private MediaTargets		_mediaTargets;
	private ReportParts		    _reportParts;
	private Groupings           _groupings;
	private CustomSorts         _customSorts;
	private DataSourceMappings	_dataSourceMappings;
	private ExportProperties    _exportProperties;
	private ModelDataSources    _modelDataSources;
	private TextTemplates		_textTemplates;
	private Localization        _localization;
	private History             _history;
	private SASReportState      _reportState;


	/**
	 * Report metadata; the bean and copy paths carry most of these, while _locale and _namespace
	 * are carried only by fillDeepCopy.
	 */
	private String _label;
	private boolean _modified;
	private int _usageFlag;
	private String _createdApplicationName;
	private String _lastModifiedApplicationName;
	/**
	 * Both dates are held as private clones, taken in the setters and again in the getters.
	 */
	private Date _dateModified;
	private Date _dateCreated;
	private Locale _locale;
	private String _version;
	private Map<String, Object> _namespace;
	private XmlSchemaVersion _versionOnRead;
	private String _createdVersion;

	/**
	 * Next index for generated unique names; makeRomBean refreshes it from the dictionary's name
	 * factory after converting, and loadFromRomBean and fillDeepCopy take it from their source.
	 */
	private long _nextUniqueNameIndex = 0;

	/**
	 * Kept as a nullable Integer so the bean and copy paths can carry an unset rate as null rather
	 * than a number.
	 */
	private Integer refreshRate;
	/**
	 * Either null or one of the Refresh tags; setRefresh refuses any other string and keeps the
	 * previous value.
	 */
	private String refresh;

	public long getNextUniqueNameIndex() {
		return _nextUniqueNameIndex;
	}

	public void setNextUniqueNameIndex( long next) {
		_nextUniqueNameIndex = next;
	}

	/**
	 * Unlike most container getters here, this returns null when nothing is set instead of
	 * creating an empty container.
	 */
	public ModelDataSources getModelDataSources() {
		return _modelDataSources;
	}
	public void setModelDataSources(ModelDataSources modelDataSources) {
		// Detach the old container first so it no longer names this report as parent; passing null
		// only detaches.
		if (_modelDataSources != null){
			_modelDataSources.setParent(null);
		}
		_modelDataSources = modelDataSources;
		if (_modelDataSources != null){
			_modelDataSources.setParent(this);
		}
	}

	/**
	 * Returns null when no container is set or the index is at or past the end; with 2 sources,
	 * index 1 gives the second and index 2 gives null.
	 */
	public ModelDataSource getModelDataSource(int iSource) {
		ModelDataSources mds = getModelDataSources();
		if (mds != null && mds.size() > iSource) {
			return mds.get(iSource);
		}

		return null;
	}

	/**
	 * Raw value, possibly null, used by fillRomBean, loadFromRomBean and fillDeepCopy so an unset
	 * rate stays unset.
	 */
	@Override
	public Integer getRefreshRateAsInteger() {
		return refreshRate;
	}

	@Override
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;
	}

	/**
	 * Int view of the rate; coerce decides what an unset (null) rate turns into.
	 */
	@Override
	public int getRefreshRate() {
		return coerce(refreshRate);
	}

	/**
	 * Autoboxes into the same field the Integer overload writes, so both setters are
	 * interchangeable for non-null values.
	 */
	@Override
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;

	}

	@Override
	public String getRefresh() {
		return refresh;
	}

	/**
	 * Strict form: an unknown tag is reported with lenient set to false.
	 */
	@Override
	public void setRefresh(String refresh) {
		setRefresh(refresh, false);
	}

	/**
	 * Null is accepted and clears the setting. A non-null value must equal a Refresh tag exactly,
	 * case included: "fixed" is stored as the string, while "Fixed" goes to reportInvalidArgument
	 * together with the allowed list and leaves the old value in place.
	 */
	public void setRefresh(String refresh, boolean lenient) {
		if (refresh != null && ! Refresh.matchesKey(refresh) ) {
			reportInvalidArgument("bireport.models.abstractRefreshElement.refresh.fmt",
					refresh, Refresh.list(), lenient);
		} else {
			this.refresh = refresh;
		}
	}

	/**
	 * Allowed values for the refresh attribute; the report stores the tag string, and this enum
	 * only checks and lists it.
	 */
	public enum Refresh {
		REFRESH_RATE_FIXED		("fixed"),
		REFRESH_RATE_FASTEST	("fastest"),
		REFRESH_RATE_NONE		("none");

		private String tag;

		Refresh(String key) {
			tag = key;
		}

		public String getTag(){ return tag; }

		/**
		 * True exactly when lookup finds a constant whose tag equals the key.
		 */
		public static boolean matchesKey(String key) {
			return (lookup(key) != null);
		}

		/**
		 * Joins the tags in declaration order with ", ", giving "fixed, fastest, none" for the
		 * invalid-argument message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (Refresh dt : Refresh.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Linear scan by exact string match; an unknown key gives null, and so does null, because
		 * a tag's equals(null) is false.
		 */
		public static Refresh lookup(String tag) {
			for (Refresh refresh : values()) {
				if (refresh.tag.equals(tag)) {
					return refresh;
					}
			}
			return null;
		}
	}

	// Whether modified indicators are kept when data sources and data definitions are created or changed.
	private boolean retainModifiedFlags = true;
	public void setRetainModifiedFlags(boolean val) {
		retainModifiedFlags = val;
	}
	public boolean isRetainModifiedFlags() {
		return retainModifiedFlags;
	}

	/**
	 * A new report takes its version from XML.DEFAULT_NAMESPACE_URI, "Unknown" as the created
	 * application and the default serialization locale; every child container starts null.
	 */
	public SASReport() {
		_version = XML.DEFAULT_NAMESPACE_URI;
		_createdApplicationName = "Unknown";
		_locale = ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE;
	}


	/**
	 * Starts a conversion with a fresh dictionary, so no bean from an earlier conversion is
	 * reused.
	 */
	public RomReportElementInterface makeRomBean(){
		 return makeRomBean( new BeanElementDictionary() );
	}

	/**
	 * Starts a load with a fresh element map, so bean-to-element links from earlier loads are not
	 * reused.
	 */
	public ReportElementInterface loadFromRomBean( RomSASReport romBean ){
		 return loadFromRomBean( romBean, new ReportElementDictionary() );
	}

	/**
	 * Use the Visitor pattern to walk through all objects contained in
	 * the SASReport
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The base class handles this element first; any answer other than next is passed back at
		// once and the children are not visited.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if ( c != ReportElementVisitorInterface.Continuation.next){
			return c;
		}

		// Children are visited in this fixed order and null slots are skipped; the first descent
		// that answers stop ends the walk with stop. The fields are read directly, so walking
		// never creates empty containers.
		if (_compositeVisuals != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_compositeVisuals) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_view != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_view) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_visualElements != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_visualElements) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_dataDefinitions != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_dataDefinitions) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_modelDataSources != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_modelDataSources) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_dataSources != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_dataSources) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_results != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_results) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_actions != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_actions) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_conditions != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_conditions) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_dataStyleGroups != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_dataStyleGroups) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_interactions != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_interactions) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		if (_mediaDefinitionResource != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_mediaDefinitionResource) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_mediaSchemes != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_mediaSchemes) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_mediaTargets != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_mediaTargets) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		if ( _promptDefinitions != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_promptDefinitions)){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		if (_reportParts != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_reportParts) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		if (_properties != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_properties) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		if (_groupings != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_groupings) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_customSorts != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_customSorts) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_dataSourceMappings != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_dataSourceMappings) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_exportProperties != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_exportProperties) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_textTemplates != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_textTemplates) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_localization != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_localization) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_history != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_history) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_reportState != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(_reportState) ){
			return ReportElementVisitorInterface.Continuation.stop;
		}

		// Reached only after every present child has been visited without a stop.
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// First check the dictionary for this object already created.
		if (dictionary.containsKey(getKey())) {
			// Returning the cached bean keeps one bean per report within a single conversion, even
			// when the report is reached more than once.
			return dictionary.get(getKey());
		}

		RomSASReport newSASReportBean = new RomSASReport();
		fillRomBean(newSASReportBean, dictionary);
		// Read after fillRomBean so the index counts names generated while converting the
		// children; the same value is kept here and on the bean, which loadFromRomBean reads back.
		_nextUniqueNameIndex = dictionary.getNameFactory().peekNextIndex();
		newSASReportBean.setNextUniqueNameIndex(_nextUniqueNameIndex);
	    return newSASReportBean;
	}//makeRomBean()

	@Override
	public void  fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

		// Base fields first, then the report attributes, then each child converted with the same
		// dictionary.
		super.fillRomBean(createdBean, dictionary);
		RomSASReport bean = (RomSASReport)createdBean;
		bean.setLabel(getLabel());
		bean.setLastModifiedApplicationName(getLastModifiedApplicationName());
		bean.setCreatedApplicationName(_createdApplicationName);
		bean.setDateCreated(getDateCreated());
		bean.setDateModified(getDateModified());
		bean.setModified(isModified());
		bean.setUsage(getUsage());
		// Each child slot on the bean is cleared before it is set, so a reused bean does not keep
		// a child this report lacks.
		bean.setActions(null);
		bean.setVersion(getVersion());
		bean.setCreatedVersion(getCreatedVersion());
		// getCreatedLocale may return the localization's original locale as a fallback, so the
		// bean can receive a created locale that was never set explicitly.
		bean.setCreatedLocale(getCreatedLocale());
		bean.setXmlns(getXmlns());
		bean.setVersionOnread(getVersionOnRead());
		bean.setRefresh(getRefresh());
		bean.setRefreshRate(getRefreshRateAsInteger());

		// getActions creates an empty Actions when none exists, so this check always passes and
		// the call adds Actions to the report; conditions, visual elements, prompt definitions,
		// results, data sources, interactions, media schemes, media targets and report parts below
		// behave the same way.
		Actions actions = getActions();
		if (actions != null) {
			bean.setActions((RomActions) actions.makeRomBean(dictionary));
		}

		bean.setConditions(null);
		Conditions conditions = getConditions();

		if (conditions != null) {
			bean.setConditions((RomConditions) conditions.makeRomBean(dictionary));
		}

		// Data style groups, properties, model data sources, groupings, custom sorts, mappings,
		// export properties, templates, localization, history and report state are read from the
		// fields, so absent ones stay absent on the bean.
		if (_dataStyleGroups != null) {
			bean.setDataStyleGroups((RomDataStyleGroups)_dataStyleGroups.makeRomBean(dictionary));
		}

		bean.setProperties(null);
		Properties p = _properties;
		if (p != null) {
			bean.setProperties((RomProperties) p.makeRomBean(dictionary));
		}

		bean.setVisualElements(null);
		VisualElements vsList = getVisualElements();
		if (vsList != null) {
			bean.setVisualElements((RomVisualElements)vsList.makeRomBean(dictionary));
		}

		bean.setCompositeVisuals(null);
		// getCompositeVisuals does not create a container, so a report without composite visuals
		// leaves this bean slot null.
		CompositeVisuals cvList = getCompositeVisuals();
		if (cvList != null) {
			bean.setCompositeVisuals((RomCompositeVisuals)cvList.makeRomBean(dictionary));
		}


		bean.setPromptDefinitions(null);
		PromptDefinitions pd = getPromptDefinitions();
		if (pd != null) {
			bean.setPromptDefinitions((RomPromptDefinitions)pd.makeRomBean(dictionary));
		}

		bean.setResults(null);
		Results results = getResults();
		if (results != null) {
			bean.setResults((RomResults)results.makeRomBean(dictionary));
		}

		bean.setView(null);
		// getView never returns null, creating and attaching an empty View if needed, so no check
		// is made; getDataDefinitions on the next lines follows the same rule.
		bean.setView((RomView)getView().makeRomBean(dictionary));

		bean.setDataDefinitions(null);
		bean.setDataDefinitions((RomDataDefinitions)getDataDefinitions().makeRomBean(dictionary));

		if (_modelDataSources != null) {
			bean.setModelDataSources((RomModelDataSources)_modelDataSources.makeRomBean(dictionary));
		}

		bean.setDataSources(null);
		DataSources ds = getDataSources();
		if (ds != null) {
			bean.setDataSources((RomDataSources)ds.makeRomBean(dictionary));
		}

		bean.setInteractions(null);
		Interactions interactions = getInteractions();
		if (interactions != null) {
			bean.setInteractions((RomInteractions)interactions.makeRomBean(dictionary));
		}

		MediaDefinitionResource mdr = getMediaDefinitionResource();
		if (mdr != null) {
			bean.setMediaDefinitionResource((RomMediaDefinitionResource)mdr.makeRomBean(dictionary));
		}
		MediaSchemes ms = getMediaSchemes();
		if (ms != null) {
			bean.setMediaSchemes((RomMediaSchemes)ms.makeRomBean(dictionary));
		}
		MediaTargets mts = getMediaTargets();
		if (mts != null) {
			bean.setMediaTargets((RomMediaTargets)mts.makeRomBean(dictionary));
		}

		ReportParts parts = getReportParts();
		if (parts != null) {
			bean.setReportParts((RomReportParts)parts.makeRomBean(dictionary));
		}

		if (_groupings != null) {
			bean.setGroupings((RomGroupings)_groupings.makeRomBean(dictionary));
		}

		if (_customSorts != null) {
			bean.setCustomSorts((RomCustomSorts)_customSorts.makeRomBean(dictionary));
		}

		if (_dataSourceMappings != null) {
			bean.setDataSourceMappings((RomDataSourceMappings)_dataSourceMappings.makeRomBean(dictionary));
		}
		if (_exportProperties != null) {
			bean.setExportProperties((RomExportProperties)_exportProperties.makeRomBean(dictionary));
		}
		if (_textTemplates != null) {
			bean.setTextTemplates((RomTextTemplates)_textTemplates.makeRomBean(dictionary));
		}
		if (_localization != null) {
			bean.setLocalization((RomLocalization)_localization.makeRomBean(dictionary));
		}
		if (_history != null) {
			bean.setHistory((RomHistory)_history.makeRomBean(dictionary));
		}
		if (_reportState != null) {
			bean.setSASReportState((RomSASReportState)_reportState.makeRomBean(dictionary));
		}
	}//fillRomBean()


	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

		// Base fields first; each child bean is then turned into an element by
		// ReportElementFactory with the same beanToElementMap and stored through the setters, so
		// parent links point at this report.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSASReport bean = (RomSASReport)romBean;

		setLabel(bean.getLabel());
		setCreatedApplicationName(bean.getCreatedApplicationName());
		setLastModifiedApplicationName(bean.getLastModifiedApplicationName());
		setDateCreated(bean.getDateCreated());
		setDateModified(bean.getDateModified());
		setModified(bean.isModified());
		// setCreatedLocale writes only while no created locale is held, so loading into a report
		// that already has one keeps its existing value.
		setCreatedLocale(bean.getCreatedLocale());
		setUsage(bean.getUsage());
		setVersion(bean.getVersion());
		// Restores the name counter saved by makeRomBean, so names generated after loading
		// continue from where conversion stopped.
		setNextUniqueNameIndex(bean.getNextUniqueNameIndex());
		setCreatedVersion(bean.getCreatedVersion());
		setXmlns(bean.getXmlns());
		setVersionOnRead(bean.getVersionOnRead());
		// Strict setRefresh: a tag outside Refresh is reported and the field keeps the value it
		// had before loading.
		setRefresh(bean.getRefresh());
		setRefreshRate(bean.getRefreshRateAsInteger());


		// Only a non-null child bean replaces a slot; when the bean lacks a child, whatever this
		// report already held in that slot stays.
		RomActions beanActions = bean.getActions();
		if (beanActions != null) {
			setActions((Actions)ReportElementFactory.makeReportElement(beanActions, beanToElementMap));
		}

		RomInteractions beanInteractions = bean.getInteractions();
		if (beanInteractions != null) {
			setInteractions((Interactions)ReportElementFactory.makeReportElement(beanInteractions, beanToElementMap));
		}

		RomConditions beanConditions = bean.getConditions();
		if (beanConditions != null) {
			setConditions((Conditions)ReportElementFactory.makeReportElement(beanConditions, beanToElementMap));
		}

		RomDataStyleGroups beanDataStyleGroups = bean.getDataStyleGroups();
		if (beanDataStyleGroups != null) {
			setDataStyleGroups((DataStyleGroups)ReportElementFactory.makeReportElement(beanDataStyleGroups, beanToElementMap));
		}

		RomProperties beanProperties = bean.getProperties();
		if (beanProperties != null) {
			setProperties((Properties)ReportElementFactory.makeReportElement(beanProperties, beanToElementMap));
		}

		RomVisualElements beanVisualElements = bean.getVisualElements();
		if (beanVisualElements != null) {
			setVisualElements((VisualElements)ReportElementFactory.makeReportElement(beanVisualElements, beanToElementMap));
		}

		RomCompositeVisuals beanCompositeVisuals = bean.getCompositeVisuals();
		if (beanCompositeVisuals != null) {
			setCompositeVisuals((CompositeVisuals)ReportElementFactory.makeReportElement(beanCompositeVisuals, beanToElementMap));
		}

		RomPromptDefinitions beanPromptDefs = bean.getPromptDefinitions();
		if (beanPromptDefs != null) {
			setPromptDefinitions((PromptDefinitions)ReportElementFactory.makeReportElement(beanPromptDefs, beanToElementMap));
		}

		RomView beanView = bean.getView();
		if (beanView != null) {
			setView((View)ReportElementFactory.makeReportElement(beanView, beanToElementMap));
		}


		RomDataDefinitions beanDataDefinitions = bean.getDataDefinitions();
		if (beanDataDefinitions != null) {
			setDataDefinitions((DataDefinitions)ReportElementFactory.makeReportElement(beanDataDefinitions, beanToElementMap));
		}

		RomModelDataSources beanModelDataSources = bean.getModelDataSources();
		if (beanModelDataSources != null) {
			setModelDataSources((ModelDataSources)ReportElementFactory.makeReportElement(beanModelDataSources, beanToElementMap));
		}

		RomDataSources beanDataSources = bean.getDataSources();
		if (beanDataSources != null) {
			setDataSources((DataSources)ReportElementFactory.makeReportElement(beanDataSources, beanToElementMap));
		}

		RomResults beanResults = bean.getResults();
		if (beanResults != null) {
			setResults((Results)ReportElementFactory.makeReportElement(beanResults, beanToElementMap));
		}

		RomMediaDefinitionResource mdr = bean.getMediaDefinitionResource();
		if (mdr != null) {
			setMediaDefinitionResource((MediaDefinitionResource)ReportElementFactory.makeReportElement(mdr, beanToElementMap));
		}
		RomMediaSchemes ms = bean.getMediaSchemes();
		if (ms != null) {
			setMediaSchemes((MediaSchemes)ReportElementFactory.makeReportElement(ms, beanToElementMap));
		}
		RomMediaTargets mts = bean.getMediaTargets();
		if (mts != null) {
			setMediaTargets((MediaTargets)ReportElementFactory.makeReportElement(mts, beanToElementMap));
		}

		RomReportParts parts = bean.getReportParts();
		if (parts != null) {
			setReportParts((ReportParts)ReportElementFactory.makeReportElement(parts, beanToElementMap));
		}

		RomGroupings rGroupings = bean.getGroupings();
		if (rGroupings != null) {
			setGroupings((Groupings)ReportElementFactory.makeReportElement(rGroupings, beanToElementMap));
		}

		RomCustomSorts rCustomSorts = bean.getCustomSorts();
		if (rCustomSorts != null) {
			setCustomSorts((CustomSorts)ReportElementFactory.makeReportElement(rCustomSorts, beanToElementMap));
		}

		RomDataSourceMappings beanDataSourceMappings = bean.getDataSourceMappings();
		if (beanDataSourceMappings != null) {
			setDataSourceMappings((DataSourceMappings)ReportElementFactory.makeReportElement(beanDataSourceMappings, beanToElementMap));
		}
		RomExportProperties beanExportProperties = bean.getExportProperties();
		if (beanExportProperties != null) {
			setExportProperties((ExportProperties)ReportElementFactory.makeReportElement(beanExportProperties, beanToElementMap));
		}
		RomTextTemplates beanTextTemplates = bean.getTextTemplates();
		if (beanTextTemplates != null) {
			setTextTemplates((TextTemplates)ReportElementFactory.makeReportElement(beanTextTemplates, beanToElementMap));
		}
		RomLocalization beanLocalization = bean.getLocalization();
		if (beanLocalization != null) {
			setLocalization((Localization)ReportElementFactory.makeReportElement(beanLocalization, beanToElementMap));
		}

		RomHistory beanHistory = bean.getHistory();
		if (beanHistory != null) {
			setHistory((History)ReportElementFactory.makeReportElement(beanHistory, beanToElementMap));
		}
		RomSASReportState beanSASReportState = bean.getSASReportState();
		if (beanSASReportState != null) {
			setSASReportState((SASReportState)ReportElementFactory.makeReportElement(beanSASReportState, beanToElementMap));
		}
		// Returns this same report filled in place, not a new object.
		return this;
	}


	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) 
	throws ReportDeepCopyException {
		// A blank report is built here and fillDeepCopy copies everything into it.
		SASReport duplicateSASReport = new SASReport();
		return fillDeepCopy(copyArtifacts, duplicateSASReport);
	}

	@Override
	public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
	throws ReportDeepCopyException {

		// The base class fills its part of the duplicate and returns it, cast back to SASReport.
		SASReport dupReport = (SASReport)super.fillDeepCopy(copyArtifacts, duplicateElement);

		dupReport.setLabel(getLabel());
		dupReport.setCreatedApplicationName(_createdApplicationName);
		dupReport.setLastModifiedApplicationName(getLastModifiedApplicationName());
		dupReport.setDateCreated(getDateCreated());
		dupReport.setDateModified(getDateModified());
		dupReport.setModified(isModified());
		// Locale and namespace are carried here, which the bean path does not carry.
		dupReport.setLocale(getLocale());
		dupReport.setUsage(getUsage());
		// The duplicate receives the same map instance, not a copy of it, so entries put through
		// either report are seen by both; getNamespace also creates a map on the source if it had
		// none.
		dupReport.setNamespace(getNamespace());
		dupReport.setVersion(getVersion());
		dupReport.setNextUniqueNameIndex(getNextUniqueNameIndex());
		dupReport.setCreatedVersion(getCreatedVersion());
		// The duplicate starts with no created locale, so it takes the source's value; when that
		// value came from the localization fallback, the duplicate stores it as an explicit
		// created locale.
		dupReport.setCreatedLocale(getCreatedLocale());
		dupReport.setXmlns(getXmlns());
		dupReport.setVersionOnRead(getVersionOnRead());
		dupReport.setRefresh(getRefresh());
		dupReport.setRefreshRate(getRefreshRateAsInteger());

		// Children are copied through deepCopy with the shared copyArtifacts; getModelDataSources
		// can return null, but getDataSources, getDataDefinitions and most later getters create
		// empty containers, so the source gains them and the duplicate always receives copies.
		if ( getModelDataSources() != null ) {
			dupReport.setModelDataSources((ModelDataSources)getModelDataSources().deepCopy(copyArtifacts));
		}

		if ( getDataSources() != null ) {
			dupReport.setDataSources((DataSources)getDataSources().deepCopy(copyArtifacts));
		}

		if ( getDataDefinitions() != null ) {
			dupReport.setDataDefinitions((DataDefinitions)getDataDefinitions().deepCopy(copyArtifacts));
		}

		if (getResults() != null ) {
			dupReport.setResults((Results)getResults().deepCopy(copyArtifacts));
		}

		if ( getVisualElements() != null ) {
			dupReport.setVisualElements((VisualElements)getVisualElements().deepCopy(copyArtifacts));
		}

		if ( getCompositeVisuals() != null ) {
			dupReport.setCompositeVisuals((CompositeVisuals)getCompositeVisuals().deepCopy(copyArtifacts));
		}

		if (getPromptDefinitions() != null ) {
			dupReport.setPromptDefinitions((PromptDefinitions)getPromptDefinitions().deepCopy(copyArtifacts));
		}

		if (getView() != null ) {
			dupReport.setView((View)getView().deepCopy(copyArtifacts));
		}

		if (getActions() != null ) {
			dupReport.setActions((Actions)getActions().deepCopy(copyArtifacts));
		}

		if (getInteractions() != null ) {
			dupReport.setInteractions((Interactions)getInteractions().deepCopy(copyArtifacts));
		}

		if (getConditions() != null ) {
			dupReport.setConditions((Conditions)getConditions().deepCopy(copyArtifacts));
		}

		// Slots read straight from the fields, as here, are copied only when present, and no empty
		// container is created on the source.
		if (_dataStyleGroups != null ) {
			dupReport.setDataStyleGroups((DataStyleGroups)_dataStyleGroups.deepCopy(copyArtifacts));
		}

		if (getMediaDefinitionResource() != null ) {
			dupReport.setMediaDefinitionResource((MediaDefinitionResource)getMediaDefinitionResource().deepCopy(copyArtifacts));
		}

		if (getMediaSchemes() != null ) {
			dupReport.setMediaSchemes((MediaSchemes)getMediaSchemes().deepCopy(copyArtifacts));
		}

		if (getMediaTargets() != null ) {
			dupReport.setMediaTargets((MediaTargets)getMediaTargets().deepCopy(copyArtifacts));
		}

		if (getReportParts() != null ) {
			dupReport.setReportParts((ReportParts)getReportParts().deepCopy(copyArtifacts));
		}

		if (getProperties() != null ) {
			dupReport.setProperties((Properties)getProperties().deepCopy(copyArtifacts));
		}

		if (_groupings != null ) {
			dupReport.setGroupings((Groupings)_groupings.deepCopy(copyArtifacts));
		}

		if (_customSorts != null ) {
			dupReport.setCustomSorts((CustomSorts)_customSorts.deepCopy(copyArtifacts));
		}

		if (_dataSourceMappings != null ) {
			dupReport.setDataSourceMappings((DataSourceMappings)_dataSourceMappings.deepCopy(copyArtifacts));
		}

		if (_exportProperties != null ) {
			dupReport.setExportProperties((ExportProperties)_exportProperties.deepCopy(copyArtifacts));
		}

		if (_history != null ) {
			dupReport.setHistory((History)_history.deepCopy(copyArtifacts));
		}

		if (_textTemplates != null ) {
			dupReport.setTextTemplates((TextTemplates)_textTemplates.deepCopy(copyArtifacts));
		}

		if (_localization != null ) {
			dupReport.setLocalization((Localization)_localization.deepCopy(copyArtifacts));
		}

		if (_reportState != null ) {
			dupReport.setSASReportState((SASReportState)_reportState.deepCopy(copyArtifacts));
		}

		return dupReport;
	}


	/**** END REPORT ELEMENT INTERFACE ****/
	/**
	 * Return the usage flag
	 * @return usage flag
	 */
	public int getUsage() { return _usageFlag; }
	/**
	 * Set the usage flag.
	 * @param usageFlag store usage as a bit flag
	 */
	public void setUsage(int usageFlag) { _usageFlag = usageFlag; }

	/**
	 * Set the View for this report
	 * D*NOT*CHNGE*
	 * @param view
	 */
	public void setView(View view) {
		// When a view is already held it is detached before the new one is stored.
		if (_view != null) {
			if (_view.getParent() != this) {
				SASReport sasReport = (SASReport) _view.getParent();
				_view.setParent(null);
				sasReport.setView(null);
			}
			_view.setParent(null);
		}
		// The new view, if any, is attached with this report as its parent.
		_view = view;
		if(_view != null) {
			_view.setParent(this);
		}
	}

	/**
	 * Get the View for this report
	 * D*NOT*CHNGE*
	 * @return view
	 */
	public View getView() {
		// Creates and attaches an empty View on first access, so this getter never returns null.
		if (_view == null) {
			setView(new View());
		}
		return _view;
	}

	public boolean isModified() {
		return _modified;
	}

	public void setModified(boolean modified) {
		_modified = modified;
	}

	public String getCreatedApplicationName() {
		return _createdApplicationName;
	}

	public void setCreatedApplicationName(String applicationName) {
		_createdApplicationName = applicationName;
	}

	public Date getDateModified() {
		// Returns a clone, so a caller changing the Date does not change the report; null stays
		// null.
		return (Date) (_dateModified != null ? _dateModified.clone() : null);
	}

	public void setDateModified(Date dateModified) {
		// Stores a clone, so later changes to the caller's Date do not reach the report.
		_dateModified = (dateModified != null ? (Date)dateModified.clone() : null);
	}

	public Date getDateCreated() {
		return (Date) (_dateCreated != null ? _dateCreated.clone() : null);
	}

	public void setDateCreated(Date dateCreated) {
		_dateCreated = (dateCreated != null ? (Date)dateCreated.clone() : null);
	}

	public Locale getLocale() {
		return _locale;
	}

	public void setLocale(Locale locale) {
		_locale = locale;
	}

	/**
	 * Explicit created locale; once set, only setCreatedLocaleDuringMigration can replace it.
	 */
	private String _createdLocale = null;
	private XmlSchemaVersion xmlns;

	public void setCreatedLocale(String locale) {
		// Write-once: ignored while a created locale is already held, including the calls made by
		// loadFromRomBean and fillDeepCopy.
		if ( _createdLocale == null ) {
			_createdLocale = locale;
		}
	}

	public String getCreatedLocale() {
		// Explicit value first, otherwise the localization's original locale, otherwise null.
		if ( _createdLocale != null )
			return _createdLocale;
		return getR9Localization();
	}

	public com.ralnoro.bireport.models.localization.Locale getactualCreatedLocale() {
		// Null when there is no localization; otherwise the created locale string, possibly the
		// fallback value, is looked up in that localization.
		Localization localization = getLocalization();
		if ( localization == null ) {
			return null;
		}
		return localization.findLocale(getCreatedLocale());
	}

	public String getCurrentLocale() {
		// The localization's current locale wins whenever a localization exists, even when a
		// created locale is set.
		if ( _localization != null ) {
			return _localization.getCurrentLocale();
		}
		return getCreatedLocale();
	}

	/**
	 * Falls back to the original locale of the R9 localization.
	 *
	 * @return Original locale from R9 localization, or null if there is none
	 */
	String getR9Localization() {
		Localization localization = getLocalization();

		if ( localization != null) {
			String originalLocale = localization.getOriginalLocale();
			// Utils.isNotEmpty decides whether the original locale is usable; an unusable one
			// gives null, just as a missing localization does.
			if (Utils.isNotEmpty(originalLocale)) {
				return originalLocale;
			}
		}

		return null;
	}

	/**
	 * Sets the created locale of a migrated report, replacing any
	 * created locale already present.
	 *
	 * @param locale  See getLocale() for formatting concerns.
	 */
	public void setCreatedLocaleDuringMigration(String locale) {
		// Overwrites unconditionally, bypassing the write-once rule of setCreatedLocale.
		_createdLocale = locale;
	}

	/**
	 * Log an error if not valid
	 * Delegate to LocaleUtils for validation
	 * @return true if verified
	 */
	public static boolean verifyLocale (String localeString, ReportLogger logger) {
		try  {
			// LocaleUtils.toLocale throws IllegalArgumentException for a malformed string; the
			// result is discarded because only the parse matters. A null string makes toLocale
			// return null without throwing, so null counts as verified.
			LocaleUtils.toLocale(localeString);
			return true;
		} catch (IllegalArgumentException ex) {
			if (logger != null) {
				// Logging happens only when a logger is given; false is returned either way.
				logger.log (1, ex.getMessage(), ex);
			}
			return false;
		}
	}

	/**
	 * Get a map containing the namespaces in use in the report
	 * @return the namespace
	 */
	public synchronized Map<String, Object> getNamespace() {
		// Created lazily under the method lock and wrapped as a synchronized map, so concurrent
		// first calls receive the same map.
		if ( _namespace == null ) {
			_namespace = Collections.synchronizedMap(new HashMap<String, Object>());
		}
		return _namespace;
	}

	/**
	 * Set the namespace map.
	 * @param namespace the namespace to set
	 */
	public synchronized void setNamespace(Map<String, Object> namespace) {
		// Stores the given map itself; no synchronized wrapper is added here.
		_namespace = namespace;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	@Override
	public String getLabelAttribute() {
		// Same field as getLabel, so the label and the label attribute always agree.
		return _label;
	}

	@Override
	public void setLabelAttribute(String label) {
		_label = label;
	}

	public String getLastModifiedApplicationName() {
		return _lastModifiedApplicationName;
	}

	public void setLastModifiedApplicationName(String lastModifiedApplicationName) {
		_lastModifiedApplicationName = lastModifiedApplicationName;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public Actions getActions() {
		// Creates and attaches an empty Actions on first access, so callers always receive a
		// container.
		if (_actions == null) {
			setActions(new Actions());
		}
		return _actions;
	}

	public void setActions(Actions actions) {
		if (_actions != null) {
			_actions.setParent(null);
		}
		_actions = actions;
		if (_actions != null) {
			_actions.setParent(this);
		}
	}

	public AbstractAction getAction(int index) {
		Actions acts = getActions();

		// Returns null for an index at or past the end; with 3 actions, index 3 gives null.
		// Calling this creates Actions if none exists.
		if ( acts != null && acts.size() > index) {
			return acts.get(index);
		}
		return null;
	}//getAction()

	public Conditions getConditions() {
		// Lazy creation, as with actions, so this never returns null.
		if ( _conditions == null )
			setConditions( new Conditions());
		return _conditions;
	}

	public void setConditions( Conditions conditions ) {
		if (_conditions != null) {
			_conditions.setParent(null);
		}
		_conditions = conditions;
		if (_conditions != null) {
			_conditions.setParent(this);
		}
	}

	public Condition getCondition( int index ) {
		Conditions conditions = getConditions();

		// The condition list is read from the container and its element is cast to Condition.
		if ( conditions != null && conditions.getConditionList().size() > index ) {
			return (Condition) conditions.getConditionList().get( index );
		}
		return null;
	}

	public DataStyleGroups  getDataStyleGroups(){
		// Lazily created here, though welcome and fillRomBean read the field directly, so only a
		// container made by an earlier call is visited or converted.
		if (_dataStyleGroups == null) {
			setDataStyleGroups(new DataStyleGroups());
		}
		return _dataStyleGroups;
	}

	public void setDataStyleGroups(DataStyleGroups dataStyleGroups){
		if (_dataStyleGroups != null) {
			_dataStyleGroups.setParent(null);
		}
		_dataStyleGroups = dataStyleGroups;
		if (_dataStyleGroups != null) {
			_dataStyleGroups.setParent(this);
		}
	}

	public Properties getProperties() {
		// Lazily created; putProperty and getProperty go through here and so create Properties on
		// first use.
		if (_properties == null) {
			setProperties( new Properties());
		}
		return _properties;
	}

	public void setProperties(Properties properties) {
		if (_properties != null) {
			_properties.setParent(null);
		}
		_properties = properties;
		if (_properties != null) {
			_properties.setParent(this);
		}
	}

	public void putProperty( String key, String value ) {
		// Delegates to the properties container, creating it if needed.
		getProperties().putProperty(key,value);
	}

	public Property getProperty( String key) {
		return getProperties().getProperty(key);
	}

	public ReportParts getReportParts(){
		// Lazily created, so callers and fillRomBean always see a container.
		if (_reportParts == null) {
			setReportParts( new ReportParts());
		}
		return _reportParts;
	}

	public void setReportParts( ReportParts reportParts){
		if (_reportParts != null) {
			_reportParts.setParent(null);
		}
		_reportParts = reportParts;
		if (_reportParts != null) {
			_reportParts.setParent(this);
		}
	}

	public List<Section> getSections() {
		// Checks the field rather than calling getView, so a report without a view returns null
		// instead of gaining an empty View.
		if ( _view != null) {
			return getView().getSections();
		}
		return null;
	}

	public Section getSection( int index ) {
		// Same field check as getSections, so no View is created here either.
		if ( _view != null) {
			return getView().getSection(index);
		}
		return null;
	}

	public DataDefinitions getDataDefinitions() {
		// Lazily created, which lets fillRomBean call makeRomBean on the result without a null
		// check.
		if (_dataDefinitions == null) {
			setDataDefinitions(new DataDefinitions());
		}
		return _dataDefinitions;
	}

	public void setDataDefinitions( DataDefinitions dataDefinitions) {
		if (_dataDefinitions != null) {
			_dataDefinitions.setParent(null);
		}
		_dataDefinitions = dataDefinitions;
		if (_dataDefinitions != null) {
			_dataDefinitions.setParent(this);
		}
	}

	public DataDefinition getDataDefinition(int iDefinition) {
		DataDefinitions dds =getDataDefinitions();
		// Returns null for an index at or past the end; the container is created if it was
		// missing.
		if (dds != null && dds.size() > iDefinition) {
			return dds.get(iDefinition);
		}

		return null;
	}

	public DataSources getDataSources() {
		// Lazily created, so fillDeepCopy always finds data sources to copy.
		if (_dataSources == null) {
			setDataSources(new DataSources());
		}
		return _dataSources;
	}

	public void setDataSources(DataSources dataSources) {
		if (_dataSources != null) {
			_dataSources.setParent(null);
		}
		_dataSources = dataSources;
		if (_dataSources != null) {
			_dataSources.setParent(this);
		}
	}

	public DataSource getDataSource(int iSource) {
		DataSources dds = getDataSources();
		// With 4 data sources, indices 0 to 3 return a source and 4 returns null.
		if (dds != null && dds.size() > iSource) {
			return dds.get(iSource);
		}

		return null;
	}

	public VisualElements getVisualElements() {
		// Lazily created, so the visual element accessors never see a null container.
		if (_visualElements == null) {
			setVisualElements(new VisualElements());
		}
		return _visualElements;
	}

	public void setVisualElements( VisualElements visualElements) {
		if (_visualElements != null) {
			_visualElements.setParent(null);
		}
		_visualElements = visualElements;
		if (_visualElements != null) {
			_visualElements.setParent(this);
		}
	}

	public VisualElement getVisualElement(int index) {
		VisualElements ves = getVisualElements();
		// Size is checked on the container, then the element is taken from its visual element list
		// and cast to VisualElement.
		if (ves != null && ves.size() > index) {
			return (VisualElement) ves.getVisualElementList().get(index);
		}
		return null;
	}

	public void setResults( Results results ) {
		if (_results != null) {
			_results.setParent(null);
		}
		_results = results;
		if (_results != null) {
			_results.setParent(this);
		}
	}

	public Results getResults() {
		// Lazily created on first access, like the other data containers.
		if (_results == null) {
			setResults(new Results());
		}
		return _results;
	}
	public Result getResult(int index) {
		Results results = getResults();
		// Returns null for an index at or past the end.
		if (results != null && results.size() > index) {
			return results.get(index);
		}

		return null;
	}

	public Interactions getInteractions() {
		// Lazily created, so the bean and copy paths always carry interactions.
		if (_interactions == null) {
			setInteractions(new Interactions());
		}
		return _interactions;
	}

	public void setInteractions(Interactions interactions) {
		if (_interactions != null) {
			_interactions.setParent(null);
		}
		_interactions = interactions;
		if (_interactions != null) {
			_interactions.setParent(this);
		}
	}

	public Interaction getInteraction(int index) {
		Interactions inters = getInteractions();
		// Returns null for an index at or past the end.
		if (inters != null && inters.size() > index) {
			return inters.get(index);
		}
		return null;
	}

	public PromptDefinitions getPromptDefinitions() {
		// Lazily created, so getPromptDefinition never works on a null container.
		if ( _promptDefinitions == null ) {
			setPromptDefinitions( new PromptDefinitions() );
		}
		return _promptDefinitions;
	}

	public void setPromptDefinitions( PromptDefinitions promptDefinitions ){
		if (_promptDefinitions != null) {
			_promptDefinitions.setParent(null);
		}
		_promptDefinitions = promptDefinitions;
		if (_promptDefinitions != null) {
			_promptDefinitions.setParent(this);
		}
	}

	public PromptDefinition getPromptDefinition( int index ) {
		PromptDefinitions pds = getPromptDefinitions();
		// Returns null for an index at or past the end.
		if (pds != null && pds.size() > index) {
			return pds.get(index);
		}
		return null;
	}

	public MediaDefinitionResource getMediaDefinitionResource() {
		return null;
	}

	public void setMediaDefinitionResource(MediaDefinitionResource mediaDefinitionResource) {
	}


	public MediaSchemes getMediaSchemes() {
		// Lazily created on first access.
		if ( _mediaSchemes == null ) {
			setMediaSchemes(new MediaSchemes());
		}
		return _mediaSchemes;
	}

	public void setMediaSchemes( MediaSchemes mediaSchemes) {
		if (_mediaSchemes != null) {
			_mediaSchemes.setParent(null);
		}
		_mediaSchemes = mediaSchemes;
		if (_mediaSchemes != null) {
			_mediaSchemes.setParent(this);
		}
	}

	public MediaScheme getMediaScheme( int index ) {
		MediaSchemes mss = getMediaSchemes();
		// Returns null for an index at or past the end.
		if (mss != null && mss.size() > index) {
			return mss.get(index);
		}

		return null;
	}


	public MediaTargets getMediaTargets() {
		// Lazily created on first access.
		if ( _mediaTargets == null ) {
			setMediaTargets(new MediaTargets());
		}
		return _mediaTargets;
	}

	public void setMediaTargets( MediaTargets mediaTargets) {
		if (_mediaTargets != null) {
			_mediaTargets.setParent(null);
		}
		_mediaTargets = mediaTargets;
		if (_mediaTargets != null) {
			_mediaTargets.setParent(this);
		}
	}

	public MediaTarget getMediaTarget( int index ) {
		MediaTargets mts = getMediaTargets();
		// Returns null for an index at or past the end.
		if (mts != null && mts.size() > index) {
			return  mts.get(index);
		}

		return null;
	}

	public Groupings getGroupings() {
		// Lazily created; welcome, fillRomBean and fillDeepCopy read the field, so a container
		// made by this call is then visited, converted and copied.
		if ( _groupings == null ) {
			setGroupings(new Groupings());
		}
		return _groupings;
	}

	public void setGroupings( Groupings groupings) {
		if (_groupings != null) {
			_groupings.setParent(null);
		}
		_groupings = groupings;
		if (_groupings != null) {
			_groupings.setParent(this);
		}
	}

	public CustomSorts getCustomSorts() {
		// Lazily created, with the same effect on the field-based paths as groupings.
		if ( _customSorts == null ) {
			setCustomSorts(new CustomSorts());
		}
		return _customSorts;
	}

	public void setCustomSorts( CustomSorts customSorts) {
		if (_customSorts != null) {
			_customSorts.setParent(null);
		}
		_customSorts = customSorts;
		if (_customSorts != null) {
			_customSorts.setParent(this);
		}
	}

	public DataSourceMappings getDataSourceMappings() {
		// Lazily created, with the same effect on the field-based paths as groupings.
		if ( _dataSourceMappings == null ) {
			setDataSourceMappings(new DataSourceMappings());
		}
		return _dataSourceMappings;
	}

	public void setDataSourceMappings( DataSourceMappings dataSourceMappings) {
		if (_dataSourceMappings != null) {
			_dataSourceMappings.setParent(null);
		}
		_dataSourceMappings = dataSourceMappings;
		if (_dataSourceMappings != null) {
			_dataSourceMappings.setParent(this);
		}
	}

	public ExportProperties getExportProperties() {
		// Lazily created, with the same effect on the field-based paths as groupings.
		if ( _exportProperties == null ) {
			setExportProperties(new ExportProperties());
		}
		return _exportProperties;
	}

	public void setExportProperties( ExportProperties exportProperties) {
		if (_exportProperties != null) {
			_exportProperties.setParent(null);
		}
		_exportProperties = exportProperties;
		if (_exportProperties != null) {
			_exportProperties.setParent(this);
		}
	}



	public TextTemplates getTextTemplates() {
		// Returns null when none is set; no empty container is created, so welcome, fillRomBean
		// and fillDeepCopy skip an absent one.
		return _textTemplates;
	}

	public void setTextTemplates(TextTemplates textTemplates) {
		if (_textTemplates != null) {
			_textTemplates.setParent(null);
		}
		_textTemplates = textTemplates;
		if (_textTemplates != null) {
			_textTemplates.setParent(this);
		}
	}

	public Localization getLocalization() {
		// Null when absent; getCreatedLocale then has no fallback, getactualCreatedLocale returns
		// null and getCurrentLocale uses the created locale.
		return _localization;
	}

	public void setLocalization(Localization localization) {
		if (_localization != null) {
			_localization.setParent(null);
		}
		_localization = localization;
		if (_localization != null) {
			_localization.setParent(this);
		}
	}

	public CompositeVisuals getCompositeVisuals() {
		// Returns null when none is set, which fillRomBean relies on to leave the bean slot empty.
		return _compositeVisuals;
	}
	public void setCompositeVisuals(CompositeVisuals compositeVisuals) {
		if (_compositeVisuals != null) {
			_compositeVisuals.setParent(null);
		}
		_compositeVisuals = compositeVisuals;
		if (_compositeVisuals != null) {
			_compositeVisuals.setParent(this);
		}
	}


	public History getHistory () {
		// Returns null when none is set; no empty history is created.
		return _history;
	}
	public void setHistory(History history) {
		if (_history != null) {
			_history.setParent(null);
		}
		_history = history;
		if (_history != null) {
			_history.setParent(this);
		}
	}
	public SASReportState getSASReportState() {
		// Returns null when none is set; no empty state is created.
		return _reportState;
	}
	public void setSASReportState(SASReportState reportState) {
		if (_reportState != null) {
			_reportState.setParent(null);
		}
		_reportState = reportState;
		if (_reportState != null) {
			_reportState.setParent(this);
		}
	}

	public XmlSchemaVersion getVersionOnRead () {
		// Schema version recorded on read; carried unchanged by the bean and copy paths.
		return _versionOnRead;
	}
	public void setVersionOnRead(XmlSchemaVersion xmlSchemaVersion) {
		_versionOnRead = xmlSchemaVersion;
	}

	public String getCreatedVersion () {
		// Created-version string carried unchanged by the bean and copy paths.
		return _createdVersion;
	}
	public void setCreatedVersion(String xmlSchemaVersion) {
		_createdVersion = xmlSchemaVersion;
	}


	public XmlSchemaVersion getXmlns() {
		// Schema version for the xmlns attribute, separate from the _version string set by the
		// constructor.
		return xmlns;
	}

	public void setXmlns(XmlSchemaVersion xmlns) {
		this.xmlns = xmlns;
	}

	}
