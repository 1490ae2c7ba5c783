/*
 * Models one data source of a report as a tree node that owns optional child elements: applied
 * filters, a business item folder, in-memory, CAS and generated resources, two map providers,
 * timeframes, code blocks and item groups. Each child setter detaches the old child and sets the
 * new one's parent to this object. The list methods forward to the business item folder, which the
 * constructor creates and the setter never replaces with null, so the forwarding always has a
 * target. Visitor traversal, conversion to and from Rom beans, and deep copying all walk the same
 * children, each null-checked, in a fixed order.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.code.CodeBlock;
import com.ralnoro.bireport.models.data.live.code.CodeBlocks;
import com.ralnoro.bireport.models.data.live.geomap.EsriMapProvider;
import com.ralnoro.bireport.models.data.live.geomap.OpenStreetMapProvider;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroups;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframes;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * A Data Source in the data section of the SAS Visual Business Report
 *
 */
public class DataSource extends ReportElement implements UniquelyNamedElementInterface, LabeledElementInterface, ReportElementListInterface<BusinessItemFolderContentInterface>, DataResourceContainerInterface, ReferenceValueContentsInterface {
	/**
	 * Each non-null child below is owned by this object; its parent link is kept in step by the
	 * matching setter, so assign through the setters and not directly to the fields.
	 */
	private InMemoryResource inMemoryResource;
	private OpenStreetMapProvider openStreetMapProvider;
	private BusinessItemFolder businessItemFolder;
	private AppliedFilters appliedFilters;
	private Timeframes timeframes;
	private EsriMapProvider esriMapProvider;
	private ItemGroups itemGroups;
	private CasResource casResource;
	private String label;
	private String name;
	/**
	 * Holds null or one of the DataSourceType keys; setType rejects anything else.
	 */
	private String type;
	/**
	 * Kept as a Boolean so an unset value stays null through bean conversion and deep copy.
	 */
	private Boolean hidden;
	
	/**
	 * These two children are handled in the visitor, bean and copy code like the others, but after
	 * the older children in each sequence.
	 */
	private CodeBlocks codeBlocks;
	private GeneratedResource generatedResource;

	public ItemGroups getItemGroups() {
		return itemGroups;
	}

	/**
	 * Detaching the old child before attaching the new one keeps a replaced child from still
	 * pointing at this source; passing null simply removes the child.
	 */
	public void setItemGroups(ItemGroups itemGroups) {
		if (this.itemGroups != null) {
			this.itemGroups.setParent(null);
		}
		this.itemGroups = itemGroups;
		if (this.itemGroups != null) {
			this.itemGroups.setParent(this);
		}
	}
	
	@Override
	public String getReference() {
		return name;
	}
	
	public CasResource getCasResource() {
		return casResource;
	}

	public void setCasResource(CasResource casResource) {
		if (this.casResource != null) {
			this.casResource.setParent(null);
		}
		this.casResource = casResource;
		if (this.casResource != null) {
			this.casResource.setParent(this);
		}
	}
		
	/**
	 * isHidden returns a primitive through the inherited coerce helper, while isHiddenAsBoolean
	 * hands back the raw field, including null.
	 */
	public boolean isHidden() { return coerce(hidden); }
	public Boolean isHiddenAsBoolean() { return hidden; }
	public void setHidden(Boolean hidden) { this.hidden = hidden; }
	
	/**
	 * Types of recognized data source types
	 */
	public static enum DataSourceType {
		/**
		 * Only the string keys are matched, not the constant names: "relational" is accepted as a
		 * type, "rel" is not.
		 */
		rel("relational"),
		map("mapprovider"),
		model("model"),
		plg("pluggable");

		private String _key;
		
		DataSourceType(String key) {
			_key = key;
		}
		
		/**
		 * Joins the keys in declaration order with ", ", giving "relational, mapprovider, model,
		 * pluggable" for the invalid-type message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataSourceType dt : DataSourceType.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._key);
			}
			return sb.toString();
		}
		
		/**
		 * Compares each key against the argument with equals, so a null key returns false; setType
		 * handles null before calling this.
		 */
		static boolean matchesKey(String key) {
			for (DataSourceType dataSourceType : DataSourceType.values()) {
				if (dataSourceType._key.equals(key)) {
					return true;
				}
			}
			return false;
		}
	}
	
