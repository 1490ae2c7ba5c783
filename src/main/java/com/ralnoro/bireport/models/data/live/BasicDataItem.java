/*
 * Holds the settings of a live data item beyond those of AbstractDataItem: two interval tags, a
 * sort key, named references to a custom sort and a timeframe, and owned children (partitions,
 * primary key, text document and a list of geo infos). Setters for single children keep the parent
 * link of the old and new child in step, and the string setters check values against fixed tag
 * sets. fillRomBean and loadFromRomBean move this state to and from a RomBasicDataItem,
 * fillDeepCopy duplicates it, and welcome walks the children for a visitor. The custom sort and
 * the timeframe are each kept as a name plus an optional resolved object, bound at load time
 * either directly or through a postponed resolver.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.FormattedBusinessItemInterface;
import com.ralnoro.bireport.models.data.live.geomap.GeoInfo;
import com.ralnoro.bireport.models.data.live.source.CustomSortableDataItemInterface;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBasicDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey;
import com.ralnoro.bireport.models.rom.data.live.RomTextDocument;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BasicDataItem extends AbstractDataItem implements FormattedBusinessItemInterface,
		CustomSortableDataItemInterface, InternallyReferringInterface {

	//
	// /live:basicDataItem
	//
	
    private Partitions partitions;

	public Partitions getPartitions() { return partitions; }

	/**
	 * Clears the parent link of the child being replaced before linking the new one, so a removed
	 * child no longer points here; passing null just detaches the current child.
	 */
	public void setPartitions(Partitions partialParent) {
		if (this.partitions != null)
			this.partitions.setParent(null);
		this.partitions = partialParent;
		if (this.partitions != null)
			this.partitions.setParent(this);
	}

	/**
	 * Returns only the first geo info, ignoring any further entries, and null when the list is
	 * empty.
	 */
	public GeoInfo getGeoInfo()
	{
		if (geoInfoList.size()==0) return null; 
		return geoInfoList.get(0);
	}

	/**
	 * Replaces the whole list with a one-element list, so any earlier geo infos are dropped.
	 */
	public void setGeoInfo(GeoInfo parameter) {
		List<GeoInfo> list = new ArrayList<GeoInfo>();
		list.add(parameter);
		setGeoInfoList(list);
	}
	/**
	 * The accessor gives the list a way to reach the geo info list of another element, which must
	 * be a BasicDataItem since it is cast to one.
	 */
	List<GeoInfo> geoInfoList = new ChildElementList<GeoInfo>(this, GeoInfo.class, new ChildElementListAccessor(){
		public List getChildList(ReportElement otherElement) {
			return ((BasicDataItem)otherElement).getGeoInfoList();
		}
		
	});

	public List<GeoInfo> getGeoInfoList() { return geoInfoList;	}
	
	public void setGeoInfoList(List<GeoInfo> geoInfoList) {
		// Without this identity check, passing the list's own instance would clear it before
		// addAll and leave it empty; passing null simply empties the list.
		if (this.geoInfoList == geoInfoList) return;
		this.geoInfoList.clear();
		if (geoInfoList != null)
			this.geoInfoList.addAll(geoInfoList);
	}
	
	public void add(GeoInfo parameter) {
		geoInfoList.add(parameter);
	}

	public boolean contains(GeoInfo parameter) {
		return geoInfoList.contains(parameter);
	}

	private PrimaryKey primaryKey;

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey reportChild) {
		if (this.primaryKey != null)
			this.primaryKey.setParent(null);
		this.primaryKey = reportChild;
		if (this.primaryKey != null)
			this.primaryKey.setParent(this);
	}
	
	private TextDocument textDocument;

	public TextDocument getTextDocument() {
		return textDocument;
	}

	public void setTextDocument(TextDocument reportChild) {
		if (this.textDocument != null)
			this.textDocument.setParent(null);
		this.textDocument = reportChild;
		if (this.textDocument != null)
			this.textDocument.setParent(this);
	}

	/**
	 * Visits the inherited parts first and returns any result other than next unchanged. Children
	 * are then visited in a fixed order: each geo info, primary key, text document, partitions; a
	 * stop from any of them ends the walk at once.
	 */
	public ReportElementVisitorInterface.Continuation welcome(
			ReportElementVisitorInterface visitor) {

		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		
		for (GeoInfo q: geoInfoList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) return ReportElementVisitorInterface.Continuation.stop;
		}

		if (primaryKey != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(primaryKey))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		if (textDocument != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(textDocument))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		if (partitions != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(partitions))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	


	@Override
	public void setSortOn(String parameter)
	{
		setSortOn(parameter, false);
	}

	/**
	 * Null is accepted and clears the sort key. A non-null value must match a SortOnExtended tag;
	 * otherwise reportInvalidArgument gets the message key, the value and the list of allowed
	 * tags, and sortOn keeps its previous value.
	 */
	@Override
	public void setSortOn(String parameter, boolean lenient) {
		if (parameter!=null)
		{
			AbstractSortItem.SortOnExtended foundConstant = AbstractSortItem.SortOnExtended.lookup(parameter);
			if (foundConstant == null) {				
				reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", parameter, AbstractSortItem.SortOnExtended.list(), lenient);
				return;
			}
		}
		sortOn = parameter;
	}
	
	/**
	 * The custom sort is stored either as a bare name or as a resolved object; once an object is
	 * set the name field is cleared and the name is read from the object.
	 */
	private String customSort = null;
	//lazy resolution
	private CustomSort customSortObject = null;

	public String getCustomSort()
	{
		if (customSortObject != null)
			return customSortObject.getName();
		return customSort;
	}
	
	public void setCustomSort(String CustomSort) {
		// A name that Utils.isNotEmpty accepts and that differs from the current one drops the
		// resolved object, which would still point at the old sort. A null or empty name keeps the
		// object, so getCustomSort still reports the object's name.
		if (Utils.isNotEmpty(CustomSort) && !CustomSort.equals(getCustomSort())) {
			customSortObject = null;
		}
		this.customSort = CustomSort;
	}

	
	public CustomSort getCustomSortObject()
	{
		return customSortObject;
	}
	
	/**
	 * Setting a non-null object nulls the stored name so the name comes only from the object;
	 * setting null keeps the stored name.
	 */
	public void setCustomSortObject(CustomSort CustomSort) {
		this.customSortObject = CustomSort;
		if (customSortObject != null)
			this.customSort = null;
	}

	/**
	 * Tags accepted by setInnerInterval and setOuterInterval.
	 */
	public enum Interval {
		NOW("now"), ALLTIME("alltime"), YEAR("year"), QUARTER("quarter"), WEEK(
				"week"), WEEKV("weekv"), MONTH("month"), DAY("day"), HOUR(
				"hour"), MINUTE("minute"), SECOND("second");

		private String _tag;

		public String getTag() {
			return _tag;
		}

		Interval(String value) {
			this._tag = value;
		}

		/**
		 * Joins the tags with commas, giving "now, alltime, year, ..." in declaration order, for
		 * the invalid-argument messages.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (Interval dt : Interval.values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		/**
		 * Exact, case-sensitive match on the tag; an unknown tag such as "Year" gives null, which
		 * the setters treat as invalid.
		 */
		public static Interval lookup(String tag) {
			for (Interval m : Interval.values())
				if (m.getTag().equals(tag))
					return m;
			return null;
		}
	}

	//
	// /live:basicDataItem
	//

	private String timeframe = null;
	//lazy resolution fields
	private Timeframe timeframeObject = null;

	/**
	 * Works like the custom sort pair above: a resolved Timeframe wins over the stored name.
	 */
	public String getTimeframe()
	{
		if (timeframeObject != null)
			return timeframeObject.getName();
		return timeframe;
	}
	
	public void setTimeframe(String Timeframe) {
		// As in setCustomSort, a new non-empty name drops a resolved Timeframe, while a null or
		// empty name leaves it in place.
		if (Utils.isNotEmpty(Timeframe) && !Timeframe.equals(getTimeframe())) {
			timeframeObject = null;
		}
		this.timeframe = Timeframe;
	}

	public Timeframe getTimeframeObject()
	{
		return timeframeObject;
	}
	
	public void setTimeframeObject(Timeframe timeframe) {
		this.timeframeObject = timeframe;
		if (timeframeObject != null)
			this.timeframe = null;
	}

	private String innerInterval = null;

	public String getInnerInterval() {
		return innerInterval;
	}

	public void setInnerInterval(String innerInterval) {
		setInnerInterval(innerInterval, false);
	}

	/**
	 * Null clears the value; any other string must be an Interval tag, so "week" is kept while
	 * "weeks" is reported and the old value stays.
	 */
	public void setInnerInterval(String innerInterval, boolean lenient) {
		if (innerInterval!=null)
		{
			Interval foundConstant = Interval.lookup(innerInterval);
			if (foundConstant == null) {
				
				reportInvalidArgument("bireport.models.data.live.innerInterval.fmt", innerInterval, Interval.list(), lenient);
				return;
			}
		}
		this.innerInterval = innerInterval;
	}

	private String outerInterval = null;

	public String getOuterInterval() {
		return outerInterval;
	}

	public void setOuterInterval(String outerInterval) {
		setOuterInterval(outerInterval, false);
	}

	/**
	 * Same checks as setInnerInterval, with its own message key.
	 */
	public void setOuterInterval(String outerInterval, boolean lenient) {
		if (outerInterval!=null)
		{
			Interval foundConstant = Interval.lookup(outerInterval);
			if (foundConstant == null) {
				reportInvalidArgument("bireport.models.data.live.outerInterval.fmt", outerInterval, Interval.list(), lenient);
				return;
			}
		}

		this.outerInterval = outerInterval;
	}


	/**
	 * Writes both the name and, when resolved, the converted object for each named reference, so a
	 * loader can bind the object directly. Children are converted through makeRomBean with the
	 * same dictionary; the geo info list is always set, empty when there are none.
	 */
	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomBasicDataItem bean = (RomBasicDataItem)createdBean;
	
		bean.setInnerInterval(getInnerInterval());
		
		bean.setOuterInterval(getOuterInterval());
		
		bean.setCustomSort(getCustomSort());
		if (customSortObject != null)
			bean.setCustomSortObject((RomCustomSort)customSortObject.makeRomBean(dictionary));
		
		bean.setTimeframe(getTimeframe());
		if (timeframeObject != null)
			bean.setTimeframeObject((RomTimeframe)timeframeObject.makeRomBean(dictionary));
		
		if (primaryKey != null)
			bean.setPrimaryKey((RomPrimaryKey)primaryKey.makeRomBean(dictionary));
		if (textDocument != null)
			bean.setTextDocument((RomTextDocument)textDocument.makeRomBean(dictionary));
		if (partitions != null)
			bean.setPartitions((RomPartitions)partitions.makeRomBean(dictionary));
		List<RomGeoInfo> listRomGeoInfo = new ArrayList<RomGeoInfo>();
		for (GeoInfo element : getGeoInfoList())
			listRomGeoInfo.add((RomGeoInfo) element.makeRomBean(dictionary));
		bean.setGeoInfoList(listRomGeoInfo);
		
	}
	
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {	
		super.loadFromRomBean(romBean, beanToElementMap);
		RomBasicDataItem bean = (RomBasicDataItem)romBean;
		
		// The interval tags are assigned directly, skipping the tag checks the setters make.
		this.innerInterval = bean.getInnerInterval();
		this.outerInterval = bean.getOuterInterval();
		
		// The name is set before the object, because setCustomSortObject then clears the name when
		// an object arrives.
		setCustomSort(bean.getCustomSort());
		RomCustomSort	customSortObject = bean.getCustomSortObject();
		if (customSortObject != null)
		{
			setCustomSortObject((CustomSort)ReportElementFactory.makeReportElement(customSortObject, beanToElementMap));
		}else {
			// With no embedded object, the name is looked up among elements already loaded; if it
			// is not there yet, a PostponedNameResolver is queued that binds the sort later from
			// the name map it is given, and leaves it unbound when the name is missing there too.
			String customSortName = getCustomSort();
			if (Utils.isNotEmpty(customSortName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(customSortName);
				if (unique != null) {
					setCustomSortObject((CustomSort)unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, customSortName) {

						public void resolve(Map<String, ReportElement> names) {
							CustomSort customSort = (CustomSort) names.get(getReference());
							if (customSort != null) {
								((BasicDataItem) getReferringElement()).setCustomSortObject(customSort);
							}
						}

					});
				}
			}

		}
		
		// The timeframe follows the same three-way binding: embedded object, already loaded name,
		// or postponed resolution.
		setTimeframe(bean.getTimeframe());
		RomTimeframe	timeframeObject = bean.getTimeframeObject();
		if (timeframeObject != null)
		{
			setTimeframeObject((Timeframe)ReportElementFactory.makeReportElement(timeframeObject, beanToElementMap));
		}else {
			String timeframeName = getTimeframe();
			if (Utils.isNotEmpty(timeframeName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(timeframeName);
				if (unique != null) {
					setTimeframeObject((Timeframe)unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, timeframeName) {

						public void resolve(Map<String, ReportElement> names) {
							Timeframe timeframe = (Timeframe) names.get(getReference());
							if (timeframe != null) {
								((BasicDataItem) getReferringElement()).setTimeframeObject(timeframe);
							}
						}

					});
				}
			}

		}
		
		RomPrimaryKey beanPrimaryKey = bean.getPrimaryKey();
		if (beanPrimaryKey != null)
			setPrimaryKey((PrimaryKey)ReportElementFactory.makeReportElement(beanPrimaryKey, beanToElementMap));
		RomTextDocument beanTextDocument = bean.getTextDocument();
		if (beanTextDocument != null)
			setTextDocument((TextDocument)ReportElementFactory.makeReportElement(beanTextDocument, beanToElementMap));
		RomPartitions beanPartitions = bean.getPartitions();
		if (beanPartitions != null)
			setPartitions((Partitions)ReportElementFactory.makeReportElement(beanPartitions, beanToElementMap));
		// Loaded geo infos are appended to the current list, which is not cleared first.
		List<GeoInfo> listGeoInfo = getGeoInfoList();
		List<RomGeoInfo> listRomGeoInfo = bean.getGeoInfoList();
		if (listRomGeoInfo != null)
			for (RomGeoInfo childRomGeoInfo : listRomGeoInfo)
				listGeoInfo.add((GeoInfo)ReportElementFactory.makeReportElement(childRomGeoInfo, beanToElementMap));
		
		return this;
	}

	// ////////////////////
	//
	// Internal Reference Resolution Interface
	//
	// ///////////////////

	
	protected static final int REFERENCE_ROLE_CustomSort = 1;
	protected static final int REFERENCE_ROLE_Timeframe = 1;
	
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		BasicDataItem dup = (BasicDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

		// The duplicate is filled through the validating setters, so an interval tag is copied
		// only if it passes the same tag check.
		dup.setInnerInterval(getInnerInterval());
		
		dup.setOuterInterval(getOuterInterval());
		
		// Name first, then a deep copy of the resolved object through copyArtifacts, which clears
		// the copied name again just as in the original.
		dup.setCustomSort(getCustomSort());
		if (customSortObject != null)
			dup.setCustomSortObject((CustomSort)customSortObject.deepCopy(copyArtifacts));

		dup.setTimeframe(getTimeframe());
		if (timeframeObject != null)
			dup.setTimeframeObject((Timeframe)timeframeObject.deepCopy(copyArtifacts));

		
		// Owned children are deep-copied rather than shared, and setters on the duplicate make it
		// their parent.
		if (primaryKey != null)
			dup.setPrimaryKey((PrimaryKey)primaryKey.deepCopy(copyArtifacts));
		if (textDocument != null)
			dup.setTextDocument((TextDocument)textDocument.deepCopy(copyArtifacts));
		if (partitions != null)
			dup.setPartitions((Partitions)partitions.deepCopy(copyArtifacts));
		// Each geo info is deep-copied and appended to the duplicate's list.
		for (GeoInfo nextGeoInfo : getGeoInfoList())
			dup.getGeoInfoList().add((GeoInfo)nextGeoInfo.deepCopy(copyArtifacts));
		
		return dup;
	}
	
	/**
	 * Matches either by identity with a resolved object or by equality of the element's name with
	 * the current custom sort or timeframe name.
	 */
	public boolean hasReferenceTo(NamedElementInterface element) {
		return element == getCustomSortObject() || element.getName().equals(getCustomSort())
			|| 	element == getTimeframeObject() || element.getName().equals(getTimeframe())
		;
	}

	public boolean hasReferenceTo(String elementName) {
		return elementName.equals(getCustomSort())
			|| 	elementName.equals(getTimeframe())
		;
	}

	/**
	 * Only fromElement's type and its name compared with the current name decide the match; the
	 * custom sort is tried first and, because of the else, one call rebinds at most one of the two
	 * references.
	 */
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		if (fromElement instanceof CustomSort && ((NamedElementInterface)fromElement).getName().equals(getCustomSort())) {
			setCustomSortObject((CustomSort)toElement);
		} else
		if (fromElement instanceof Timeframe && ((NamedElementInterface)fromElement).getName().equals(getTimeframe())) {
			setTimeframeObject((Timeframe)toElement);
		}
	}
	
    /**
     * Adds one ReferenceByName per reference that has a name, carrying the resolved object, which
     * is null if binding has not happened yet.
     */
    public void collectReferences(List<ReferenceByName> collected)
	{
		if (getCustomSort()!=null)
			collected.add(new ReferenceByName(this, getCustomSortObject(), getCustomSort(), REFERENCE_ROLE_CustomSort));
		if (getTimeframe()!=null)
			collected.add(new ReferenceByName(this, getTimeframeObject(), getTimeframe(), REFERENCE_ROLE_Timeframe));
	}


}
