package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;
import java.util.Map;

public class VisibleGauges extends ReportElement
	implements InternallyReferringInterface
{
	/**
	 * A KPI is held either by name (kpi) or as an object (kpiObject). setKpiObject with a non-null
	 * object clears the name, so the name is then read from the object.
	 */
	private String kpi;
	private KPI kpiObject;
	private Integer horizontalIndex;
	private Integer verticalIndex;
	private Integer horizontalGauges;
	private Integer verticalGauges;
	private VisibleGauges visibleGauges;
	
	/**
	 * The name of the referenced kpi element.
	 */
	public String getKpi() {
		// A resolved object takes precedence, so a rename of the KPI shows up here without
		// updating this element.
		if (kpiObject != null) {
			return kpiObject.getName();
		}
		return kpi;
	}
	
	/**
	 * Set the name of the referenced element.
	 */
	public void setKpi(String kpi) {
		// An empty or null name leaves kpiObject as it is. A different non-empty name drops the
		// object so the name and object cannot disagree. Either way the name field is overwritten.
		if (Utils.isNotEmpty(kpi)) {
			if (!kpi.equals(getKpi())) {
				this.kpiObject = null;
			}
		}
		this.kpi = kpi;
	}
	
	public KPI getKpiObject() {
		return kpiObject;
	}
	
	/**
	 * Passing null keeps the stored name, so the reference falls back to that name.
	 */
	public void setKpiObject(KPI kpiObject) {
		this.kpiObject = kpiObject;
		if (kpiObject != null) {
			this.kpi = null;
		}
	}

	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public int getHorizontalIndex() {
		return coerce(horizontalIndex);
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public Integer getHorizontalIndexAsInteger() {
		return horizontalIndex;
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setHorizontalIndex(Integer horizontalIndex) {
		this.horizontalIndex = horizontalIndex;
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setHorizontalIndex(int horizontalIndex) {
		this.horizontalIndex = horizontalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public int getVerticalIndex() {
		return coerce(verticalIndex);
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public Integer getVerticalIndexAsInteger() {
		return verticalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setVerticalIndex(Integer verticalIndex) {
		this.verticalIndex = verticalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setVerticalIndex(int verticalIndex) {
		this.verticalIndex = verticalIndex;
	}

	/** The number of visible gauges horizontally for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public int getHorizontalGauges() {
		return coerce(horizontalGauges);
	}

	/** The number of visible gauges horizontally for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public Integer getHorizontalGaugesAsInteger() {
		return horizontalGauges;
	}
	
	/** The number of visible gauges horizontally for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid
	 * output display. */
	public void setHorizontalGauges(Integer horizontalGauges) {
		this.horizontalGauges = horizontalGauges;
	}
	
	/** The number of visible gauges horizontally for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid
	 * output display. 
	 */
	public void setHorizontalGauges(int horizontalGauges) {
		this.horizontalGauges = horizontalGauges;
	}
	
	/** The number of visible gauges vertically for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public int getVerticalGauges() {
		return coerce(verticalGauges);
	}
	
	/** The number of visible gauges vertically for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public Integer getVerticalGaugesAsInteger() {
		return verticalGauges;
	}

	/** The number of visible gauges vertically for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. 
	 */
	public void setVerticalGauges(Integer verticalGauges) {
		this.verticalGauges = verticalGauges;
	}
	
	/** The number of visible gauges vertically for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. 
	 */
	public void setVerticalGauges(int verticalGauges) {
		this.verticalGauges = verticalGauges;
	}
	
	public VisibleGauges getVisibleGauges() {
		return visibleGauges;
	}

	/**
	 * The parent link is moved: the old child is detached first and the new child is attached to
	 * this element.
	 */
	public void setVisibleGauges(VisibleGauges visibleGauges) {
		if (null!=this.visibleGauges) 
			this.visibleGauges.setParent(null);
		this.visibleGauges = visibleGauges;
		if (null!=this.visibleGauges) 
			this.visibleGauges.setParent(this);
	}
	
	/**
	 * Tell all nested child-elements about the visitor.
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next) return c;
		
		if (null!=visibleGauges)
			if (Continuation.stop == visitor.down(visibleGauges))
				return Continuation.stop;
		
		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomVisibleGauges newVisibleGaugesBean = new RomVisibleGauges();
		fillRomBean(newVisibleGaugesBean, dictionary);
		return newVisibleGaugesBean;
	}
	
	/** copy the state of this element into the bean called createdBean */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomVisibleGauges bean = (RomVisibleGauges)createdBean;
		
		// external references
		bean.setKpi(getKpi());
		// Both the name and the converted KPI bean are written, so a reader can use whichever is
		// present.
		if (null!=kpiObject)
			bean.setKpiObject((RomKPI)kpiObject.makeRomBean(dictionary));

		// non-references
		bean.setHorizontalIndex(getHorizontalIndexAsInteger());
		bean.setVerticalIndex(getVerticalIndexAsInteger());
		bean.setHorizontalGauges(getHorizontalGaugesAsInteger());
		bean.setVerticalGauges(getVerticalGaugesAsInteger());

		// child-elements
		if (null!=visibleGauges)
			bean.setVisibleGauges((RomVisibleGauges)visibleGauges.makeRomBean(dictionary));
	}
	
    /** Create or update this element with information from the
     * semantic bean <b>romBean</b>.
     * Use the map <b>beanToElementMap</b> to resolve references. */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
		ReportElementDictionary beanToElementMap) 
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVisibleGauges bean = (RomVisibleGauges)romBean;
		
		// external references
		setKpi(bean.getKpi());
		// non-references
		setHorizontalIndex(bean.getHorizontalIndexAsInteger());
		setVerticalIndex(bean.getVerticalIndexAsInteger());
		setHorizontalGauges(bean.getHorizontalGaugesAsInteger());
		setVerticalGauges(bean.getVerticalGaugesAsInteger());
		// child-elements
		RomVisibleGauges beanVisibleGauges = bean.getVisibleGauges();
		if (beanVisibleGauges != null)
			setVisibleGauges((VisibleGauges)ReportElementFactory.makeReportElement(beanVisibleGauges, beanToElementMap));
		
		// The KPI is resolved last, after the name was loaded. An embedded bean wins, then a name
		// already in the map, and otherwise a resolver runs once all names are known.
		RomKPI kpiObject = bean.getKpiObject();
		if (null!=kpiObject) {
			setKpiObject((KPI)ReportElementFactory.makeReportElement(kpiObject, beanToElementMap));
		} else {
			String kpiName = getKpi();
			if (Utils.isNotEmpty(kpiName)) {
				// resolve by name now if already loaded, otherwise once all
				// named elements are known
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(kpiName);
				// The cast assumes a name in the map belongs to a KPI. Any other element type
				// raises ClassCastException here.
				if (unique != null) {
					setKpiObject((KPI) unique);
				} else {
					// A postponed resolver that finds no KPI of that name leaves the element
					// holding just the name.
					beanToElementMap.getReferenceResolvers().add(
						new PostponedNameResolver(this, kpiName) 
						{
							@Override
							public void resolve(Map<String, ReportElement> names) 
							{
								KPI kpi = (KPI)names.get(getReference());
								if (null!=kpi) 
									((VisibleGauges)getReferringElement()).setKpiObject(kpi);
							}
						});
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Create a 'deep' copy of this element and all of its children.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		VisibleGauges duplicate = new VisibleGauges();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	/**
	 * Copies the kpi reference, the scalar attributes and the nested
	 * child element of this class into the duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement
		) throws ReportDeepCopyException 
	{
		VisibleGauges dup = (VisibleGauges) super.fillDeepCopy(copyArtifacts, duplicateElement);

		// handle references to types outside this class
		dup.setKpi(getKpi());
		if (kpiObject != null) {
			dup.setKpiObject((KPI) kpiObject.deepCopy(copyArtifacts));
		}
		
		// map non-object attributes
		dup.setHorizontalIndex(getHorizontalIndexAsInteger());
		dup.setVerticalIndex(getVerticalIndexAsInteger());
		dup.setHorizontalGauges(getHorizontalGaugesAsInteger());
		dup.setVerticalGauges(getVerticalGaugesAsInteger());
		// map attributes that are objects
		if (null!=visibleGauges)
			dup.setVisibleGauges((VisibleGauges)visibleGauges.deepCopy(copyArtifacts));

		return dup;
	}
	
	/**
	 * Preferred use is: element.hasReferenceTo(element) For example if you have a list 
	 * of Filters you want to remove, iterate through the Filters in your report and check 
	 * if your filter is referred in the Filter: filter.hasReferenceTo(filterToRemove)
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {		
		// Only KPI elements can match. For any other type the answer is false without checking
		// names.
		if (element instanceof KPI) {
			if (hasReferenceTo(element.getName()))
				return true;						
		} else
			return false;
		
		return false;
	}
	
	/**
	 * Alternative if you only have the name of the other element. You can also check
	 * @link hasReferenceTo(NamedElementInterface element)
	 */
	@Override
	public boolean hasReferenceTo(String elementName) {
		// This throws NullPointerException if elementName is null. A null getKpi simply gives
		// false.
		if (elementName.equals(getKpi()))
			return true;
		
		return false;
	}
	
	/**
	 * If the fromElement is referred by this element, change the reference to the toElement
	 */
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// 900 is the purpose code this element uses for its KPI reference, and collectReferences
		// reports with the same code, so both must stay in step.
		if (fromElement instanceof KPI && ((KPI) fromElement).getName().equals(getKpi())
				&& ReferenceByName.isMatchingPurpose(purpose, 900)) {
			setKpiObject((KPI) toElement);
		}
	}
	
	/**
	 * Collects all references to other elements
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// A reference is reported whenever a name is known, even if getKpiObject is still null,
		// which is the unresolved case.
		if (getKpi() != null)
			collected.add(new ReferenceByName(this, getKpiObject(), getKpi(), 900));
	}
}