	/*
	 * The following methods are implementations of ReportElementListInterface<BusinessItemFolderContentInterface>
	 * that support delegation to the business item folder list within the business item folder
	 */
		
	@Override
	public BusinessItemFolderContentInterface get(int index) {
		// Indexes only the top-level contents of the business item folder; nested folders count as
		// single entries here, unlike getDataItemFlatten.
		return businessItemFolder.get(index);
	}

	@Override
	public int size() {
		return businessItemFolder.size();
	}


	@Override
	public void add(BusinessItemFolderContentInterface businessItemContent) {
		businessItemFolder.add(businessItemContent);
	}

	@Override
	public boolean contains(BusinessItemFolderContentInterface businessItemContent) {
		return businessItemFolder.contains(businessItemContent);
	}

	public List<BusinessItemFolderContentInterface> getList() {
		return businessItemFolder.getList();
	}


	/**
	 * Replaces the folder's content list, not the folder itself, so the folder's parent link is
	 * unchanged.
	 */
	public void setList(List<BusinessItemFolderContentInterface> list) {
		businessItemFolder.setList(list);
	}

	public CodeBlocks getCodeBlocks() {
		return codeBlocks;
	}

	public void setCodeBlocks(CodeBlocks codeBlocks) {
		if (this.codeBlocks != null) {
			this.codeBlocks.setParent(null);
		}
		this.codeBlocks = codeBlocks;
		if (this.codeBlocks != null) {
			this.codeBlocks.setParent(this);
		}
	}

	/**
	 * Returns null when there are no code blocks or iSource is at or past the end; a negative
	 * index passes the size test and goes straight to blocks.get.
	 */
	public CodeBlock getCodeBlock(int iSource) {
		CodeBlocks blocks = getCodeBlocks();
		if (blocks != null && blocks.size() > iSource) {
			return blocks.get(iSource);
		}
		return null;
	}

	public DataSource() {
		// Guarantees a business item folder from construction, which the list delegation methods
		// depend on.
		setBusinessItemFolder(new BusinessItemFolder());
	}


