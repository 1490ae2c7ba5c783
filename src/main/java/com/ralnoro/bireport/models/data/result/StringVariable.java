package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.result.RomStringVariable;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.Map;

/** StringVariable */
public class StringVariable 
 extends AbstractRelationalVariable 
{

   private String regionMapProvider;
    
         public String getRegionMapProvider() {
            return regionMapProvider;
        }

        public void setRegionMapProvider(String regionMapProvider) {
            this.regionMapProvider = regionMapProvider;
        }

    private Presentations presentations;
    
        public Presentations getPresentations() {
            return presentations;
        }

        public void setPresentations(Presentations presentations) {
            // The old presentations object is detached before the new one is attached, so one
            // Presentations never keeps this variable as its parent after it is replaced.
            if (this.presentations != null) this.presentations.setParent(null);
            this.presentations = presentations;
            if (this.presentations != null) this.presentations.setParent(this);
        }

        @Override public Continuation welcome(ReportElementVisitorInterface visitor) {
    		Continuation c = super.welcome(visitor);
    		if (c != Continuation.next) return c;
            // Presentations is visited after the superclass content; a stop from it ends the whole
            // walk.
            if (presentations != null && Continuation.stop == visitor.down(presentations)) return Continuation.stop;
    		return Continuation.next;
    	}

	/* IMPORTANT: If you add members you must also update the deep copy method */
	
	/** rawDataColumn */
	private String rawDataColumn = null;
	
	/** sortOn*/
	private String sortOn = null;
	
	/** enumeration for sortOn values */
	public static enum SortOnExtended {
		binned ("binned"),
		formatted ("formatted"),
		raw ("raw"),
		custom ("custom"); 

		/** The string value used in BIReport files that corresponds
		 * to this enum value */
		private String _tag;
		/** Report models objects should use this string value when persisted. */
		public String getTag() { return _tag; }

		/** Constructor used only by our own creation of the
		 * enumeration list.
		 * @param tag -- String value used in the BIReport file to identify
		 * the element. */
		private SortOnExtended(String tag) { _tag = tag; }

		/** Returns all tags as a comma-separated list */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (SortOnExtended dt : SortOnExtended.values()) {
				if (sb.length() > 0) sb.append(", ");
				sb.append(dt._tag);
			} 
			return sb.toString();
		}

		/** Return the SortOnExtended enumeration value associated with
		 * the given value for a sortOn attribute in a BIReport file.
		 * @param tag -- String token that is used to identify the string
		 * in the BIReport file.
		 * @return -- null if no associated member found, the SortOnExtended
		 * object if found. */
		public static SortOnExtended lookup(String tag) {
			for (SortOnExtended sort : SortOnExtended.values())
				if (sort.getTag().equals(tag)) return sort;
			return null;
		};
	}

	/** customSort -- The name of the custom sort object.
	 * */
	private String customSort = null;

	/** Returns the name of the custom sort.
	 *  @return name of the string representing the custom sort name.
	 */
	public String getCustomSort() { 
		// A resolved CustomSort object takes priority over the stored name, which
		// setCustomSortObject clears anyway.
		if (customSortObject != null)
			return customSortObject.getName();
		return customSort;
	}

	/** sets the name of the custom sort */
	public void setCustomSort(String CustomSort) { 
		// A new non-empty name that differs from the current one drops the resolved object so the
		// two cannot disagree; a null or empty name keeps the object.
		if (Utils.isNotEmpty(CustomSort) 
		 && !CustomSort.equals(getCustomSort()))
			customSortObject = null;
		this.customSort = CustomSort; 
	}

	
	private CustomSort customSortObject = null;

	/** Returns the custom sort */
	public CustomSort getCustomSortObject() {
		return customSortObject;
	}

	/** sets the custom sort */
	public void setCustomSortObject(CustomSort customSortObject) {
		this.customSortObject = customSortObject;
		// Setting an object clears the name, so getCustomSort then reads the name from the object.
		if (this.customSortObject != null)
			this.customSort = null;
	}
	
	public StringVariable() {
		super();
	}
	
	
	public String getRawDataColumn() {
		return rawDataColumn;
	}
	
	public void setRawDataColumn(String rawDataColumn) {
		this.rawDataColumn = rawDataColumn;
	}
	
	public String getSortOn() {
		return sortOn;
	}

	public void setSortOn(String sortOn) {
		setSortOn(sortOn, false);
	}

	/** Sets the sorton attribute of this object. */
	public void setSortOn(String sortOn, boolean lenient) {
		// A non-null value outside binned, formatted, raw or custom is reported and not stored, so
		// the old value stays; null clears it.
		if (sortOn != null 
		 && SortOnExtended.lookup(sortOn) == null)
			reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt",
		           sortOn, SortOnExtended.list(), lenient);
		else this.sortOn = sortOn;
	}
	
	
	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomStringVariable newStringVariableBean = new RomStringVariable();
		fillRomBean(newStringVariableBean, dictionary);
		return newStringVariableBean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStringVariable bean = (RomStringVariable)createdBean;
		bean.setRawDataColumn(getRawDataColumn());
		bean.setSortOn(getSortOn());
		// Both the name and, when present, the object are written, so a reader can resolve either
		// way.
		bean.setCustomSort(getCustomSort());
		bean.setRegionMapProvider(getRegionMapProvider());
		if (customSortObject != null) {
			bean.setCustomSortObject((RomCustomSort)customSortObject.makeRomBean(dictionary));  
		}
	    if (presentations != null) {
	        bean.setPresentations((RomPresentations)presentations.makeRomBean(dictionary));        
	    }

	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStringVariable bean = (RomStringVariable)romBean;
		setRawDataColumn(bean.getRawDataColumn());
		setSortOn(bean.getSortOn());
		setCustomSort(bean.getCustomSort());
		// Names are loaded first so deferred name lookup below can use the custom sort name.
		RomCustomSort customSortObject = bean.getCustomSortObject();
		setRegionMapProvider(bean.getRegionMapProvider());
		if (customSortObject != null) {
			// immediate resolution of object
			setCustomSortObject((CustomSort)ReportElementFactory.makeReportElement(customSortObject, beanToElementMap));
		} else {
			// deferred resolution based on name
			String customSortName = getCustomSort();
			if (Utils.isNotEmpty(customSortName)) {
				// The name is looked up among elements loaded so far; the cast assumes a match is
				// uniquely named.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(customSortName);
				if (unique != null) {
					// already have the element -- resolve now
					setCustomSortObject((CustomSort)unique);
				} else {
					// add the resolver to the post-processing list
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, customSortName) {

						@Override public
						void resolve(Map<String, ReportElement> names) {
							// The cast assumes the named element is a CustomSort; a different type
							// throws ClassCastException.
							CustomSort customSort = (CustomSort) names.get(this.getReference());
							if (customSort != null) 
								((StringVariable)this.getReferringElement()).setCustomSortObject(customSort);
						}});
				}
			}
		}
	    RomPresentations beanPresentations = bean.getPresentations();
	    if (beanPresentations != null) {
	    	setPresentations((Presentations)ReportElementFactory.makeReportElement(beanPresentations, beanToElementMap));
	    }

		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		StringVariable duplicate = new StringVariable();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		StringVariable duplicate = (StringVariable)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setRawDataColumn(getRawDataColumn());
		duplicate.setSortOn(getSortOn());
		// The name is copied before the object, since setting the object afterwards clears the
		// name.
		duplicate.setCustomSort(getCustomSort());
		duplicate.setRegionMapProvider(getRegionMapProvider());
		if (customSortObject != null)
			duplicate.setCustomSortObject((CustomSort) customSortObject.deepCopy(copyArtifacts));
	    if (presentations != null)
	        duplicate.setPresentations((Presentations)presentations.deepCopy(copyArtifacts));
		return duplicate;
	}

}
