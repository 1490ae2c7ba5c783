package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.PluggableQuery;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.result.Result;
import com.ralnoro.bireport.models.data.result.Results;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.util.StructureUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A DataDefinition within a report.
 *
 */
public class DataDefinition extends ReportElement implements UniquelyNamedElementInterface, DataDefinitionOrResultInterface, 
	InternallyReferringInterface,
	SemanticValidationInterface, ReferenceValueContentsInterface {

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Both values are taken through the getters, so resolved objects count as well as plain
		// names.
		String genSource = getDataSourceReference();
		String genSources = Utils.stringListToString(getDataSourcesList());
		// A single source and a list of sources are mutually exclusive; having both is an error.
		if(Utils.isNotEmpty(genSource) && Utils.isNotEmpty(genSources)){	
			sve.errorFromResource(this, "semantics.DataDefinition.both.txt");
		}		
		// A source list is expected to hold exactly two entries; any other non-empty count is only
		// a warning, e.g. one or three names.
		if (Utils.isNotEmpty(genSources) && getDataSourcesList().size() != 2) {
			sve.warnFromResource(this, "semantics.DataDefinition.twoDataSources.fmt", genSources);
		}
	}

	@Override
	public String getReference() {
		return name;
	}

	/**
	 * Kinds of query. They are stored as string values in the XML file.
	 */
	public static enum DefinitionType {
		/**
		 * Constant names differ from their stored keys for staticOnly ("static") and map
		 * ("mapprovider"); matching and validation always use the key, never name().
		 */
		multidimensional("multidimensional"),relational("relational"), pluggable("pluggable"), procedural("procedural"), staticOnly("static"),
		map("mapprovider");
		
		/**
		 * This produces the comma-separated keys used in the bad-type message, e.g.
		 * "multidimensional, relational, ...".
		 */
		public static String list(){
			StringBuilder sb = new StringBuilder();
			for(DefinitionType dt : values()){
				if(sb.length()>0)sb.append(", ");
				sb.append(dt._key);
			}
			return sb.toString();
		}
		/**
		 * This is an exact, case-sensitive comparison against the stored keys.
		 */
		static boolean matchesKey(String key){
			for(DefinitionType type : values()){
				if(type._key.equals(key))return true;
			}
			return false;
		}
		private String _key;
		DefinitionType(String key){
			this._key = key;
		}
	}
	
	/**
	 * The type of this DataDefinition. Legal values are specified by enum DefinitionType.   Required.
	 */
	protected String type;
	/**
	 * The name of this DataDefinition.  Must be unique.
	 */
	private String name;
	/**
	 * The definition of the business items, such as the query items, calculations and filters for this DataDefinition. Optional.
	 */
	private BusinessItems businessItems;
	/**
	 * The procedural query associated with this DataDefinition. Optional. Can exist along with relationalQuery, multidimensionalQuery or businessItems, but is not restricted from existing with them.
	 */
	private ProceduralQuery proceduralQuery;
	/**
	 * Editor properties which specify over-written values for various properties exposed in the editor. Optional. Has precedence even over the contents of the definition.productSpecific. Properties that do not exist in the editorProperties are referenced from the definition.productSpecific.
	 */
	private EditorProperties editorProperties;

	/**
	 * Get the type of this DataDefinition. 
	 * @see DefinitionType
	 * @return The string representation of the type of this DataDefinition.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the type for this DataDefinition. Strict.
	 * @param type The string representation of the type for this DataDefinition.
	 */
	public void setType(String type) { 
		setType(type,false);
	}

	/**
	 * Set the type for this DataDefinition.
	 * @param type The string representation of the type for this DataDefinition.
	 * @param lenient Whether an invalid type is reported leniently.
	 */
	public void setType(String type, boolean lenient){
		// A null type is accepted and clears the value. An unknown key is reported and leaves the
		// current type unchanged; with lenient set, the report is lenient, but the type is still
		// not stored.
		if(type != null && !DefinitionType.matchesKey(type)){
			reportInvalidArgument("bireport.models.data.live.dataDefinition.badType.fmt", type, DefinitionType.list(),lenient);
		} else {			
			this.type = type;
		}
	}	

	/**
	 * reportElementDefaults.productSpecific specifies the default format for each type of object the DataDefinition refers to. This format is applied when the DataDefinitionis instantiated. Subsequent changes made in the editor are applied directly to the objects in the definition 
	 * and are not specified as part of the dataDefinition. In other words, the productSpecific in the reportElementDefaults applies to the values in the column when the data is imported into the editor, and at all times after that. The productSpecific in the 
	 * reportElementDefaults has no impact as specified by the reportElementDomain. 
	 * The productSpecific in definition has precedence over the productSpecific (rowsProductSpecific, columnsProductSpecific, dataProductSpecific) in reportElementDefaults.productSpecific.
	 * reportElementDefaults.productSpecific does not redact ReportElementCustomExtensions within definition.productSpecific.  
	 * Optional.
	 */
	private ResultDefinitions resultDefinitions;

	/**
	 * @return the resultDefinitions
	 */
	public ResultDefinitions getResultDefinitions() {
		return resultDefinitions;
	}

	/**
	 * @param resultDefinitions the resultDefinitions to set
	 */
	public void setResultDefinitions(ResultDefinitions resultDefinitions) {
		// The old child is detached before the new one is attached, so a replaced child never
		// keeps pointing at this definition as its parent. The same pattern is used by every
		// single-child setter.
		if(this.resultDefinitions != null){
			this.resultDefinitions.setParent(null);
		}
		this.resultDefinitions = resultDefinitions;
		if(this.resultDefinitions != null){
			this.resultDefinitions.setParent(this);
		}
	}

	/**
	 * Reference to the dataSource from which this DataDefinition derives its data. Required.
	 */
	private String source;

	/**
	 * Get the reference to the dataSource this DataDefinition had been defined for.
	 * @return A string containing the reference to the dataSource this DataDefinition had been defined for.  
	 */
	public String getDataSourceReference() {
		if(sourceObject != null)return sourceObject.getName();
		return source;
	}

	/**
	 * Set the reference to the dataSource this DataDefinition had been  defined for.
	 * @param source The reference to the dataSource this DataDefinition has been defined for.
	 */
	public void setDataSourceReference(String source) {
		// A non-empty name that differs from the current reference drops the resolved object, so
		// getDataSourceReference stops reporting the old object's name. A null or empty source
		// keeps the object, and since the getter prefers the object, the new value stays hidden
		// while it exists.
		if(Utils.isNotEmpty(source) && !source.equals(getDataSourceReference())){
			sourceObject = null;
		}
		this.source = source;
	}

	private DataSource sourceObject;
	
	/**
	 * @return the sourceObject
	 */
	public DataSource getDataSourceObject() {
		return sourceObject;
	}

	/**
	 * @param sourceObject the sourceObject to set
	 */
	public void setDataSourceObject(DataSource sourceObject) {
		// Holding an object clears the string reference, so the object's name becomes the single
		// source of truth. Passing null keeps the old string, which becomes visible again through
		// getDataSourceReference.
		this.sourceObject = sourceObject;
		if(this.sourceObject != null){
			source = null;
		}
	}
	
	private List<String> dataSourcesList = new ArrayList<String>(2);
	private List<DataSource> dataSourcesObjectList = new ArrayList<DataSource>(2);
	
	/**
	 * A list of references to the dataSources from which this DataDefinition derives its data from.  Optional.
	 */
	public List<String> getDataSourcesList() {
		// Resolved objects take precedence over stored names. The returned list is a fresh copy in
		// that case, but the live internal list otherwise, so callers must not rely on mutating it
		// either way.
		if(Utils.isNotEmpty(dataSourcesObjectList)){
			List<String> nameList = new ArrayList<String>();
			for(DataSource obj : dataSourcesObjectList){
				nameList.add(obj.getName());
			}
			return nameList;
		}else{
			return dataSourcesList;
		}
	}

	/**
	 * Sets the list of data sources.
	 * @param dataSourcesList List of data sources.
	 */
	public void setDataSourcesList(List<String> dataSourcesList) {
		// Passing this object's own internal list would make clear() below empty the argument too,
		// so the call returns early.
		if (dataSourcesList == this.dataSourcesList) return;
		// The name list is cleared before the comparison below, but that comparison sees object
		// names whenever objects exist, so the clear does not affect its result in that case.
		this.dataSourcesList.clear();
		// The comparison uses getDataSourcesList, which reports object names while objects exist.
		// Names equal to those names keep the resolved objects, which still win in the getter.
		// Different names drop them so the new names become visible.
		if(Utils.isNotEmpty(dataSourcesList) && !dataSourcesList.equals(getDataSourcesList())){
			dataSourcesObjectList.clear();
		}
		if (dataSourcesList!=null) this.dataSourcesList.addAll(dataSourcesList);
	}

	public List<DataSource> getDataSourcesObjectList() {
		return dataSourcesObjectList;
	}

	public void setDataSourcesObjectList(List<DataSource> dataSourcesObjectList) {
		// The early return guards against clearing the argument when it is this object's own list;
		// the list held by this field is never replaced, only refilled.
		if (dataSourcesObjectList == this.dataSourcesObjectList) return;
		this.dataSourcesObjectList.clear();
		if(Utils.isNotEmpty(dataSourcesObjectList)){
			this.dataSourcesObjectList.addAll(dataSourcesObjectList);
		}
		// Once objects are present the name list is emptied, so a definition never holds both a
		// stale name list and an object list.
		if(Utils.isNotEmpty(this.dataSourcesObjectList)){
			dataSourcesList.clear();
		}
	}

	/**
	 * Helper method for dealing with the single 'source' reference.
	 * @return The data source names, or a list holding the single source reference if there are none.
	 */
	public List<String> getDataSourcesHelper(){
		if(Utils.isNotEmpty(getDataSourcesList())){
			return getDataSourcesList();
		}
		List<String> list = new ArrayList<String>();
		if(getDataSourceReference()!=null){
			list.add(getDataSourceReference());
		}
		return list;
	}
	
	/**
	 * Helper method for dealing with the single 'source' object.
	 * @return The data source objects, or a list holding the single source object if there are none.
	 */
	public List<DataSource> getDataSourcesObjectsHelper(){
		if(Utils.isNotEmpty(dataSourcesObjectList)){
			return dataSourcesObjectList;
		}
		List<DataSource> list = new ArrayList<DataSource>();
		if(sourceObject!=null){
			list.add(sourceObject);
		}
		return list;
	}

	
	/**
	 * The relational query associated with the report element. A relational query defines a multi-dimensional view of the data available in a data source and is defined in terms of cross tab intersections of classifications and measures. 
	 * Optional. 
	 * For a relational query, a classification is a text member of a report dimension, such as region, salesperson, or product. A measure defines how to aggregate data values across another axis.
	 */
	private List<RelationalQuery> relationalQueryList = new ChildElementList(this, DataDefinition.class, new ChildElementListAccessor() {
		@SuppressWarnings("rawtypes")
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((DataDefinition)otherElement).getRelationalQueryList(); 
		}
	});
	
	/**
	 * The multidimensional query associated with the report element. A multidimensional query accesses information from a cube of a multidimensional data source and structures the information in meaningful business terms. 
	 * Optional. 
	 * A multidimensional query is used only to generate a table.
	 */
	private List<MultidimensionalQuery> multidimensionalQueryList = new ChildElementList(this, DataDefinition.class, new ChildElementListAccessor() {
		@SuppressWarnings("rawtypes")
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((DataDefinition)otherElement).getMultidimensionalQueryList(); 
		}
	});
	

	/**
	 * A pluggable data definition is used when the data needs to be interpreted by a plug-in to the server.  
	 * Required when the report element definition type is pluggable.
	 * Required to be absent in other cases.
	 */
	private PluggableQuery pluggableQuery;

	/**
	 * @return the pluggableQuery
	 */
	public PluggableQuery getPluggableQuery() {
		return pluggableQuery;
	}

	/**
	 * @param pluggableQuery the pluggableQuery to set
	 */
	public void setPluggableQuery(PluggableQuery pluggableQuery) {
		if(this.pluggableQuery != null){
			this.pluggableQuery.setParent(null);
		}
		this.pluggableQuery = pluggableQuery;
		if(this.pluggableQuery != null){
			this.pluggableQuery.setParent(this);
		}
	}

	public List<RelationalQuery> getRelationalQueryList() {
		return relationalQueryList;
	}

	public void setRelationalQueryList(List<RelationalQuery> relationalQueryList) {
		if(this.relationalQueryList == relationalQueryList) return;
		this.relationalQueryList.clear();
		if(relationalQueryList != null){
			this.relationalQueryList.addAll(relationalQueryList);
		}
	}

	public void add(RelationalQuery query) {
		getRelationalQueryList().add(query);
	}

	/**
	 * @return The relational query at the given index, or null if the index is beyond the list.
	 */
	public RelationalQuery getRelationalQuery(int index) {
		// A negative index is not guarded and makes get() throw.
		if(relationalQueryList.size() > index){
			return relationalQueryList.get(index);
		}
		return null;
	}

	/**
	 * Collects all queries of this DataDefinition, including those of child data definitions.
	 */
	public List<BaseAbstractQuery> getAllQueries() {
		// Child data definitions are included recursively through ParentDataDefinition. The order
		// is relational, multidimensional, procedural, then pluggable.
		List<BaseAbstractQuery> list = new ArrayList<BaseAbstractQuery>();
		list.addAll(getRelationalQueryList());
		list.addAll(getMultidimensionalQueryList());
		if(proceduralQuery != null){
			list.add(proceduralQuery);
		}
		if(getPluggableQuery() != null){
			list.add(getPluggableQuery());
		}
		if(this instanceof ParentDataDefinition){
			ParentDataDefinition parent = (ParentDataDefinition) this;
			List<DataDefinition> children = parent.getDataDefinitionList();
			for(DataDefinition child : children){
				list.addAll(child.getAllQueries());
			}
		}
		return list;
	}

	/**
	 * @return The first query of this DataDefinition, or null if there is none.
	 */
	public BaseAbstractQuery getQuery() {
		// The pluggable query is checked before the procedural one here, unlike in getAllQueries,
		// so when only those two exist this method returns the pluggable query.
		List<BaseAbstractQuery> list = new ArrayList<BaseAbstractQuery>();
		list.addAll(getRelationalQueryList());
		list.addAll(getMultidimensionalQueryList());
		if(getPluggableQuery() != null){
			list.add(getPluggableQuery());
		}
		if(getProceduralQuery() != null){
			list.add(getProceduralQuery());
		}
		if(list.size() > 0)return list.get(0);
		return null;
	}

	public List<MultidimensionalQuery> getMultidimensionalQueryList() {
		return multidimensionalQueryList;
	}

	public void setMultidimensionalQueryList(List<MultidimensionalQuery> multidimensionalQueryList) {
		if(this.multidimensionalQueryList == multidimensionalQueryList) return;
		this.multidimensionalQueryList.clear();
		if(multidimensionalQueryList != null){
			this.multidimensionalQueryList.addAll(multidimensionalQueryList);
		}
	}

	public void add(MultidimensionalQuery query) {
		getMultidimensionalQueryList().add(query);
	}

	/**
	 * @return The multidimensional query at the given index, or null if the index is beyond the list.
	 */
	public MultidimensionalQuery getMultidimensionalQuery(int index) {
		if(multidimensionalQueryList.size() > index){
			return multidimensionalQueryList.get(index);
		}
		return null;
	}

	
	/**
	 * Visits the contained elements of this DataDefinition.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Continuation welcome(ReportElementVisitorInterface v){
		// When the visitor does not ask to continue at this element, its children are skipped and
		// the visitor's decision is passed up.
		Continuation c = super.welcome(v);
		if(c != Continuation.next)return c;
		if(editorProperties != null){
			if(Continuation.stop == v.down(editorProperties))return Continuation.stop;
		}
		if(businessItems != null){
			if(Continuation.stop == v.down(businessItems))return Continuation.stop;
		}
		if(proceduralQuery != null){
			if(Continuation.stop == v.down(proceduralQuery))return Continuation.stop;
		}
		if(pluggableQuery != null){
			if(Continuation.stop == v.down(pluggableQuery))return Continuation.stop;
		}
		for(MultidimensionalQuery q : multidimensionalQueryList)  {
			c = v.down(q);
			if(c == Continuation.stop)return c;
		}
		for(RelationalQuery q : relationalQueryList)  {
			c = v.down(q);
			if(c == Continuation.stop)return c;
		}
		if(generatedTable != null){
			if(Continuation.stop == v.down(generatedTable))return Continuation.stop;
		}
		
		if(resultDefinitions != null){
			if(Continuation.stop == v.down(resultDefinitions))return Continuation.stop;
		}
		return Continuation.next;
	}
	
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// A name in the source list matches any element kind; the single reference matches only a
		// DataSource.
		for(String name : getDataSourcesList()){
			if(element.getName().equals(name)){
				return true;
			}
		}
		
		return element instanceof DataSource && ((DataSource)element).getName().equals(getDataSourceReference());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		for(String name : getDataSourcesList()){
			if(elementName.equals(name)){
				return true;
			}
		}
		return elementName.equals(getDataSourceReference());
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// The single-source reference is retargeted only for references of purpose 15, the value
		// collectReferences uses for it.
		if(fromElement instanceof DataSource && ((DataSource)fromElement).getName().equals(getDataSourceReference())
				&& ReferenceByName.isMatchingPurpose(purpose, 15)){
			setDataSourceObject((DataSource)toElement);
		}
		if(fromElement instanceof DataSource){
			String fromElementName = ((DataSource)fromElement).getName();
			// Only already resolved objects are replaced here. A matching name in the name list
			// alone is not retargeted.
			for(int i=0;i<dataSourcesObjectList.size();i++){
				DataSource dataSources = dataSourcesObjectList.get(i);
				if(dataSources != null && fromElementName.equals(dataSources.getName())){
					dataSourcesObjectList.set(i,(DataSource)toElement);
					// Once an object is swapped in, the name list is cleared so names are reported
					// from the objects.
					dataSourcesList.clear();
				}
			}			
		}
	}

	/**
	 * Remember old references of this data definition.
	 * @see com.ralnoro.bireport.models.ReportElement#collectReferences(java.util.List)
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected){
		// The single source is recorded with purpose 15, and list entries with purpose 1, so
		// changeReferences can tell them apart.
		if(getDataSourceReference()!=null)
			collected.add(new ReferenceByName(this, getDataSourceObject(), getDataSourceReference(), 15));
		collectContainmentReferences(collected);
		List<String> names = getDataSourcesList();
		for(int i=0;i<names.size();i++){
			if(names.get(i)!=null){
				// Object and name lists are paired by index; a missing object at that index gives
				// a reference with a null referent.
				DataSource referent = dataSourcesObjectList.size()>i ? dataSourcesObjectList.get(i) : null;
				collected.add(new ReferenceByName(this, referent, names.get(i), 1));
			}
		}
	}
	
	
	/**
	 * Whether contained business items are collected as references. False by default.
	 */
	private static boolean collectDataDefinitionContainments = false;
	
	/**
	 * Set the state of the collectDataDefinitionContainments flag for this class.
	 */
	public static void setCollectDataDefinitionContainments(boolean val){
		collectDataDefinitionContainments = val;
	}
	
	/**
	 * Get the state of the collectDataDefinitionContainment flag for this class.
	 * This method will return false if not set.
	 */
	public static boolean getCollectDataDefinitionContainments(){
		return collectDataDefinitionContainments;
	}
	
	/**
	 * Remembers the named business items contained in this data definition,
	 * only when the collectDataDefinitionContainments flag is set.
	 */
	private void collectContainmentReferences(List<ReferenceByName> collected){
		// This is a static, class-wide flag, so setting it affects every DataDefinition in the
		// process.
		if(!collectDataDefinitionContainments) return;
		if(businessItems!=null){
			List<BusinessItemsContentInterface> items = businessItems.getBusinessItemsContentList();
			for(BusinessItemsContentInterface item : items){
				if(item instanceof NamedElementInterface){
					NamedElementInterface el = (NamedElementInterface) item;
					collected.add(new ReferenceByName(this, el, el.getName(), 988));
				}
			}
		}

	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already created for this key is reused, so shared or cyclic references map to a
		// single bean.
		if(dictionary.containsKey(getKey())){
			return dictionary.get(getKey());
		}
		RomDataDefinition newDataDefinitionBean = new RomDataDefinition();
		fillRomBean(newDataDefinitionBean, dictionary);
		return newDataDefinitionBean;
	}

	/**
	 * Fills only the base properties and the name of the bean.
	 */
	public void simpleFillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDataDefinition bean = (RomDataDefinition) createdBean;
		bean.setName(getName());
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDataDefinition bean = (RomDataDefinition) createdBean;
		bean.setName(getName());
		bean.setType(getType());
		if(editorProperties != null){
			bean.setEditorProperties((RomEditorProperties) editorProperties.makeRomBean(dictionary));
		}
		// An unresolved name is looked up in the report structure so that a bean for the data
		// source can still be built.
		DataSource dataSource = getDataSourceObject() != null ? getDataSourceObject()
				: StructureUtils.getDataSource(this, getDataSourceReference());
		if(dataSource != null){
			bean.setDataSource((RomDataSource) dataSource.makeRomBean(dictionary));
		}
		bean.setDataSourceReference(getDataSourceReference());
		BusinessItems businessItems = getBusinessItems();
		if(businessItems != null){
			bean.setBusinessItems((RomBusinessItems) businessItems.makeRomBean(dictionary));
		}
		ProceduralQuery proceduralQuery = getProceduralQuery();
		if(proceduralQuery != null){
			bean.setProceduralQuery((RomProceduralQuery) proceduralQuery.makeRomBean(dictionary));
		}
		PluggableQuery pluggableQuery = getPluggableQuery();
		if(pluggableQuery != null){
			bean.setPluggableQuery((RomPluggableQuery) pluggableQuery.makeRomBean(dictionary));
		}
		List<RomRelationalQuery> listRomRelationalQuery = new ArrayList<RomRelationalQuery>();
		for(Object element : getRelationalQueryList()){
			listRomRelationalQuery.add((RomRelationalQuery) ((ReportElementInterface) element).makeRomBean(dictionary));
		}
		bean.setRelationalQueryList(listRomRelationalQuery);
		List<RomMultidimensionalQuery> listRomMultidimensionalQuery = new ArrayList<RomMultidimensionalQuery>();
		for(Object element : getMultidimensionalQueryList()){
			listRomMultidimensionalQuery.add((RomMultidimensionalQuery) ((ReportElementInterface) element).makeRomBean(dictionary));
		}
		bean.setMultidimensionalQueryList(listRomMultidimensionalQuery);
		if(generatedTable != null){
			bean.setGeneratedTable((RomGeneratedTable) generatedTable.makeRomBean(dictionary));
		}
		if(resultDefinitions != null){
			bean.setResultDefinitions((RomResultDefinitions) resultDefinitions.makeRomBean(dictionary));
		}
		List<RomDataSource> listRomDataSources = new ArrayList<RomDataSource>();
		for(DataSource element : getDataSourcesObjectList()){
			listRomDataSources.add((RomDataSource) element.makeRomBean(dictionary));
		}
		bean.setDataSourcesObjectList(listRomDataSources);
		// A copy is passed so the bean never shares the live internal name list. The list is set
		// only when it is non-empty.
		List<String> dataSourceNames = new ArrayList<String>(getDataSourcesList());
		if(Utils.isNotEmpty(dataSourceNames)){
			bean.setDataSourcesList(dataSourceNames);
		}
	}

	/**
	 * Loads only the base properties and the name from the bean.
	 */
	public ReportElementInterface simpleLoadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDataDefinition bean = (RomDataDefinition) romBean;
		setName(bean.getName());
		return this;
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDataDefinition bean = (RomDataDefinition) romBean;
		setName(bean.getName());
		setType(bean.getType());
		// An embedded data source bean contributes only its name here; the object itself is not
		// created from it.
		RomDataSource romDataSource = bean.getDataSource();
		if(romDataSource != null){
			String dataSourceName = romDataSource.getName();
			if(dataSourceName != null){
				setDataSourceReference(dataSourceName);
			}
		} else {
			String dataSourceReference = bean.getDataSourceReference();
			if(Utils.isNotEmpty(dataSourceReference)){
				setDataSourceReference(dataSourceReference);
				// If the source is already loaded it is bound at once; otherwise a resolver binds
				// it after all names are known.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataSourceReference);
				if(unique != null){
					setDataSourceObject((DataSource) unique);
				} else {
					// The data source is not loaded yet; resolve it once all names are known.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataSourceReference) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							DataSource ds = (DataSource) names.get(super.getReference());
							if(ds != null){
								((DataDefinition) getReferringElement()).setDataSourceObject(ds);
							}
						}
					});
				}
			}
		}
		RomEditorProperties romEditorProperties = bean.getEditorProperties();
		if(romEditorProperties != null){
			setEditorProperties((EditorProperties) ReportElementFactory.makeReportElement(romEditorProperties, beanToElementMap));
		}
		RomBusinessItems businessItems = bean.getBusinessItems();
		if(businessItems != null){
			setBusinessItems((BusinessItems) ReportElementFactory.makeReportElement(businessItems, beanToElementMap));
		}
		RomProceduralQuery proceduralQuery = bean.getProceduralQuery();
		if(proceduralQuery != null){
			setProceduralQuery((ProceduralQuery) ReportElementFactory.makeReportElement(proceduralQuery, beanToElementMap));
		}
		RomPluggableQuery pluggableQuery = bean.getPluggableQuery();
		if(pluggableQuery != null){
			setPluggableQuery((PluggableQuery) ReportElementFactory.makeReportElement(pluggableQuery, beanToElementMap));
		}
		List<RomRelationalQuery> listRomRelationalQuery = bean.getRelationalQueryList();
		if(listRomRelationalQuery != null){
			for(RomRelationalQuery childRomRelationalQuery : listRomRelationalQuery){
				relationalQueryList.add((RelationalQuery) ReportElementFactory.makeReportElement(childRomRelationalQuery, beanToElementMap));
			}
		}
		List<RomMultidimensionalQuery> listRomMDQuery = bean.getMultidimensionalQueryList();
		if(listRomMDQuery != null){
			for(RomMultidimensionalQuery romMDQuery : listRomMDQuery){
				multidimensionalQueryList.add((MultidimensionalQuery) ReportElementFactory.makeReportElement(romMDQuery, beanToElementMap));
			}
		}
		RomGeneratedTable beanGeneratedTable = bean.getGeneratedTable();
		if(beanGeneratedTable != null){
			setGeneratedTable((GeneratedTable) ReportElementFactory.makeReportElement(beanGeneratedTable, beanToElementMap));
		}
		RomResultDefinitions beanResultDefinitions = bean.getResultDefinitions();
		if(beanResultDefinitions != null){
			setResultDefinitions((ResultDefinitions) ReportElementFactory.makeReportElement(beanResultDefinitions, beanToElementMap));
		}
		List<DataSource> listDataSources = getDataSourcesObjectList();
		List<RomDataSource> listRomDataSources = bean.getDataSourcesObjectList();
		// Embedded source beans are turned into elements. Otherwise sources are bound by name,
		// either at once or later.
		if(Utils.isNotEmpty(listRomDataSources) && listDataSources != null){
			for(RomDataSource romDataSources : listRomDataSources){
				listDataSources.add((DataSource) ReportElementFactory.makeReportElement(romDataSources, beanToElementMap));
			}
		} else {
			List<String> names = bean.getDataSourcesList();
			setDataSourcesList(names);
			if(!Utils.isEmpty(names)){
				for(String oneName : names){
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(oneName);
					if(unique != null){
						// Names already resolved are bound immediately, in list order.
						getDataSourcesObjectList().add((DataSource) unique);
						continue;
					}
					// Some data source is not loaded yet; resolve all of them later.
					getDataSourcesObjectList().clear();
					generateReferenceResolvers(names, beanToElementMap);
					return this;
				}
			}
		}
		return this;
	}

	private void generateReferenceResolvers(List<String> names, ReportElementDictionary resolutions) {
		for(String name : names){
			resolutions.getReferenceResolvers().add(new PostponedNameResolver(this, name) {
				@Override
				public void resolve(Map<String, ReportElement> names) {
					DataSource dd = (DataSource) names.get(super.getReference());
					if(dd != null){
						((DataDefinition) getReferringElement()).getDataSourcesObjectList().add(dd);
					}
				}
			});
		}
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DataDefinition duplicate = new DataDefinition();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Copies only the base properties into the duplicate.
	 */
	public ReportElement simpleFillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		DataDefinition duplicate = (DataDefinition) super.fillDeepCopy(copyArtifacts, duplicateElement);
		return duplicate;
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		DataDefinition duplicate = (DataDefinition) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setType(getType());
		// The reference is copied before the object; setting the object afterwards clears the
		// copied string again when an object exists.
		duplicate.setDataSourceReference(getDataSourceReference());
		if(getDataSourceObject() != null){
			duplicate.setDataSourceObject((DataSource) getDataSourceObject().deepCopy(copyArtifacts));
		}
		if(editorProperties != null){
			duplicate.setEditorProperties((EditorProperties) editorProperties.deepCopy(copyArtifacts));
		}
		if(getBusinessItems() != null){
			duplicate.setBusinessItems((BusinessItems) getBusinessItems().deepCopy(copyArtifacts));
		}
		if(getProceduralQuery() != null){
			duplicate.setProceduralQuery((ProceduralQuery) getProceduralQuery().deepCopy(copyArtifacts));
		}
		if(getPluggableQuery() != null){
			duplicate.setPluggableQuery((PluggableQuery) getPluggableQuery().deepCopy(copyArtifacts));
		}
		for(Object subEl : getRelationalQueryList()){
			RelationalQuery nextRelationalQuery = (RelationalQuery) subEl;
			duplicate.getRelationalQueryList().add((RelationalQuery) nextRelationalQuery.deepCopy(copyArtifacts));
		}
		for(Object subEl : getMultidimensionalQueryList()){
			MultidimensionalQuery nextMultidimensionalQuery = (MultidimensionalQuery) subEl;
			duplicate.getMultidimensionalQueryList().add((MultidimensionalQuery) nextMultidimensionalQuery.deepCopy(copyArtifacts));
		}
		if(generatedTable != null){
			duplicate.setGeneratedTable((GeneratedTable) generatedTable.deepCopy(copyArtifacts));
		}
		if(resultDefinitions != null){
			duplicate.setResultDefinitions((ResultDefinitions) resultDefinitions.deepCopy(copyArtifacts));
		}
		// Objects are copied in preference to names, matching which of the two lists the getters
		// report.
		if(Utils.isNotEmpty(dataSourcesObjectList)){
			List<DataSource> otherDataSourcesList = duplicate.getDataSourcesObjectList();
			if(otherDataSourcesList != null){
				for(DataSource nextDataSource : getDataSourcesObjectList()){
					otherDataSourcesList.add((DataSource) nextDataSource.deepCopy(copyArtifacts));
				}
			}
		} else if(Utils.isNotEmpty(dataSourcesList)){
			List<String> otherNameList = duplicate.getDataSourcesList();
			if(otherNameList != null){
				otherNameList.addAll(dataSourcesList);
			}
		}
		return duplicate;
	}
	
	/**
	 * The name of this DataDefinition. 
	 * Required.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The definition of the business items, such as the query items, calculations and filters for this DataDefinition. Optional. 
	 * Must be absent if there is relationalQuery, multidimensionalQuery or proceduralQuery.
	 * @return The definition of the business items, created empty if absent.
	 */
	public BusinessItems getBusinessItems() {
		// This getter creates and attaches an empty BusinessItems on first access, so it never
		// returns null. Code that must tell absent from empty should read the field, as welcome
		// and collectContainmentReferences do.
		if(businessItems == null){
			setBusinessItems(new BusinessItems());
		}
		return businessItems;
	}

	/**
	 * @param businessItems
	 */
	public void setBusinessItems(BusinessItems businessItems) {
		if(this.businessItems != null){
			this.businessItems.setParent(null);
		}
		this.businessItems = businessItems;
		if(this.businessItems != null){
			this.businessItems.setParent(this);
		}
	}

	/**
	 * The procedural query associated with this DataDefinition. Optional. Can exist along with relationalQuery, multidimensionalQuery or businessItems, but is not restricted from existing with them.
	 * @return The procedural query.
	 */
	public ProceduralQuery getProceduralQuery() {
		return proceduralQuery;
	}

	/**
	 * @param proceduralQuery
	 */
	public void setProceduralQuery(ProceduralQuery proceduralQuery) {
		if(this.proceduralQuery != null){
			this.proceduralQuery.setParent(null);
		}
		this.proceduralQuery = proceduralQuery;
		if(this.proceduralQuery != null){
			this.proceduralQuery.setParent(this);
		}
	}	

	/**
	 * @return the editorProperties
	 */
	public EditorProperties getEditorProperties() {
		return editorProperties;
	}

	/**
	 * @param editorProperties the editorProperties to set
	 */
	public void setEditorProperties(EditorProperties editorProperties) {
		if(this.editorProperties != null){
			this.editorProperties.setParent(null);
		}
		this.editorProperties = editorProperties;
		if(this.editorProperties != null){
			this.editorProperties.setParent(this);
		}
	}


	/**
	 * The generated table associated with the data definition. Required when the data definition type is generated.
	 */
	private GeneratedTable generatedTable;
	
	/**
	 * @return the generatedTable
	 */
	public GeneratedTable getGeneratedTable() {
		return generatedTable;
	}

	/**
	 * @param generatedTable the generatedTable to set
	 */
	public void setGeneratedTable(GeneratedTable generatedTable) {
		if(this.generatedTable != null){
			this.generatedTable.setParent(null);
		}
		this.generatedTable = generatedTable;
		if(this.generatedTable != null){
			this.generatedTable.setParent(this);
		}
	}	

	/**
	 * Find the Results referring to this DataDefinition.
	 *
	 * @return A List the Results objects referring to this DataDefinition, or null if there are none.
	 */
	public List<com.ralnoro.bireport.models.data.result.Result> getReferringResults(){
		SASReport report = getSASReport();
		// An unnamed definition or a detached element has no referring results, and the method
		// returns null rather than an empty list.
		if(Utils.isNotEmpty(name) && report != null){
			Results results = report.getResults();
			if(results != null){
				List<com.ralnoro.bireport.models.data.result.Result> returnResults = new ArrayList();
				for(Result r : results.getResultList()){
					if(name.equals(r.getReference())){
						returnResults.add(r);
					}
				}
				// An empty match gives null, not an empty list.
				if(returnResults.size() > 0)return returnResults;
			}
		}
		return null;
	}

	/**
	 * Find a Result referring to this DataDefinition.
	 * Optimization for when we know there's only one.
	 *
	 * @return A result object referring to this DataDefinition.
	 */
	public Result getReferringResult(){
		// This returns the first match in result-list order.
		SASReport report = getSASReport();
		if(Utils.isNotEmpty(name) && report != null){
			Results results = report.getResults();
			if(results != null){
				for(Result r : results.getResultList()){
					if(name.equals(r.getReference())){
						return r;
					}
				}
			}
		}
		return null;
	}
	
} // DataDefinition