	/**
	 * ReportElementVisitorInterface accept
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// The superclass decides first; any result other than next is returned at once and the
		// children are not visited.
		Continuation c = super.welcome(visitor);

		if (c != Continuation.next) {
			return c;
		}

		// Children are visited in this fixed order; only a stop from visitor.down ends the walk
		// early, and any other result moves on to the next child.
		if (appliedFilters != null && Continuation.stop == visitor.down(appliedFilters)) {
			return Continuation.stop;
		}
		if (businessItemFolder != null && Continuation.stop == visitor.down(businessItemFolder)) {
			return Continuation.stop;
		}
		if (inMemoryResource != null && Continuation.stop == visitor.down(inMemoryResource)) {
			return Continuation.stop;
		}
		if (openStreetMapProvider != null && Continuation.stop == visitor.down(openStreetMapProvider)) {
			return Continuation.stop;
		}
		if (timeframes != null && Continuation.stop == visitor.down(timeframes)) {
			return Continuation.stop;
		}
		if (esriMapProvider != null && Continuation.stop == visitor.down(esriMapProvider)) {
			return Continuation.stop;
		}
		if (casResource != null && Continuation.stop == visitor.down(casResource)) {
			return Continuation.stop;
		}
		if (generatedResource != null && Continuation.stop == visitor.down(generatedResource)) {
			return Continuation.stop;
		}
		if (codeBlocks != null && Continuation.stop == visitor.down(codeBlocks)) {
			return Continuation.stop;
		}
		if (itemGroups != null && Continuation.stop == visitor.down(itemGroups)) {
			return Continuation.stop;
		}
		
		// Reached when no child returned stop, including when every child is null.
		return Continuation.next; 
	}
	
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returns the bean already made for this element's key, so an element reached twice during
		// conversion maps to one shared bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		
		RomDataSource newDataSourceBean = new RomDataSource();
		fillRomBean(newDataSourceBean, dictionary);
		return newDataSourceBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The superclass fills the common element attributes before the data source fields are
		// set.
		super.fillRomBean(createdBean, dictionary);
		RomDataSource bean = (RomDataSource)createdBean;
		
		bean.setName(getName());
		bean.setLabel(getLabel());
		bean.setType(getType());
		bean.setHidden(isHiddenAsBoolean());
		
		AppliedFilters curAppliedFilters = getAppliedFilters();
		if (curAppliedFilters != null) {
			// Each child converts itself with the same dictionary, so children shared elsewhere
			// also resolve to their already-made beans.
			bean.setAppliedFilters((RomAppliedFilters)curAppliedFilters.makeRomBean(dictionary));
		}
		OpenStreetMapProvider curOpenStreetMapProvider = getOpenStreetMapProvider();
		if (curOpenStreetMapProvider != null) {
			bean.setOpenStreetMapProvider((RomOpenStreetMapProvider)curOpenStreetMapProvider.makeRomBean(dictionary));
		}
		InMemoryResource curInMemoryResource = getInMemoryResource();
		if (curInMemoryResource != null) {
			bean.setInMemoryResource((RomInMemoryResource)curInMemoryResource.makeRomBean(dictionary));
		}
		BusinessItemFolder curBusinessItemFolder = getBusinessItemFolder();
		if (curBusinessItemFolder != null) {
			bean.setBusinessItemFolder((RomBusinessItemFolder)curBusinessItemFolder.makeRomBean(dictionary));
		}
		Timeframes curTimeframes = getTimeframes();
		if (curTimeframes != null) {
			bean.setTimeframes((RomTimeframes)curTimeframes.makeRomBean(dictionary));
		}
		EsriMapProvider curEsriMapProvider = getEsriMapProvider();
		if (curEsriMapProvider != null) {
			bean.setEsriMapProvider((RomEsriMapProvider)curEsriMapProvider.makeRomBean(dictionary));
		}
		if (casResource != null) {
			bean.setCasResource( (RomCasResource) casResource.makeRomBean(dictionary) );
		}
		if (generatedResource != null) {
			bean.setGeneratedResource( (RomGeneratedResource)generatedResource.makeRomBean(dictionary));
		}
		if (codeBlocks != null) {
			bean.setCodeBlocks((RomCodeBlocks)codeBlocks.makeRomBean(dictionary));
		}
		if (itemGroups != null) {
			bean.setItemGroups((RomItemGroups)itemGroups.makeRomBean(dictionary));
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// The superclass loads the common attributes from the bean before the data source fields
		// are read.
		super.loadFromRomBean(romBean, beanToElementMap);
		
		RomDataSource bean = (RomDataSource)romBean; 
		setName(bean.getName());
		setLabel(bean.getLabel());
		// Uses the strict setType, so an unrecognized type in the bean is reported through
		// reportInvalidArgument with lenient false.
		setType(bean.getType());
		setHidden(bean.isHiddenAsBoolean());
		
		RomAppliedFilters beanAppliedFilters = bean.getAppliedFilters();
		if (beanAppliedFilters != null) {
			// The factory builds each child element with the shared bean-to-element map, and the
			// setter then reparents it to this source.
			setAppliedFilters((AppliedFilters) ReportElementFactory.makeReportElement(beanAppliedFilters, beanToElementMap));
		}
		RomOpenStreetMapProvider beanOpenStreetMapProvider = bean.getOpenStreetMapProvider();
		if (beanOpenStreetMapProvider != null) {
			setOpenStreetMapProvider((OpenStreetMapProvider) ReportElementFactory.makeReportElement(beanOpenStreetMapProvider, beanToElementMap));
		}
		RomInMemoryResource beanInMemoryResource = bean.getInMemoryResource();
		if (beanInMemoryResource != null) {
			setInMemoryResource((InMemoryResource) ReportElementFactory.makeReportElement(beanInMemoryResource, beanToElementMap));
		}
		RomBusinessItemFolder beanBusinessItemFolder = bean.getBusinessItemFolder();
		if (beanBusinessItemFolder != null) {
			// When the bean has no folder, the empty folder made by the constructor stays in
			// place.
			setBusinessItemFolder((BusinessItemFolder) ReportElementFactory.makeReportElement(beanBusinessItemFolder, beanToElementMap));
		}
		RomTimeframes beanTimeframes = bean.getTimeframes();
		if (beanTimeframes != null) {
			setTimeframes((Timeframes) ReportElementFactory.makeReportElement(beanTimeframes, beanToElementMap));
		}
		RomEsriMapProvider beanEsriMapProvider = bean.getEsriMapProvider();
		if (beanEsriMapProvider != null) {
			setEsriMapProvider((EsriMapProvider) ReportElementFactory.makeReportElement(beanEsriMapProvider, beanToElementMap));
		}
		RomCasResource beanCasResource = bean.getCasResource();
		if (beanCasResource != null) {
			setCasResource((CasResource) ReportElementFactory.makeReportElement(beanCasResource,  beanToElementMap));
		}
		RomGeneratedResource beanGeneratedResource = bean.getGeneratedResource();
		if (beanGeneratedResource != null) {
			setGeneratedResource( (GeneratedResource) ReportElementFactory.makeReportElement(beanGeneratedResource, beanToElementMap));
		}
		RomCodeBlocks beanCodeBlocks = bean.getCodeBlocks();
		if (beanCodeBlocks != null) {
			setCodeBlocks((CodeBlocks) ReportElementFactory.makeReportElement(beanCodeBlocks, beanToElementMap));
		}
		RomItemGroups beanItemGroups = bean.getItemGroups();
		if (beanItemGroups != null) {
			setItemGroups((ItemGroups) ReportElementFactory.makeReportElement(beanItemGroups, beanToElementMap));
		}

		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// The new instance already holds its own empty business item folder, which fillDeepCopy
		// replaces only if this source has one.
		DataSource duplicate = new DataSource();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass copies the common attributes and returns the same object cast here;
		// label, type and hidden are then copied directly.
		DataSource duplicate = (DataSource)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setLabel(getLabel());
		duplicate.setType(getType());
		duplicate.setHidden(isHiddenAsBoolean());
		if (getAppliedFilters() != null) {
			// Each child is deep copied with the shared copyArtifacts, and the setter makes the
			// duplicate the copy's parent.
			duplicate.setAppliedFilters((AppliedFilters) getAppliedFilters().deepCopy(copyArtifacts));
		}
		if (getOpenStreetMapProvider() != null) {
			duplicate.setOpenStreetMapProvider((OpenStreetMapProvider) getOpenStreetMapProvider().deepCopy(copyArtifacts));
		}
		if (getInMemoryResource() != null) {
			duplicate.setInMemoryResource((InMemoryResource) getInMemoryResource().deepCopy(copyArtifacts));
		}
		if (getBusinessItemFolder() != null) {
			duplicate.setBusinessItemFolder((BusinessItemFolder) getBusinessItemFolder().deepCopy(copyArtifacts));
		}
		if (getTimeframes() != null) {
			duplicate.setTimeframes((Timeframes) getTimeframes().deepCopy(copyArtifacts));
		}
		if (getEsriMapProvider() != null) {
			duplicate.setEsriMapProvider((EsriMapProvider) getEsriMapProvider().deepCopy(copyArtifacts));
		}
		if (casResource != null) {
			duplicate.setCasResource((CasResource) casResource.deepCopy(copyArtifacts));
		}
		if (generatedResource != null) {
			duplicate.setGeneratedResource((GeneratedResource) generatedResource.deepCopy(copyArtifacts));
		}
		if (codeBlocks != null) {
			duplicate.setCodeBlocks((CodeBlocks) codeBlocks.deepCopy(copyArtifacts));
		}
		if (itemGroups != null) {
			duplicate.setItemGroups((ItemGroups) itemGroups.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	public BusinessItemFolder getBusinessItemFolder() {
		return businessItemFolder;
	}

	/**
	 * A null argument empties the current folder's content list but keeps the folder attached, so
	 * get, size and add still have a folder to use; a non-null folder replaces the old one, which
	 * is detached first.
	 */
	public void setBusinessItemFolder(BusinessItemFolder businessItemFolderArg) {
		if (businessItemFolderArg == null) {
			businessItemFolder.getBusinessItemFolderContentList().clear();
		} else {
			if (businessItemFolder != null) {
				businessItemFolder.setParent(null);
			}
			businessItemFolder = businessItemFolderArg;
			businessItemFolder.setParent(this);
		}
	}

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String getLabelAttribute() {
		return label;
	}
	
	@Override
	public void setLabelAttribute(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// The one-argument form is strict: an invalid type is reported with lenient false.
		setType(type, false);
	}
	
	/**
	 * Null or a matching key is stored; otherwise the field keeps its previous value and the error
	 * goes through reportInvalidArgument with the lenient flag passed along.
	 */
	public void setType(String type, boolean lenient) {
		if (type == null || DataSourceType.matchesKey(type)) {
			this.type = type;
		} else {
			reportInvalidArgument("bireport.models.data.live.data.source.type.fmt", type, DataSourceType.list(), lenient);
		}
	}

	public InMemoryResource getInMemoryResource() {
		return inMemoryResource;
	}

	public void setInMemoryResource(InMemoryResource inMemoryResource) {
		if (this.inMemoryResource != null) {
			this.inMemoryResource.setParent(null);
		}
		this.inMemoryResource = inMemoryResource;
		if (this.inMemoryResource != null) {
			this.inMemoryResource.setParent(this);
		}
	}

	public AppliedFilters getAppliedFilters() {
		return appliedFilters;
	}

	public void setAppliedFilters(AppliedFilters appliedFilters) {
		if (this.appliedFilters != null) {
			this.appliedFilters.setParent(null);
		}
		this.appliedFilters = appliedFilters;
		if (this.appliedFilters != null) {
			this.appliedFilters.setParent(this);
			// Every filters element attached to a data source is set to allow subset filters,
			// including ones loaded from beans or deep copies, since those also go through this
			// setter.
			this.appliedFilters.setAllowSubsetFilters(true);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public OpenStreetMapProvider getOpenStreetMapProvider() {
		return openStreetMapProvider;
	}

	public void setOpenStreetMapProvider(OpenStreetMapProvider openStreetMapProvider) {
		if (this.openStreetMapProvider != null) {
			this.openStreetMapProvider.setParent(null);
		}
		this.openStreetMapProvider = openStreetMapProvider;
		if (this.openStreetMapProvider != null) {
			this.openStreetMapProvider.setParent(this);
		}
	}

	public Timeframes getTimeframes() {
		return timeframes;
	}

	public void setTimeframes(Timeframes timeframes) {
		if (this.timeframes != null) {
			this.timeframes.setParent(null);
		}
		this.timeframes = timeframes;
		if (this.timeframes != null) {
			this.timeframes.setParent(this);
		}
	}

	public EsriMapProvider getEsriMapProvider() {
		return esriMapProvider;
	}

	public void setEsriMapProvider(EsriMapProvider esriMapProvider) {
		if (this.esriMapProvider != null) {
			this.esriMapProvider.setParent(null);
		}
		this.esriMapProvider = esriMapProvider;
		if (this.esriMapProvider != null) {
			this.esriMapProvider.setParent(this);
		}
	}

	public GeneratedResource getGeneratedResource() {
		return generatedResource;
	}

	public void setGeneratedResource(GeneratedResource generatedResource) {
		if(this.generatedResource != null) {
			this.generatedResource.setParent(null);
		}
		this.generatedResource = generatedResource;
		if(this.generatedResource != null) {
			this.generatedResource.setParent(this);
		}
	}

	/**
	 * Convenience method to return the data item at a specific index value and return
	 * it reduced to - or equivalently to - a list of data items alone.
	 * <br/><br/>
	 * This method processes the nesting of business item folders and automatically
	 * skips over any embedded business item computations or business item groups.  
	 * It only returns DataItem objects.
	 */
	public DataItem getDataItemFlatten(int iDataItem) {
		// Gathers business items from all nested folders in order, then counts only DataItem
		// entries. Example: contents [DataItem A, another BusinessItem X, folder {DataItem B}]
		// collect as [A, X, B]; index 0 returns A, index 1 returns B because X is skipped, and
		// index 2 returns null.
		List<BusinessItem> dataItemList = new ArrayList<BusinessItem>();
		collectBusinessItems(getBusinessItemFolder(), dataItemList);
		// Rejects only indexes above the collected size, which includes non-DataItem entries; an
		// index that passes can still return null when fewer DataItems exist, and a negative index
		// never matches count and also returns null.
		if (dataItemList.size() >= iDataItem) {
			int count = 0;
			for (BusinessItem item : dataItemList) {
				if (item instanceof DataItem) {
					if (count == iDataItem) {
						return (DataItem)item;
					} else {
						count++;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Depth-first and in list order: a subfolder's items are added at the folder's position, and
	 * content that is neither a BusinessItem nor a BusinessItemFolder is skipped.
	 */
	protected void collectBusinessItems(BusinessItemFolder bif, List<BusinessItem> collected) {
		for (BusinessItemFolderContentInterface item : bif.getBusinessItemFolderContentList()) {
			if (item instanceof BusinessItem) {
				collected.add((BusinessItem)item);
			} else if (item instanceof BusinessItemFolder) {
				collectBusinessItems((BusinessItemFolder)item, collected);
			}
		}
	}
	
}
